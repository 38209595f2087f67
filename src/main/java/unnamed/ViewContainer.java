package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A container that can attach a child view to a parent and change its visibility.
 */
public interface ViewContainer {

  /**
   * Attach the given child view to the given parent.
   * @param parent the parent view group
   * @param child the child view
   */
  void attachView(ViewGroup parent, View child);

  /**
   * Set the visibility of the container.
   * @param visibility the new visibility
   */
  void setVisibility(int visibility);

}
