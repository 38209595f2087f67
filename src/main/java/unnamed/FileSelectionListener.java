package unnamed;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.spool.SpoolsManagerTool;
import fr.braratec.octodroid.ui.dialog.SelectionDialog;

/**
 * Shared by two callbacks: onSelection expects HomeActivity and FileDetails,
 * onAppCheckTokenChanged expects ExecutorService and TokenChangeListener.
 */
public final class FileSelectionListener implements AppCheckTokenListener, SelectionDialog.OnSelectionListener {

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

    @Override
    public final void onAppCheckTokenChanged(AppCheckTokenResult appCheckTokenResult) {
        AndroidAppCheckTokenProvider.a((java.util.concurrent.ExecutorService) this.first, (com.google.firebase.database.core.TokenProvider.TokenChangeListener)
                this.second, appCheckTokenResult);
    }
}
