/*
 * Binds the commands tutorial page: a ConstraintLayout root with three FrameLayouts, a
 * LinearLayout, a CardView, a ScrollView and six text views. Both inflate overloads produce a tree
 * and pass it to bind. bind searches for all twelve children by ID in a fixed order. It returns
 * them with the root in one object, or throws on the first ID it cannot find.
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

public final class TutorialPageCommandsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAction1;

  @NonNull
  public final FrameLayout btnAction2;

  @NonNull
  public final FrameLayout btnAction3;

  @NonNull
  public final DefaultTextView defaultTextView;

  @NonNull
  public final LinearLayout linearLayout;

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

  @NonNull
  public final DefaultTextView tvMessage4;

  @NonNull
  public final DefaultTextView tvVersionIndicator;

  /**
   * Stores the root and twelve children exactly as given, without checking them. The null checks
   * are done by bind before it calls this constructor.
   */
  public TutorialPageCommandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAction1, @NonNull FrameLayout btnAction2,
      @NonNull FrameLayout btnAction3, @NonNull DefaultTextView defaultTextView,
      @NonNull LinearLayout linearLayout, @NonNull CardView parallaxContent,
      @NonNull ScrollView scrollview, @NonNull DefaultTextView tvMessage1,
      @NonNull DefaultTextView tvMessage2, @NonNull DefaultTextView tvMessage3,
      @NonNull DefaultTextView tvMessage4, @NonNull DefaultTextView tvVersionIndicator) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.defaultTextView = defaultTextView;
    this.linearLayout = linearLayout;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
    this.tvMessage3 = tvMessage3;
    this.tvMessage4 = tvMessage4;
    this.tvVersionIndicator = tvVersionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is laid out with no parent container's layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent only supplies layout parameters. Attachment
    // is done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_page_commands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageCommandsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // All twelve lookups run in sequence. Example: if tv_message_3 is missing, id holds
    // R.id.tv_message_3 at the break, and tv_message_4 and tv_version_indicator are never
    // searched. Because only the first miss is reported, adding that ID back can expose the next
    // missing one.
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

      id = R.id.defaultTextView;
      DefaultTextView defaultTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // R.id.parallaxContent and R.id.scrollview are the same ID constants that
      // TutorialPageBasicToolsBinding looks up. Each binding searches only under its own root, so
      // the two pages do not clash here.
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

      id = R.id.tv_message_4;
      DefaultTextView tvMessage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage4 == null) {
        break missingId;
      }

      id = R.id.tv_version_indicator;
      DefaultTextView tvVersionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionIndicator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all twelve children are found. A root of
      // another type throws ClassCastException instead of the missing-view error.
      return new TutorialPageCommandsBinding((ConstraintLayout) rootView, btnAction1, btnAction2,
          btnAction3, defaultTextView, linearLayout, parallaxContent, scrollview, tvMessage1,
          tvMessage2, tvMessage3, tvMessage4, tvVersionIndicator);
    }
    // getResourceName turns the int ID back into its resource name for the message. It runs only
    // on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
