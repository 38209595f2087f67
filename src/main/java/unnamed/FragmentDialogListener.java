/*
 * Dialog-action handler that branches on kind and casts the stored fragment to match. Kind 0
 * treats it as FragmentGcodeScripts: positive saves the scripts with true, negative triggers the
 * home activity's G-code scripts action, any other action does nothing. Any other kind treats it
 * as FragmentTimelapse and, on positive only, opens the store page for the package id given in the
 * code.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentGcodeScripts;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

/**
 * Default serialization also writes the fragment field, so it succeeds only if that object is
 * serializable too.
 */
public final class FragmentDialogListener implements DialogFragment.DialogListener, Serializable
{

    public final OctoFragmentImpl fragment;
    public final int kind;

    @Override
    public final void onDialogAction(final DialogInterface dialogInterface, final DialogFragment.DialogAction dialogAction) {
        switch (this.kind) {
            default:
                final FragmentTimelapse fragmentTimelapse = (FragmentTimelapse)this.fragment;
                final int default_VALUE = FragmentTimelapse.DEFAULT_VALUE;
                if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
                    PackagesTool.startGooglePlayFor(fragmentTimelapse.getHomeActivity(), "org.videolan.vlc");
                }
                break;
            case 0:
                final FragmentGcodeScripts fragmentGcodeScripts = (FragmentGcodeScripts)this.fragment;
                final int defaultValue = FragmentGcodeScripts.defaultValue;
                if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
                    fragmentGcodeScripts.saveScripts(true);
                }
                else if (dialogAction == DialogFragment.DialogAction.NEGATIVE) {
                    fragmentGcodeScripts.getHomeActivity().getActions().onActionGcodeScripts();
                }
                break;
        }
    }

    public FragmentDialogListener(final OctoFragmentImpl fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
