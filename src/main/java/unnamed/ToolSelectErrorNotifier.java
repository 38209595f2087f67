/*
 * Runnable that pops an error toast through the home activity's Toast, naming the tool index that
 * could not be selected.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.ui.dialog.Toast;

// Pops up an error toast when a tool could not be selected.
public final class ToolSelectErrorNotifier implements Runnable {

    public ToolSelectErrorNotifier(FragmentControl fragment, int toolIndex) {
        super();
        this.fragment = fragment;
        this.toolIndex = toolIndex;
    }

    @Override
    public final void run() {
        FragmentControl _this = this.fragment;
        Toast toast = _this.getHomeActivity().getToast();
        // The tool index fills the string's format argument unchanged, so the raw index is shown.
        String textMessage = _this.getString(R.string.alert_select_tool_error, this.toolIndex);
        toast.pop(textMessage, Toast.Type.ERROR);
    }

    public final int toolIndex;
    public final FragmentControl fragment;
}
