/*
 * Binds the tab indicator layout directly into a caller-supplied parent. There is no separate
 * root: the parent passed to inflate becomes rootView. inflate adds the layout's views to that
 * parent and then calls bind on it. bind requires the indicator and five position views and throws
 * naming the first one absent.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoMainTabsIndicatorBinding implements ViewBinding {
  /**
   * The caller's parent when built through inflate, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final View position1;

  @NonNull
  public final View position2;

  @NonNull
  public final View position3;

  @NonNull
  public final View position4;

  @NonNull
  public final View position5;

  public OctoMainTabsIndicatorBinding(@NonNull View rootView, @NonNull View indicator,
      @NonNull View position1, @NonNull View position2, @NonNull View position3,
      @NonNull View position4, @NonNull View position5) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.position1 = position1;
    this.position2 = position2;
    this.position3 = position3;
    this.position4 = position4;
    this.position5 = position5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMainTabsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind can find them
    // beneath it.
    inflater.inflate(R.layout.octo_main_tabs_indicator, parent);
    // Binding the parent makes getRoot return the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static OctoMainTabsIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // All six ids are required; the order indicator, position1 to position5 decides which absent
    // id is reported.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.position1;
      View position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.position2;
      View position2 = ViewBindings.findChildViewById(rootView, id);
      if (position2 == null) {
        break missingId;
      }

      id = R.id.position3;
      View position3 = ViewBindings.findChildViewById(rootView, id);
      if (position3 == null) {
        break missingId;
      }

      id = R.id.position4;
      View position4 = ViewBindings.findChildViewById(rootView, id);
      if (position4 == null) {
        break missingId;
      }

      id = R.id.position5;
      View position5 = ViewBindings.findChildViewById(rootView, id);
      if (position5 == null) {
        break missingId;
      }

      return new OctoMainTabsIndicatorBinding(rootView, indicator, position1, position2, position3,
          position4, position5);
    }
    // Example: if position3 is the first missing view, the message is "Missing required view with
    // ID: fr.braratec.octodroid:id/position3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
