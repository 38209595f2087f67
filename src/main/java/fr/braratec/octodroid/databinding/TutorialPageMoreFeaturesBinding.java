/*
 * Wraps the tutorial_page_more_features layout in an object with final references to its root
 * ConstraintLayout and three child views. The inflate overloads build the tree and delegate to
 * bind. bind looks up each child under the root and throws a NullPointerException naming the first
 * missing id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class TutorialPageMoreFeaturesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final DefaultTextView tvVersionIndicator;

  public TutorialPageMoreFeaturesBinding(@NonNull ConstraintLayout root,
      @NonNull CardView parallaxContent, @NonNull ScrollView scrollview,
      @NonNull DefaultTextView tvVersionIndicator) {
    this.root = root;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
    this.tvVersionIndicator = tvVersionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialPageMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageMoreFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached: with a non-null parent the root still gets layout params suited to that
    // parent. Attaching is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.tutorial_page_more_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageMoreFeaturesBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      // The parallaxContent and scrollview ids also occur in the other tutorial page bindings, but
      // the search stays under this rootView.
      id = R.id.parallaxContent;
      CardView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_version_indicator;
      DefaultTextView tvVersionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionIndicator == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new TutorialPageMoreFeaturesBinding((ConstraintLayout) rootView, parallaxContent,
          scrollview, tvVersionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
