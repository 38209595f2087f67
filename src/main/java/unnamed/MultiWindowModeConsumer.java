/*
 * Passes multi-window mode changes on to a FragmentManager, calling its m with the new mode and
 * false, but only when its G() returns true.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class MultiWindowModeConsumer implements Consumer<MultiWindowModeChangedInfo> {

    public final FragmentManager fragmentManager;

    public MultiWindowModeConsumer(@NonNull FragmentManager manager) {
        this.fragmentManager = manager;
    }

    @Override
    public void accept(MultiWindowModeChangedInfo multiWindowModeChangedInfo) {
        FragmentManager fm = this.fragmentManager;
        if (fm.G()) {
            fm.m(multiWindowModeChangedInfo.isInMultiWindowMode(), false);
        }
    }
}
