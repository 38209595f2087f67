package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFiles;
import fr.braratec.octodroid.ui.dialog.file.FileChooserDialog;

import kotlin.jvm.functions.Function1;

/**
 * Result of the storage permission asked by the upload button of the files screen: once granted,
 * the file chooser opens (the chosen file comes back to the fragment's onActivityResult).
 */
public final class PermissionRequestCallback implements Function1<Boolean, Boolean> {

    public final FragmentFiles fragment;

    public PermissionRequestCallback(@NonNull final FragmentFiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (granted == null || !granted || !fragment.isAdded()) {
            return false;
        }
        FileChooserDialog.choose3DFile(fragment, null);
        return true;
    }
}
