package unnamed;

import android.widget.EditText;



import fr.braratec.octodroid.fragment.FragmentMoreTools;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;



/**
 * kind selects the action and the types expected in first and second. A mismatch fails with
 * ClassCastException at run time. Kinds 0 to 2 were core's, gRPC's and Firebase messaging's own
 * runnables, which the served libraries run themselves.
 */
public final class EditTextPostTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public EditTextPostTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            default:
                FragmentMoreTools fragmentMoreTools = (FragmentMoreTools) this.first;
                EditText editText = (EditText) this.second;
                int i = FragmentMoreTools.ZERO;
                // Default case: opens the soft keyboard for the given EditText.
                VirtualKeyboardTool.startKeyboard(fragmentMoreTools.getHomeActivity(), editText, true);
                return;
        }
    }
}
