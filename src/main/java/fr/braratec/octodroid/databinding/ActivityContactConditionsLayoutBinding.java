/*
 * Holds typed references to the views of the activity_contact_conditions_layout layout, whose root
 * is a LinearLayout. Inflation through either inflate method ends in bind, which can also wrap a
 * tree inflated elsewhere. bind looks up fourteen descendant views by id, including five condition
 * checkboxes and five matching LinearLayout groups. vgContactConditions is not looked up: it is
 * the root itself, so it and rootView refer to one object. Construction happens only when every
 * lookup succeeds.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ActivityContactConditionsLayoutBinding implements ViewBinding {
  /**
   * The outermost LinearLayout, taken from the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BorderImageView btnConfirmationNext;

  @NonNull
  public final AppCompatCheckBox cbxCondition1;

  @NonNull
  public final AppCompatCheckBox cbxCondition2;

  @NonNull
  public final AppCompatCheckBox cbxCondition3;

  @NonNull
  public final AppCompatCheckBox cbxCondition4;

  @NonNull
  public final AppCompatCheckBox cbxCondition5;

  @NonNull
  public final FrameLayout ivButtonFaq;

  @NonNull
  public final FrameLayout ivButtonTutorials;

  @NonNull
  public final DefaultTextView tvContactRules;

  @NonNull
  public final LinearLayout vgCondition1;

  @NonNull
  public final LinearLayout vgCondition2;

  @NonNull
  public final LinearLayout vgCondition3;

  @NonNull
  public final LinearLayout vgCondition4;

  @NonNull
  public final LinearLayout vgCondition5;

  /**
   * Holds the same object as rootView, because bind sets it by casting the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout vgContactConditions;

  /**
   * Assigns each argument as given with no null or type checks. bind is the path that ensures all
   * sixteen references are present.
   */
  public ActivityContactConditionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BorderImageView btnConfirmationNext, @NonNull AppCompatCheckBox cbxCondition1,
      @NonNull AppCompatCheckBox cbxCondition2, @NonNull AppCompatCheckBox cbxCondition3,
      @NonNull AppCompatCheckBox cbxCondition4, @NonNull AppCompatCheckBox cbxCondition5,
      @NonNull FrameLayout ivButtonFaq, @NonNull FrameLayout ivButtonTutorials,
      @NonNull DefaultTextView tvContactRules, @NonNull LinearLayout vgCondition1,
      @NonNull LinearLayout vgCondition2, @NonNull LinearLayout vgCondition3,
      @NonNull LinearLayout vgCondition4, @NonNull LinearLayout vgCondition5,
      @NonNull LinearLayout vgContactConditions) {
    this.rootView = rootView;
    this.btnConfirmationNext = btnConfirmationNext;
    this.cbxCondition1 = cbxCondition1;
    this.cbxCondition2 = cbxCondition2;
    this.cbxCondition3 = cbxCondition3;
    this.cbxCondition4 = cbxCondition4;
    this.cbxCondition5 = cbxCondition5;
    this.ivButtonFaq = ivButtonFaq;
    this.ivButtonTutorials = ivButtonTutorials;
    this.tvContactRules = tvContactRules;
    this.vgCondition1 = vgCondition1;
    this.vgCondition2 = vgCondition2;
    this.vgCondition3 = vgCondition3;
    this.vgCondition4 = vgCondition4;
    this.vgCondition5 = vgCondition5;
    this.vgContactConditions = vgContactConditions;
  }

  /**
   * Returns the LinearLayout root, which a caller attaches or sets as content when inflation did
   * not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivityContactConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is always the layout's
    // own root. If attachToRoot were true, the inflater would return the parent instead, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_contact_conditions_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is invoked on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactConditionsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A null from any lookup breaks out of this labeled block with id still set to the failed id,
    // and construction is skipped. The lookups run from btn_confirmation_next down to
    // vg_condition_5, so when several views are missing the earliest one in that order is named.
    missingId: {
      id = R.id.btn_confirmation_next;
      // The lookup searches below rootView and returns null when no view carries the id. A view of
      // a different class under this id fails with ClassCastException when it is assigned.
      BorderImageView btnConfirmationNext = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmationNext == null) {
        break missingId;
      }

      id = R.id.cbx_condition_1;
      AppCompatCheckBox cbxCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (cbxCondition1 == null) {
        break missingId;
      }

      id = R.id.cbx_condition_2;
      AppCompatCheckBox cbxCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (cbxCondition2 == null) {
        break missingId;
      }

      id = R.id.cbx_condition_3;
      AppCompatCheckBox cbxCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (cbxCondition3 == null) {
        break missingId;
      }

      id = R.id.cbx_condition_4;
      AppCompatCheckBox cbxCondition4 = ViewBindings.findChildViewById(rootView, id);
      if (cbxCondition4 == null) {
        break missingId;
      }

      id = R.id.cbx_condition_5;
      AppCompatCheckBox cbxCondition5 = ViewBindings.findChildViewById(rootView, id);
      if (cbxCondition5 == null) {
        break missingId;
      }

      id = R.id.iv_button_faq;
      FrameLayout ivButtonFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonFaq == null) {
        break missingId;
      }

      id = R.id.iv_button_tutorials;
      FrameLayout ivButtonTutorials = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonTutorials == null) {
        break missingId;
      }

      id = R.id.tv_contact_rules;
      DefaultTextView tvContactRules = ViewBindings.findChildViewById(rootView, id);
      if (tvContactRules == null) {
        break missingId;
      }

      id = R.id.vg_condition_1;
      LinearLayout vgCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (vgCondition1 == null) {
        break missingId;
      }

      id = R.id.vg_condition_2;
      LinearLayout vgCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (vgCondition2 == null) {
        break missingId;
      }

      id = R.id.vg_condition_3;
      LinearLayout vgCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (vgCondition3 == null) {
        break missingId;
      }

      id = R.id.vg_condition_4;
      LinearLayout vgCondition4 = ViewBindings.findChildViewById(rootView, id);
      if (vgCondition4 == null) {
        break missingId;
      }

      id = R.id.vg_condition_5;
      LinearLayout vgCondition5 = ViewBindings.findChildViewById(rootView, id);
      if (vgCondition5 == null) {
        break missingId;
      }

      // Reuses the root rather than searching for it. A root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout vgContactConditions = (LinearLayout) rootView;

      // Reached only after all fourteen lookups have produced non-null views. The root is passed
      // twice, as rootView and as vgContactConditions.
      return new ActivityContactConditionsLayoutBinding((LinearLayout) rootView,
          btnConfirmationNext, cbxCondition1, cbxCondition2, cbxCondition3, cbxCondition4,
          cbxCondition5, ivButtonFaq, ivButtonTutorials, tvContactRules, vgCondition1, vgCondition2,
          vgCondition3, vgCondition4, vgCondition5, vgContactConditions);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled by throwing, so a caller never gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
