package unnamed;


import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.spool.SpoolsManagerTool;
import fr.braratec.octodroid.ui.dialog.SelectionDialog;

/**
 * Shared by two callbacks: onSelection expects HomeActivity and FileDetails,
 * onAppCheckTokenChanged expects ExecutorService and TokenChangeListener.
 * The Firebase app check listener it also served is the served library's own.
 */
public final class FileSelectionListener implements SelectionDialog.OnSelectionListener {

    public final Object first;
    public final Object second;


    public FileSelectionListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onSelection(int selectionIndex) {
        HomeActivity activity = (HomeActivity) this.first;
        FileDetails file = (FileDetails) this.second;

        // Index 0 stands for the total length; an index n from 1 up maps to length entry n - 1.
        if (selectionIndex == 0) {
            SpoolsManagerTool.inputFilamentOnSpool(activity, file.getName(), file.getTotalFilamentLength());
        } else {
            SpoolsManagerTool.inputFilamentOnSpool(activity, file.getName(), file.getFilamentLengthFor(selectionIndex - 1));
        }
    }
}
