/*
 * Binds the basic-tools tutorial page: a ConstraintLayout root containing a CardView and a
 * ScrollView. inflate builds the layout and passes its root to bind, which finds the two children
 * by ID and returns them with the root. If either child is missing, bind throws.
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

public final class TutorialPageBasicToolsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  public TutorialPageBasicToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView parallaxContent, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageBasicToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageBasicToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater while still giving it parent lets parent set layout parameters
    // without attaching. addView then attaches the root when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.tutorial_page_basic_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageBasicToolsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // parallaxContent is checked before scrollview, so when both are missing only parallaxContent
    // is named in the error.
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

      // The root cast happens last. A root of another type throws ClassCastException only after
      // both children have been found.
      return new TutorialPageBasicToolsBinding((ConstraintLayout) rootView, parallaxContent,
          scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
