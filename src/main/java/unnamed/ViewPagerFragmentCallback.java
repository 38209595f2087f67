/*
 * One-shot fragment lifecycle callback. When the view of the watched fragment is created, it
 * unregisters itself and hands that view and the frame layout to FragmentStateAdapter.a.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ViewPagerFragmentCallback extends FragmentManager.FragmentLifecycleCallbacks {

    public final Fragment fragment;
    public final FrameLayout layout;
    public final FragmentStateAdapter adapter;

    public ViewPagerFragmentCallback(FragmentStateAdapter adapter, Fragment fragment, FrameLayout layout) {
        super();
        this.adapter = adapter;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager manager,
                                       @NonNull Fragment createdFragment,
                                       @NonNull View view,
                                       @Nullable Bundle savedInstanceState){
        // Reference comparison: only this exact fragment instance triggers, and views of other
        // fragments are ignored.
        if (createdFragment == this.fragment) {
            // Unregistering first means a later view recreation of the same fragment does not call
            // a again.
            manager.unregisterFragmentLifecycleCallbacks(this);
            FragmentStateAdapter.a(view, this.layout);
        }
    }
}
