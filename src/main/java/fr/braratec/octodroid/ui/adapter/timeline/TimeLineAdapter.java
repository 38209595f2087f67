/*
 * Binds a list of printed files to the rows of a RecyclerView timeline, one row per list entry,
 * showing each file's name, its last print date and a success or failure marker. The row view type
 * comes from TimelineView, so the holder can draw first, middle and last rows differently. The
 * context is captured when a holder is created and reused when binding, so binding relies on
 * RecyclerView creating a holder first. Setting a selected file rebinds every row: the matching
 * card is tinted green or red, and all others stay white.
 */
package fr.braratec.octodroid.ui.adapter.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.tool.TimeTool;

import java.util.List;

import unnamed.TimelineViewHolder;

/**
 * The adapter for the timeline printing files list.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimelineViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes show up only after a notify call
     * on this adapter.
     */
    @NonNull
    public final List<FileDetails> files;
    @Nullable
    public FileDetails selectedFile;

    public void setSelectedFile(@Nullable FileDetails selectedFile) {
        this.selectedFile = selectedFile;
        // Every row is rebound because neither the old nor the new selected position is tracked.
        notifyDataSetChanged();
    }

    /**
     * Stays null until the first onCreateViewHolder call.
     */
    public Context context;


    public TimeLineAdapter(@NonNull List<FileDetails> files) {
        super();
        this.files = files;
    }

    @Override
    public int getItemViewType(int position) {
        // TimelineView picks the type from the position and the total count, for example first or
        // last row, and that type is passed to the holder.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @NonNull
    @Override
    public TimelineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view;

        // attachToRoot is false because RecyclerView attaches the row itself.
        view = mLayoutInflater.inflate(R.layout.octo_files_printing_history_row, parent, false);
        return new TimelineViewHolder(context, view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull TimelineViewHolder holderTimeline, int position) {
        final FileDetails file = files.get(position);
        final int colorWhite = ContextCompat.getColor(context, R.color.white);
        final int colorRed = ContextCompat.getColor(context, R.color.default_color_red);
        final int colorGreen = ContextCompat.getColor(context, R.color.default_color_green);
        int colorInUse = colorWhite;

        if( ! file.isLastPrintSucceed()) {
            holderTimeline.timeline.setMarker(AppCompatResources.getDrawable(context, R.drawable.ic_timeline_failure));
            holderTimeline.indicator.setBackgroundColor(colorRed);
        } else {
            holderTimeline.timeline.setMarker(AppCompatResources.getDrawable(context, R.drawable.ic_timeline_success));
            holderTimeline.indicator.setBackgroundColor(colorGreen);
        }

        // The date is treated as seconds and turned into milliseconds; the long literal 1000L
        // keeps the product from overflowing int, e.g. 1,700,000,000 becomes 1,700,000,000,000.
        holderTimeline.dateView.setText(TimeTool.toDate(context, file.getLastPrintDate() * 1000L));
        holderTimeline.nameView.setText(file.getName());

        // Only the row whose file equals the selected one gets the status color; with no
        // selection, or on any other row, the card stays white.
        if(selectedFile != null) {
            if(file.equals(selectedFile)) {
                colorInUse = file.isLastPrintSucceed() ? colorGreen : colorRed;
            }

            holderTimeline.card.setCardBackgroundColor(colorInUse);
        } else {
            holderTimeline.card.setCardBackgroundColor(colorInUse);
        }

        // Stores the bound file on the row container, where it can be read back from the view.
        holderTimeline.container.setTag(file);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
