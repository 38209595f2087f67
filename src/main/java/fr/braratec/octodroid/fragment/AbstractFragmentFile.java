/*
 * Abstract base for fragments that list OctoPrint files, holding the actions a user can take on a
 * file: delete, download, print, load, slice, render in 2D or 3D, and move. Most actions send an
 * analytics event and vibrate. Each then either starts an asynchronous FileService call or shows
 * an AlertDialog whose listeners receive this fragment and the file. The vibration, handler and
 * toast are created in onCreate, so no action may run before it. setPrinterState turns OctoPrint
 * state text into four public permission flags. Subclasses supply four hooks for finished deletes,
 * moves, loads and prints.
 */
package fr.braratec.octodroid.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.StringTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseDialogListener;
import unnamed.DeferredActionRunnable2;
import unnamed.DeferredActionRunnable3;
import unnamed.DelayedAnimationStarter;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.DialogCancelListener;
import unnamed.DialogClickListener2;
import unnamed.DismissActionListener;
import unnamed.DismissListener;
import unnamed.DismissOnClickListener;
import unnamed.FileLoadCallback;
import unnamed.FileLoadCompletionListener;
import unnamed.FileOverlayDismissListener;
import unnamed.MoveFileClickListener;
import unnamed.NeverAskPrintListener;
import unnamed.OptionDialogClickListener;
import unnamed.PrintConfirmListener;
import unnamed.Render2DPermissionCallback;
import unnamed.Render3DPermissionCallback;
import unnamed.RunnableClickListener;
import unnamed.SnapshotBitmapSender;

public abstract class AbstractFragmentFile extends OctoFragmentImpl {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in onCreate and used by most actions (not printFile, moveFile or
     * applyDashboardModeDelayed), so those actions need onCreate to have run first.
     */
    public Vibration vibration;
    public Handler  handler;
    public Toast    toast;
    /**
     * Flavor switch read from resources; render2D and render3D offer rendering only when this and
     * a valid license are both true.
     */
    public boolean  allowRender;

    // Status
    public boolean isPrinterConnected = true;
    /**
     * These flags start permissive and are changed only by setPrinterState, which leaves them as
     * they are while the fragment is detached.
     */
    public boolean canStartPrint      = true;
    public boolean canLoadFiles       = true;
    public boolean canDeleteFiles     = true;

