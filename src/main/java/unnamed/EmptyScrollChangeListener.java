/*
 * A nested-scroll-view listener whose callback has an empty body, so scroll changes are ignored.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class EmptyScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
    }
}
