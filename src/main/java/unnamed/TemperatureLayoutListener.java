/*
 * Waits until the temperature fragment's vertical list container has a height, then sets up its
 * recycler view once. The setup is a vertical linear layout manager, a new adapter that starts
 * from an empty list, and change animations switched off.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.fragment.FragmentTemperature;
import fr.braratec.octodroid.fragment.adapter.monitor.TemperatureVerticalAdapter;

import java.util.ArrayList;

public final class TemperatureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FragmentTemperature fragment;

    public TemperatureLayoutListener(final FragmentTemperature fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Wait until the container has been measured.
        if (fragment.verticalListContainer.getHeight() > 0) {
            // Removing the listener first makes the setup run only once; otherwise every later
            // layout pass would build a new adapter.
            fragment.verticalListContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getHomeActivity());
            // 1 is LinearLayoutManager's vertical orientation constant.
            layoutManager.setOrientation(1);
            fragment.verticalRecyclerView.setLayoutManager(layoutManager);
            // The adapter is stored on the fragment before being attached, so the fragment and the
            // list share one instance.
            fragment.verticalAdapter = new TemperatureVerticalAdapter(fragment.getHomeActivity(), fragment.verticalListContainer, new ArrayList<>(0), fragment);
            fragment.verticalRecyclerView.setAdapter(fragment.verticalAdapter);
            fragment.verticalRecyclerView.enableChangeAnimations(false);
        }
    }
}