    //------------------------------------------------------------
    // Implementation of OctoFragmentImpl
    //------------------------------------------------------------

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads stored settings before anything reads AppConfig, such as the ask-before-printing
        // option and the dashboard mode used by later actions.
        AppConfig.load(requireContext());
        vibration = new Vibration(requireContext());
        // A Handler built with no arguments binds to the Looper of the calling thread, here the
        // one running onCreate, so runnables posted by applyDashboardModeDelayed run on that
        // thread.
        handler = new Handler();
        toast = new Toast(getHomeActivity());
        allowRender = getResources().getBoolean(R.bool.flavor_allow_feature_render);
    }

    @Override
    @CallSuper
    public void setPrinterState(String stateText) {
        // Does nothing without a host activity or while not added, so the flags keep their last
        // values; stateText must be non-null because a switch on a null String throws
        // NullPointerException.
        if (getHomeActivity() != null && isAdded()) {
            // Matching is exact and case-sensitive. For example "Printing" keeps connection and
            // deletion allowed but blocks loading and starting, while any unlisted text such as
            // "Offline" clears all four flags.
            switch (stateText) {
                case "Operational":
                    isPrinterConnected = true;
                    canLoadFiles = true;
                    canStartPrint = true;
                    canDeleteFiles = true;
                    break;
                // Error, connecting and closed states still allow loading and deleting but not
                // starting a print.
                case "Printer connection error":
                case "Connecting":
                case "Closed":
                    isPrinterConnected = true;
                    canLoadFiles = true;
                    canStartPrint = false;
                    canDeleteFiles = true;
                    break;
                case "Paused":
                case "Printing":
                case "Sending file to SD":
                    isPrinterConnected = true;
                    canLoadFiles = false;
                    canStartPrint = false;
                    canDeleteFiles = true;
                    break;
                default:
                    isPrinterConnected = false;
                    canLoadFiles = false;
                    canStartPrint = false;
                    canDeleteFiles = false;
                    break;
            }
        }
    }

    //------------------------------------------------------------
    // Abstracts
    //------------------------------------------------------------

    public abstract void onItemDeleted(int deletedFilePosition);
    /**
     * No method of this class calls these hooks directly.
     */
    public abstract void onFileMoved();
    public abstract void onFileLoaded();
    public abstract void onFilePrinted();

    //------------------------------------------------------------
    // File actions
    //------------------------------------------------------------

    public final void showDeleteDialog(int position, @NonNull final FileObject file, @Nullable final BorderImageView imageView) {
        // Folders are recognised by type, and the flag picks the analytics label and the dialog
        // strings, and is also passed to the confirm listener.
        final boolean folder = (file instanceof FolderDetails);

        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, folder ? "delete_folder" : "delete_file");

        vibration.normal();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
        alertBuilder.setTitle(getString(folder ? R.string.alert_delete_folder_title : R.string.alert_delete_file_title));
        alertBuilder.setMessage(getString(folder ? R.string.alert_delete_folder_msg : R.string.alert_delete_file_msg, file.getName()));

        // The cancel listener gets the fragment and position; the confirm listener gets the
        // position, file, fragment, optional image view and folder flag. No deletion request is
        // made in this method itself.
        alertBuilder.setNegativeButton(getString(R.string.cancel), new DeleteCancelListener(this, position));
        alertBuilder.setOnCancelListener(new DialogCancelListener());
        alertBuilder.setPositiveButton(R.string.yes, new DeleteConfirmListener(position, file, this, imageView, folder));

        AlertDialog alertDialog = alertBuilder.create();
        alertDialog.show();
    }

    public final void downloadFile(@NonNull FileDetails details) {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "download_file");
        vibration.normal();
        // The toast appears at once, while the download is started asynchronously from the file's
        // name, path and origin.
        getHomeActivity().getBigToast().pop(R.string.downloading_file, Toast.Type.INFO);
        FileService.downloadFileAndroidApiAsync(getHomeActivity(), details.getName(), details.getPath(), details.getOrigin());
    }

    public final void printFile(@NonNull FileDetails details, @Nullable BorderImageView imageView) {
        // The image view is optional; when present, its loading state starts before the request,
        // and the completion listener receives the same view.
        if (imageView != null) {
            imageView.startLoading();
        }

        // Unlike printFileWithConfirmation, this method performs no screen-lock check, so a direct
        // caller skips that gate.
        FileService.printFileAsync(details.getFormattedPath(), details.getOrigin(), new FileLoadCompletionListener(this, imageView));
    }

    public final void printFileWithConfirmation(@NonNull FileDetails details, @Nullable BorderImageView imageView) {
        // Returns silently when the screen lock forbids critical commands, before any analytics,
        // vibration or dialog.
        if (!ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
            return;
        }

        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "print_file");

        vibration.normal();

        // With the setting on, a three-button dialog lets the user decline, confirm through
        // PrintConfirmListener, or pick the never-ask option; with it off, printing starts at
        // once.
        if (AppConfig.isEnableAskBeforePrinting()) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
            alertBuilder.setTitle(getString(R.string.alert_start_print_title));
            alertBuilder.setMessage(getString(R.string.alert_start_print_file_msg, details.getName()));

            alertBuilder.setNegativeButton(getString(R.string.no), new FileOverlayDismissListener(0));
            alertBuilder.setPositiveButton(R.string.yes, new PrintConfirmListener(this, details, imageView));
            alertBuilder.setNeutralButton(R.string.never_ask_again, new NeverAskPrintListener(this, details, imageView, 0));

            AlertDialog alertDialog = alertBuilder.create();
            alertDialog.show();
        }
        else {
            printFile(details, imageView);
        }
    }

    public final void loadFile(@NonNull FileDetails details, @Nullable BorderImageView imageView) {
        // Loading is gated by the same screen-lock check as confirmed printing.
        if (!ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
            return;
        }

        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "load_file");

        vibration.normal();

        if (imageView != null) {
            imageView.startLoading();
        }

        // Uses the formatted path and origin as printFile does, but with FileLoadCallback as the
        // completion handler.
        FileService.loadFileAsync(details.getFormattedPath(), details.getOrigin(), new FileLoadCallback(this, imageView));
    }

    public final void sliceFile(@NonNull FileDetails details) {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "slice_file");
        vibration.normal();

        // Slicing is handed to the home activity's action handler with the whole FileDetails.
        getHomeActivity().getActions().onActionSlicer(details);
    }

    public final void render2D(@NonNull FileDetails details) {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "2drender");
        vibration.normal();

        // Rendering counts as available only when the flavor allows it and the license check
        // passes; otherwise a purchase prompt is shown.
        boolean isPro = allowRender && Printoid.isLicenseValid();

        if (isPro) {
            // files above 20 MB need a confirmation before rendering
            if (details.getSize() > 20971520L) {
                confirmLargeFile(details, new SnapshotBitmapSender(3, this, details));
            }
            else {
                // Smaller files go straight to the read/write permission request, whose callback
                // carries the details for the 2D render.
                PermissionTool.askReadWritePermission(getHomeActivity(), new Render2DPermissionCallback(this, details));
            }
        }
        else {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.PRO_FEATURE, "2drender");

            AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
            builder.setTitle(getString(R.string.alert_pro_feature_title));
            builder.setMessage(R.string.alert_pro_feature_layers_msg);

            builder.setNegativeButton(getString(R.string.cancel), new DismissListener(0));
            builder.setPositiveButton(R.string.purchase, new DialogClickListener2(this, 0));

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public final void render3D(@NonNull FileDetails details) {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "3drender_file");
        vibration.normal();

        boolean isPro = allowRender && Printoid.isLicenseValid();

        if (isPro) {
            // files above 20 MB need a confirmation before rendering
            if (details.getSize() > 20971520L) {
                // Same size threshold as render2D, but with a separate deferred runnable for the
                // 3D path.
                confirmLargeFile(details, new DeferredActionRunnable3(3, this, details));
            }
            else {
                PermissionTool.askReadWritePermission(getHomeActivity(), new Render3DPermissionCallback(this, details));
            }
        }
        else {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.VERSIONS, AnalyticsHelper.ItemCategory.PRO_FEATURE, "3drender");

            AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
            builder.setTitle(getString(R.string.alert_pro_feature_title));
            builder.setMessage(R.string.alert_pro_feature_render_msg);

            builder.setNegativeButton(getString(R.string.cancel), new CloseDialogListener(1));
            builder.setPositiveButton(R.string.purchase, new OptionDialogClickListener(this, 0));

            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public final void moveFile(@NonNull FileDetails details, @Nullable final BorderImageView imageView) {
        // Files stored on the printer's SD card are refused with a warning, and no dialog is
        // built.
        if (TextUtils.equals(details.getOrigin(), "sdcard")) {
            toast.pop(R.string.move_file_error_sdcard_msg, Toast.Type.WARNING);
            return;
        }

        // Folder choices come from the cached file tree, not from a fresh server listing.
        final List<FileObject> files = Printoid.getCache().getFiles().getFiles();

        AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
        View dialogView = getHomeActivity().getLayoutInflater().inflate(R.layout.octo_files_move_file, null, false);
        final Spinner spinnerFolder = (Spinner) dialogView.findViewById(R.id.spinner_folder_path);

        // The third argument is true when the file's formatted path contains a slash, meaning the
        // file sits below the root.
        ArrayList<String> folderNames = OctoFilesTool.getBatchOfAllFolderNames(files, details.getFormattedPath(), details.getFormattedPath().contains("/"));
        // The same names array feeds both the spinner adapter and MoveFileClickListener, so a
        // spinner position indexes straight into it; the two must share this one array.
        final String[] names = folderNames.toArray(new String[folderNames.size()]);
        TextSpinnerAdapter spinnerAdapter = new TextSpinnerAdapter(getHomeActivity(), names, true);
        spinnerFolder.setAdapter(spinnerAdapter);

        // Applies the current theme index to the root group of the inflated layout before it is
        // placed in the dialog.
        ThemeManager.applyTheme(getHomeActivity(), dialogView.findViewById(R.id.viewGroup_root_move_file), AppConfig.getThemeIndex());

        builder.setTitle(getString(R.string.move_file_title));
        builder.setMessage(getString(R.string.move_file_message, details.getFormattedPath()));
        builder.setView(dialogView);
        builder.setPositiveButton(R.string.ok, new MoveFileClickListener(this, imageView, spinnerFolder, names, details));
        builder.setNegativeButton(R.string.cancel, new DismissActionListener(0));
        builder.show();
    }

    //------------------------------------------------------------
    // Helpers
    //------------------------------------------------------------

    public final void applyDashboardModeDelayed() {
        // Grid mode and the other modes schedule different runnables; both are posted 1500 ms
        // later on the handler created in onCreate.
        Runnable applyActionRunnable = AppConfig.getDashboardMode() == DashboardMode.GRID ? new DeferredActionRunnable2(this, 5) : new DelayedAnimationStarter(this, 4);
        handler.postDelayed(applyActionRunnable, 1500L);
    }

    public final void confirmLargeFile(@NonNull FileDetails details, @NonNull Runnable actionRunnable) {
        // Vibrates with the info pattern rather than the normal one used by the direct actions.
        vibration.info();

        AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
        builder.setTitle(getString(R.string.alert_large_file_title));
        // The message puts the file name next to its size formatted by StringTool.toMBGB.
        builder.setMessage(getString(R.string.alert_large_file_msg, details.getName(), StringTool.toMBGB(details.getSize())));
        builder.setNegativeButton(getString(R.string.cancel), new DismissOnClickListener());
        // The caller's runnable is given only to the yes button's listener.
        builder.setPositiveButton(R.string.yes, new RunnableClickListener(actionRunnable, 1));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
