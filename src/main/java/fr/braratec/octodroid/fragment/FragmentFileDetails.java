/*
 * Shows the details screen for one selected file. onCreateView binds the buttons and text views
 * from the layout, onViewCreated gives the details list a vertical layout manager, and setFile
 * then fills them from a FileDetails object. setFile writes to those views directly, so it must
 * run after they exist. It chooses which actions show from the file type, starts an asynchronous
 * thumbnail download, builds the detail rows and separators for the adapter, and wires and enables
 * each button from flags inherited from the parent class. The delete, load, print and move
 * callbacks all leave the screen through the activity's back action.
 */
package fr.braratec.octodroid.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.service.tool.download.ThumbnailFileDownloader;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.filedetails.FileDetailsAdapter;
import fr.braratec.octodroid.tool.CostTool;
import fr.braratec.octodroid.tool.StringTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ApiKeyScanClickListener;
import unnamed.ClearGcodeClickListener;
import unnamed.ClearLayersClickListener;
import unnamed.ClickHandler;
import unnamed.DeleteClickListener;
import unnamed.DispatchingClickListener2;
import unnamed.FocusRunnable;
import unnamed.ManageNotificationsClickListener;
import unnamed.MoveClickListener;
import unnamed.SnapshotLoadCallback;

/**
 * canStartPrint, canLoadFiles, isPrinterConnected and canDeleteFiles are not declared here; they
 * are inherited, and setFile reads them to enable the buttons.
 */
public class FragmentFileDetails extends AbstractFragmentFile {

    // Views
    public TextView                 nameView;
    public TextView                 newBadge;
    public BorderImageView          loadButton;
    public BorderImageView          printButton;
    public View                     sliceButton;
    public BorderImageView          downloadButton;
    public BorderImageView          renderButton;
    public BorderImageView          spoolButton;
    public BorderImageView          layersButton;
    public BorderImageView          moveButton;
    public BorderImageView          deleteButton;
    public ImageView                thumbnail;
    /**
     * Loading indicator shown next to the half-transparent thumbnail while the image download
     * runs.
     */
    public View                     thumbnailProgress;
    public SimpleRecyclerView       detailsRecycler;

    /**
     * Last file passed to setFile; it stays null until the first call.
     */
    public FileDetails              file;

    /**
     * Position passed to setFile alongside the file; this class only stores it.
     */
    public int position;

