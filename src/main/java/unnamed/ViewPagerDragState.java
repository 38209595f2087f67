/*
 * Groups a ViewPager2, its RecyclerView and a callback of type c with mutable drag fields. The
 * constructor sets only the three final references, so initialX, pointerId, timestamp and
 * dragState start at 0 and velocityTracker at null until other code assigns them.
 */
package unnamed;

import android.view.VelocityTracker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerDragState {

    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final androidx.viewpager2.widget.c callback;

    public float initialX;
    public int pointerId;
    public long timestamp;
    public int dragState;
    public VelocityTracker velocityTracker;

    public ViewPagerDragState(@NonNull ViewPager2 viewPager,
                              @NonNull androidx.viewpager2.widget.c callback,
                              @NonNull RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }
}
