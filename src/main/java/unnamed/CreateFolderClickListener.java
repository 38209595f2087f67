/*
 * Handles the confirm button of the create-folder dialog. It reads the typed name from the
 * dialog's view and asks FileService to create that folder asynchronously under the fragment's
 * current folder, reporting back through a FolderCreationListener.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.fragment.FragmentFiles;

/** OnClickListener of the create folder dialog box */
public final class CreateFolderClickListener implements DialogInterface.OnClickListener {

    public final View dialogView;

    public final FragmentFiles fragment;

    public CreateFolderClickListener(FragmentFiles fragmentFiles, View view) {
        super();
        this.fragment = fragmentFiles;
        this.dialogView = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the dialog closes even when the name is empty and nothing is
        // created.
        dialog.dismiss();
        EditText editText = dialogView.findViewById(R.id.et_folder_name);
        String name = editText.getText().toString();

        // An empty name sends no request.
        if (TextUtils.isEmpty(name)) return;

        HomeActivity fm = fragment.getHomeActivity();
        FileObject current = fragment.currentFolder;
        // With no current folder, a null path is passed on to createFolderAsync.
        String path = current != null ? current.getFormattedPath() : null;

        FileService.createFolderAsync(fm, name, path, new FolderCreationListener(fragment));
    }
}
