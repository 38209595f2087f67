/*
 * Resolves the views of the tutorial_page_streaming layout once and keeps them in final public
 * fields. inflate creates the tree from the layout resource, optionally attaches it to a parent,
 * and passes it to bind. bind can also be called alone on an existing tree. It checks ten required
 * children one after another, then builds the object, or throws as soon as one child is absent.
 * getRoot returns the top ConstraintLayout, which hosts everything the fields point to.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Every field refers into one view tree, so the references stay valid only while that tree is in
 * use.
 */
public final class TutorialPageStreamingBinding implements ViewBinding {
  /**
   * This field is the view passed to bind, cast to ConstraintLayout; any other root type fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three action fields must be FrameLayout or a subclass, because each lookup assigns its
   * result to that type unchecked.
   */
  @NonNull
  public final FrameLayout btnAction1;

  @NonNull
  public final FrameLayout btnAction2;

  @NonNull
  public final FrameLayout btnAction3;

  @NonNull
  public final DefaultTextView defaultTextView9;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final DefaultTextView tvMessage1;

  @NonNull
  public final DefaultTextView tvMessage2;

  @NonNull
  public final DefaultTextView tvVersionIndicator;

  /**
   * Accepts the views as given without validating them; bind is the path that ensures they are
   * non-null.
   */
  public TutorialPageStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAction1, @NonNull FrameLayout btnAction2,
      @NonNull FrameLayout btnAction3, @NonNull DefaultTextView defaultTextView9,
      @NonNull LinearLayout linearLayout5, @NonNull CardView parallaxContent,
      @NonNull ScrollView scrollview, @NonNull DefaultTextView tvMessage1,
      @NonNull DefaultTextView tvMessage2, @NonNull DefaultTextView tvVersionIndicator) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.defaultTextView9 = defaultTextView9;
    this.linearLayout5 = linearLayout5;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvVersionIndicator = tvVersionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller places the root into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the call returns the inflated root rather than
    // parent; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.tutorial_page_streaming, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the inflated root as the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageStreamingBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    // Searches the root's children for each id in turn, so the cost grows with the number of
    // required views.
    missingId: {
      id = R.id.btn_action_1;
      FrameLayout btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      FrameLayout btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btn_action_3;
      FrameLayout btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = R.id.defaultTextView9;
      DefaultTextView defaultTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      CardView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      // scrollview is typed as ScrollView, so a different widget with this id makes bind throw
      // ClassCastException instead of the missing-view exception.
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

      id = R.id.tv_version_indicator;
      DefaultTextView tvVersionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionIndicator == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so the constructor never receives a null
      // child.
      return new TutorialPageStreamingBinding((ConstraintLayout) rootView, btnAction1, btnAction2,
          btnAction3, defaultTextView9, linearLayout5, parallaxContent, scrollview, tvMessage1,
          tvMessage2, tvVersionIndicator);
    }
    // If, for example, tv_message_2 is missing, id still holds it, and getResourceName turns it
    // into the qualified name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
