/*
 * RecyclerView holder for a printing-history timeline row. The constructor looks up the row's
 * views once, initialises the timeline line for the row's view type and applies the current theme
 * to the row container.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * View holder class
 */
public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row root; it is also the view the theme is applied to.
     */
    public final ViewGroup container;
    public final TextView dateView;
    public final CardView card;
    public final TextView nameView;
    public final View indicator;
    public final TimelineView timeline;

    public TimelineViewHolder(Context context, View itemView, int viewType) {
        super(itemView);
        // Gets the reference from UI:
        container = itemView.findViewById(R.id.ll_printing_history_row);
        // The timeline must be looked up before initLine, which receives the view type passed to
        // this constructor.
        timeline = itemView.findViewById(R.id.timeline_view);

        // Inits timeline line:
        timeline.initLine(viewType);

        indicator = itemView.findViewById(R.id.view_indicator);

        card = itemView.findViewById(R.id.cv_card);
        dateView = itemView.findViewById(R.id.tv_date);
        nameView = itemView.findViewById(R.id.tv_name);

        // Applies theme on views and drawables:
        ThemeManager.applyTheme(context, container, AppConfig.getThemeIndex());
    }

}
