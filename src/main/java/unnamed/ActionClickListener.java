/*
 * Routes a click to one of four actions picked by kind, after casting target to the type that
 * action needs. Kind 0 renders the file-details fragment's own file in 2D. Kind 1 opens the plugin
 * link. Kind 2 reads the G-code field, turns on loading and sends the command through the Printoid
 * plugin. Any other kind calls onBackPressed on a tutorial activity.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.plugin.AbstractFragmentPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tutorial.TutorialActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * The kind chooses the branch and so the type target must have: 0 FragmentFileDetails, 1
     * AbstractFragmentPlugin, 2 FragmentPluginPrintoid, any other TutorialActivity. A mismatch
     * throws ClassCastException only when the view is clicked.
     */
    public final int    kind;

    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                FragmentFileDetails fragment = ((FragmentFileDetails) target);
                fragment.render2D(fragment.file);
                return;
            case 1:
                AbstractFragmentPlugin.openPluginLink(((AbstractFragmentPlugin) target));
                return;
            case 2:
                FragmentPluginPrintoid thisRef = (FragmentPluginPrintoid) target;
                final String gcode = thisRef.gcodeEdit.getText().toString();
                Log.i("FragPluginPrintoid", "addGcodeCommand: " + gcode);
                // Loading is turned on before the asynchronous send, and the callback gets the
                // same fragment.
                thisRef.setLoading(true);
                thisRef.getPlugin().addGcodeCommand(gcode, new PrintoidGcodeCallback(thisRef));
                return;
            default:
                ((TutorialActivity) target).onBackPressed();
        }
    }
}
