/*
 * Positive-button handler of the move-to-folder dialog. It closes the dialog, starts the loading
 * view if there is one, and reads the destination folder from items at the spinner's selected
 * index. It then starts an asynchronous move of the file there, and MoveFileCallback gets the
 * fragment and loading view to report the result.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Spinner;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Move to folder positive click.
 */
public final class MoveFileClickListener implements DialogInterface.OnClickListener {

    public final AbstractFragmentFile fragment;
    public final BorderImageView loadingView;
    public final Spinner spinner;
    public final String[] items;
    public final FileDetails file;

    public MoveFileClickListener(AbstractFragmentFile fragment, BorderImageView loadingView, Spinner spinner, String[] items, FileDetails file) {
        this.fragment = fragment;
        this.loadingView = loadingView;
        this.spinner = spinner;
        this.items = items;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (loadingView != null) {
            loadingView.startLoading();
        }
        // items must line up with the spinner's entries, because the selected position indexes the
        // array directly.
        String destinationPath = items[spinner.getSelectedItemPosition()];
        // An empty or null destination path starts no move request.
        if (!TextUtils.isEmpty(destinationPath)) {
            FileService.moveFileAsync(this.file.getFormattedPath(), destinationPath, new MoveFileCallback(fragment, loadingView));
        }
    }
}
