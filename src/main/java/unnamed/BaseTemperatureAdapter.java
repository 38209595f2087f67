package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fr.braratec.octodroid.fragment.adapter.monitor.holder.TemperatureViewHolder;
import fr.braratec.octodroid.fragment.adapter.monitor.listener.OnTemperatureCardClickedListener;
import fr.braratec.octodroid.fragment.adapter.monitor.model.TemperatureEntry;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

/**
 * The monitor's temperature cards: one card per entry (bed, chamber, each tool), inflated from the
 * layout of the subclass, showing current and target values joined by its separator. A tap on a
 * card is handed to the listener with the entry and its position.
 */
public abstract class BaseTemperatureAdapter extends SimpleRecyclerAdapter<TemperatureEntry, TemperatureViewHolder> {

    public final Activity activity;
    public final OnTemperatureCardClickedListener listener;

    public BaseTemperatureAdapter(@NonNull final Activity activity, @NonNull final ArrayList<TemperatureEntry> temperatureEntries,
                                  @NonNull final OnTemperatureCardClickedListener listener) {
        super(activity, temperatureEntries);
        this.activity = activity;
        this.listener = listener;
    }

    /** The layout of one card. */
    @LayoutRes
    public abstract int getLayoutRes();

    /** What joins the current and target values on a card. */
    @NonNull
    public abstract String getSeparator();

    @NonNull
    @Override
    public TemperatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(getLayoutRes(), parent, false);
        return new TemperatureViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemperatureViewHolder holder, int position) {
        final TemperatureEntry entry = getItem(position);
        if (entry == null) {
            return;
        }
        holder.bind(entry, getSeparator());
        holder.itemView.setOnClickListener(view -> {
            final int current = holder.getAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                listener.onTemperatureCardClicked(entry, current);
            }
        });
    }

}
