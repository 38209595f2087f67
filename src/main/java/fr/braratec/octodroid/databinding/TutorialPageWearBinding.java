/*
 * Binds the tutorial_page_wear layout: inflate builds the view tree and hands it to bind, which
 * looks up five required children and wraps them with the root in one object. If a child is
 * missing, bind throws and names the first absent id instead of returning an object with nulls.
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

public final class TutorialPageWearBinding implements ViewBinding {
  /**
   * Root received by bind, cast to ConstraintLayout; a different root class fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final DefaultTextView tvMessage1;

  @NonNull
  public final DefaultTextView tvMessage2;

  @NonNull
  public final DefaultTextView tvMessage3;

  /**
   * Stores the references without checks; bind supplies non-null views.
   */
  public TutorialPageWearBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView parallaxContent, @NonNull ScrollView scrollview,
      @NonNull DefaultTextView tvMessage1, @NonNull DefaultTextView tvMessage2,
      @NonNull DefaultTextView tvMessage3) {
    this.rootView = rootView;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageWearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root even when parent is given, because attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.tutorial_page_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageWearBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    // Lookup order decides the report: if both scrollview and tv_message_3 are missing, only
    // scrollview is named.
    missingId: {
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

      id = R.id.tv_message_1;
      DefaultTextView tvMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_message_2;
      DefaultTextView tvMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_message_3;
      DefaultTextView tvMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage3 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new TutorialPageWearBinding((ConstraintLayout) rootView, parallaxContent, scrollview,
          tvMessage1, tvMessage2, tvMessage3);
    }
    // id still holds the value set just before the failed lookup, so the message names that exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