    @Override
    @Nullable
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final @Nullable ViewGroup     container,
                             final @Nullable Bundle        savedInstanceState) {
        final View view = inflater.inflate(R.layout.octo_file_details_layout, container, false);
        deleteButton    = view.findViewById(R.id.iv_selected_file_delete);
        loadButton      = view.findViewById(R.id.iv_selected_file_load);
        printButton     = view.findViewById(R.id.iv_selected_file_print);
        sliceButton     = view.findViewById(R.id.iv_selected_file_slice);
        downloadButton  = view.findViewById(R.id.iv_selected_file_download);
        renderButton    = view.findViewById(R.id.iv_selected_file_render);
        spoolButton     = view.findViewById(R.id.iv_selected_file_input_spool);
        layersButton    = view.findViewById(R.id.iv_selected_file_layers);
        moveButton      = view.findViewById(R.id.iv_selected_file_move);
        nameView        = view.findViewById(R.id.tv_selected_file_name);
        newBadge        = view.findViewById(R.id.tv_file_new);
        thumbnail       = view.findViewById(R.id.iv_thumbnail);
        thumbnailProgress = view.findViewById(R.id.pb_thumbnail_loading);
        detailsRecycler = view.findViewById(R.id.selectedDetailsRecycler);

        // Themes the whole inflated tree once, before any button or field is filled.
        ThemeManager.applyTheme(requireContext(), view);

        return view;
    }

    @Override
    public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The recycler needs a layout manager before setFile attaches an adapter, since a
        // RecyclerView without one lays out no items.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getHomeActivity());
        detailsRecycler.setLayoutManager(layoutManager);
    }

    @Override
    public boolean isFullScreen() {
        // Always reports full screen, so setFullScreen has nothing to switch.
        return true;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Nothing, full screen anyway
    }

    /**
     * Returns early when detached, because every icon lookup needs the activity. Only an invalid
     * license changes anything: the render, layers and spool icons are swapped for their themed
     * "nok" variants, and a valid license leaves the current icons as they are.
     */
    public void setLicenseValid(boolean isValid) {
        if (getHomeActivity() == null) return;
        if (!isValid) {
            renderButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_render3d_nok));
            layersButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_render2d_nok));
            spoolButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_spool_nok));
        }
    }

    /**
     * Must be called after onCreateView, because it writes to the bound views without null checks.
     * Each call builds a new adapter and reassigns every listener, so calling it again for another
     * file replaces the previous content.
     */
    public void setFile(final @NonNull FileDetails fileDetails, int position) {
        file = fileDetails;
        this.position = position;

        if (file instanceof FileDetails) {
            // A type of "model" marks a file that still needs slicing: only the slice action is
            // shown, and the print-time, filament, size, cost and success rows below are skipped.
            final boolean isStl = "model".equals(fileDetails.getType());

            // Name
            nameView.setText(fileDetails.getName());
            newBadge.setVisibility(file.isNew() ? View.VISIBLE : View.GONE);

            // Thumbnail
            if (fileDetails.hasThumbnail()) {
                thumbnail.setVisibility(View.VISIBLE);
                // Half opacity plus the progress bar mark the thumbnail as still loading; the
                // callback is given this fragment so it can reach these views when the download
                // ends.
                thumbnail.setAlpha(0.5f);
                thumbnailProgress.setVisibility(View.VISIBLE);
                final String fullUrl = ThumbnailFileDownloader.toThumbnailUrl(fileDetails.getThumbnail());
                // Runs on AsyncTask's shared thread pool instead of the default serial executor,
                // so the download does not wait behind other queued tasks.
                new SnapshotDownloader(new SnapshotLoadCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fullUrl);
            } else {
                thumbnail.setVisibility(View.GONE);
                thumbnailProgress.setVisibility(View.GONE);
            }

            if (isStl) {
                sliceButton.setVisibility(View.VISIBLE);
                printButton.setVisibility(View.GONE);
                layersButton.setVisibility(View.GONE);
                spoolButton.setVisibility(View.GONE);
                loadButton.setVisibility(View.GONE);
            } else {
                sliceButton.setVisibility(View.GONE);
                printButton.setVisibility(View.VISIBLE);
                layersButton.setVisibility(View.VISIBLE);
                loadButton.setVisibility(View.VISIBLE);
                // The spool action appears only when the total filament length is above zero; a
                // file reporting zero hides it.
                spoolButton.setVisibility(file.getTotalFilamentLength() > 0D ? View.VISIBLE : View.GONE);
            }
            nameView.setFocusable(true);
            nameView.setFocusableInTouchMode(true);
            nameView.setClickable(true);
            // Focus is requested immediately and again from a posted runnable; getHandler returns
            // null while the view is detached, and in that case only the immediate request is
            // made.
            nameView.requestFocus();
            if (nameView.getHandler() != null) {
                nameView.getHandler().post(new FocusRunnable(this, 8));
            }

            final ArrayList<FileDetailsAdapter.Item> details = new ArrayList<>();
            if (!isStl) {
                // Both values are cast to int, which drops any fractional part before they are
                // compared and formatted.
                final int averagePrintTime  = (int) file.getAveragePrintTimeForCurrentProfile();
                final int lastPrintTime     = (int) file.getLastPrintTimeForCurrentProfile();
                // The extra row appears only when the two values differ and the last is
                // positive. With last 0, only one row can appear.
                final boolean showLastPrint = averagePrintTime != lastPrintTime && lastPrintTime > 0;
                // Worked cases: average 3600 and last 3600 add only the average row; average 0 and
                // last 1200 add only the last row; average 3600 and last 4000 add both.
                final boolean showAveragePrint = averagePrintTime > 0;

                // The estimated-time row is always added for a printable file, even when the
                // estimate is zero.
                details.add(new FileDetailsAdapter.FileDetail(
                        R.drawable.ic_timer,
                        getString(R.string.estimated_print_time_label),
                        TimeTool.toEasyRead(file.getEstimatedPrintTime(), true)
                ));

                if (showAveragePrint) {
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_timer,
                            getString(R.string.average_print_time_label),
                            TimeTool.toEasyRead(averagePrintTime, true)
                    ));
                }

                if (showLastPrint) {
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_timer,
                            getString(R.string.last_print_time_label),
                            TimeTool.toEasyRead(lastPrintTime, true)
                    ));
                }

                // A separator closes the time group before the filament rows.
                details.add(new FileDetailsAdapter.Separator());
            }

            // Filament length, per tool when there are several
            if (!isStl) {
                // With several filament entries, a total row comes first, followed by one row per
                // tool; otherwise a single filament row is shown.
                if (file.hasMultipleFilamentDetails()) {
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_spool,
                            getString(R.string.filament_total_label),
                            getString(R.string.filament,
                                      file.getTotalFilamentLength() / 1000,
                                      file.getTotalFilamentVolume())
                    ));

                    // Tools are labelled from 1 (index 0 shows as tool 1), and each length is
                    // divided by 1000.0 before formatting, so 2500 is shown as 2.5.
                    for(int i = 0; i < file.getFilamentCount(); i++){
                        details.add(new FileDetailsAdapter.FileDetail(
                                R.drawable.ic_spool,
                                getString(R.string.filament_tool_nb_label, i+1),
                                getString(R.string.filament, file.getFilamentLengthFor(i) / 1000.0, file.getFilamentVolumeFor(i))
                        ));
                    }
                } else {
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_spool,
                            getString(R.string.filament_label),
                            getString(R.string.filament,
                                      file.getTotalFilamentLength() / 1000,
                                      file.getTotalFilamentVolume())
                    ));
                }
            }

            if (!isStl) {
                // The size row is skipped when width, height and depth sum to zero or less, as
                // they do for a file with no dimension data. Note that the format receives them in
                // the order width, depth, height.
                float totalLength = (float) (file.getWidth() + file.getHeight() + file.getDepth());
                if (totalLength > 0) {
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_dimensions,
                            getString(R.string.model_size),
                            getString(R.string.dimensions_format, file.getWidth(), file.getDepth(), file.getHeight())
                    ));
                }
            }

            if (!isStl) {
                // The cost row appears only for a positive estimate; an estimate of zero hides it.
                double cost = CostTool.estimateCost(file);
                if (cost > 0) {
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_money,
                            getString(R.string.cost),
                            CostTool.toCurrency(cost)
                    ));
                }
            }

            if (!isStl) {
                details.add(new FileDetailsAdapter.Separator());
            }

            // File size, origin and upload date are added for every file type, including models.
            details.add(new FileDetailsAdapter.FileDetail(
                    R.drawable.ic_save,
                    getString(R.string.file_size_label),
                    StringTool.toMBGB(file.getSize())
            ));

            details.add(new FileDetailsAdapter.FileDetail(
                    R.drawable.ic_location,
                    getString(R.string.origin),
                    !TextUtils.isEmpty(file.getOrigin()) ? file.getOrigin().toLowerCase(AppConfig.getLocale()) : "unknown"
            ));

            details.add(new FileDetailsAdapter.FileDetail(
                    R.drawable.ic_history,
                    getString(R.string.uploaded_date_label),
                    getString(R.string.uploaded_date, TimeTool.toDiffDate(getHomeActivity(), fileDetails.getDate() * 1000L, System.currentTimeMillis(), true))
            ));

            if (!isStl) {
                // The success row, with its own leading separator, appears only after at least one
                // recorded print. For example, 3 successes and 1 failure show "3 / 4", and both
                // raw counts are also passed to the row.
                int timesPrinted = file.getNumberSuccess() + file.getNumberFailure();
                if (timesPrinted > 0) {
                    details.add(new FileDetailsAdapter.Separator());
                    details.add(new FileDetailsAdapter.FileDetail(
                            R.drawable.ic_trophy,
                            getString(R.string.success),
                            String.format(AppConfig.getLocale(), "%d / %d", file.getNumberSuccess(), timesPrinted),
                            file.getNumberSuccess(),
                            file.getNumberFailure()
                    ));
                }
            }

            final FileDetailsAdapter adapter = new FileDetailsAdapter(getHomeActivity(), details);
            detailsRecycler.setAdapter(adapter);

            loadButton.setOnClickListener(new ApiKeyScanClickListener(this, 0));
            printButton.setOnClickListener(new ManageNotificationsClickListener(this, 0));
            downloadButton.setOnClickListener(new ClickHandler(this, 1));
            renderButton.setOnClickListener(new ClearLayersClickListener(this, 0));
            layersButton.setOnClickListener(new ActionClickListener(this, 0));
            moveButton.setOnClickListener(new MoveClickListener(this, 0));
            spoolButton.setOnClickListener(new ClearGcodeClickListener(this, 4));
            deleteButton.setOnClickListener(new DeleteClickListener(this, 2));
            sliceButton.setOnClickListener(new DispatchingClickListener2(this, 5));

            // Enabled states reflect the inherited flags at the moment setFile runs, while spool
            // stays enabled regardless of those flags.
            loadButton.setEnabled(canStartPrint);
            printButton.setEnabled(canStartPrint);
            sliceButton.setEnabled(canLoadFiles);
            downloadButton.setEnabled(isPrinterConnected);
            renderButton.setEnabled(isPrinterConnected);
            layersButton.setEnabled(isPrinterConnected);
            moveButton.setEnabled(canStartPrint);
            deleteButton.setEnabled(canDeleteFiles);
            spoolButton.setEnabled(true);
        }
    }

    @Override
    public final void onItemDeleted(int y) {
        if (isAvailable()) {
            getHomeActivity().onBackPressed();
        }
    }

    @Override
    public final void onFileLoaded() {
        if (isAvailable()) {
            getHomeActivity().onBackPressed();
        }
    }

    @Override
    public final void onFilePrinted() {
        if (isAvailable()) {
            getHomeActivity().onBackPressed();
        }
    }

    @Override
    public final void onFileMoved() {
        if (isAvailable()) {
            getHomeActivity().onBackPressed();
        }
    }

}
