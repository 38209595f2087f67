/*
 * Binds the quick_action_horizontal layout: a RelativeLayout root holding two plain arrow views, a
 * HorizontalScrollView and a LinearLayout named tracks. inflate builds the views and passes the
 * root to bind. bind finds the four children by ID in order and returns a binding, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class QuickActionHorizontalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed only as View, so any widget carrying the arrow_down ID satisfies the lookup.
   */
  @NonNull
  public final View arrowDown;

  @NonNull
  public final View arrowUp;

  @NonNull
  public final HorizontalScrollView scroller;

  @NonNull
  public final LinearLayout tracks;

  public QuickActionHorizontalBinding(@NonNull RelativeLayout root, @NonNull View arrowDown,
      @NonNull View arrowUp, @NonNull HorizontalScrollView scroller,
      @NonNull LinearLayout tracks) {
    this.root = root;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.scroller = scroller;
    this.tracks = tracks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuickActionHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_action_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it at the missing view's ID. The arrows
    // are checked before the scroller and tracks, so their absence is reported first.
    missingId: {
      id = R.id.arrow_down;
      View arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      View arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.scroller;
      HorizontalScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tracks;
      LinearLayout tracks = ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException here.
      return new QuickActionHorizontalBinding((RelativeLayout) rootView, arrowDown, arrowUp, scroller,
          tracks);
    }
    // Resolves the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
