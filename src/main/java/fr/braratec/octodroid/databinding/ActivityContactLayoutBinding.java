/*
 * Wraps an inflated contact screen in one object holding typed references to its guidelines, icon,
 * title, content group, underline and two nested sub-layout bindings. Callers either use an
 * inflate overload, which builds the view tree and hands it to bind, or call bind directly on an
 * existing tree. bind looks up each child by id in a fixed order and builds the instance only when
 * every required view is present. The first absent view aborts the whole bind with an exception
 * naming its id. All fields are final, so the references stay fixed for the binding's lifetime.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ActivityContactLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ActivityContactConditionsLayoutBinding contactConditions;

  @NonNull
  public final ActivityContactFormLayoutBinding contactForm;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Nullable because bind looks this guideline up without any presence check; callers must test it
   * before use.
   */
  @Nullable
  public final Guideline guidelineIconLeft;

  @NonNull
  public final Guideline guidelineIconRight;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final DefaultTextView tvContactTitle;

  /**
   * Holds the same object as root, because bind assigns the root view itself to both fields.
   */
  @NonNull
  public final ConstraintLayout vgContactActivityRoot;

  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final View viewUnderline;

  public ActivityContactLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ActivityContactConditionsLayoutBinding contactConditions,
      @NonNull ActivityContactFormLayoutBinding contactForm,
      @NonNull Guideline guidelineBottom, @Nullable Guideline guidelineIconLeft,
      @NonNull Guideline guidelineIconRight, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivAppIcon, @NonNull DefaultTextView tvContactTitle,
      @NonNull ConstraintLayout vgContactActivityRoot, @NonNull ConstraintLayout vgContent,
      @NonNull View viewUnderline) {
    this.root = root;
    this.contactConditions = contactConditions;
    this.contactForm = contactForm;
    this.guidelineBottom = guidelineBottom;
    this.guidelineIconLeft = guidelineIconLeft;
    this.guidelineIconRight = guidelineIconRight;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivAppIcon = ivAppIcon;
    this.tvContactTitle = tvContactTitle;
    this.vgContactActivityRoot = vgContactActivityRoot;
    this.vgContent = vgContent;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view manually lets the parent shape the layout params while the
    // flag alone decides attachment; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each required lookup, so after a break out of the labelled block it
    // still names the view that was not found.
    int id;
    missingId: {
      id = R.id.contact_conditions;
      View contactConditions = ViewBindings.findChildViewById(rootView, id);
      if (contactConditions == null) {
        break missingId;
      }
      // The contact_conditions child is bound by its own binding class, so any failure inside that
      // sub-layout surfaces from this nested bind call rather than from the check above.
      ActivityContactConditionsLayoutBinding binding_contactConditions = ActivityContactConditionsLayoutBinding.bind(contactConditions);

      id = R.id.contact_form;
      View contactForm = ViewBindings.findChildViewById(rootView, id);
      if (contactForm == null) {
        break missingId;
      }
      ActivityContactFormLayoutBinding binding_contactForm = ActivityContactFormLayoutBinding.bind(contactForm);

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      // No null check and no id update here: a missing guideline_icon_left leaves the field null
      // instead of aborting the bind.
      Guideline guidelineIconLeft = ViewBindings.findChildViewById(rootView, R.id.guideline_icon_left);

      id = R.id.guideline_icon_right;
      Guideline guidelineIconRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconRight == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_contact_title;
      DefaultTextView tvContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContactTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the lookup helper searches beneath
      // rootView; a root that is not a ConstraintLayout throws ClassCastException here instead of
      // the missing-id error.
      ConstraintLayout vgContactActivityRoot = (ConstraintLayout) rootView;

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; rootView is passed twice, as root and
      // as vgContactActivityRoot.
      return new ActivityContactLayoutBinding((ConstraintLayout) rootView, binding_contactConditions,
          binding_contactForm, guidelineBottom, guidelineIconLeft, guidelineIconRight, guidelineLeft,
          guidelineRight, guidelineTop, ivAppIcon, tvContactTitle, vgContactActivityRoot, vgContent,
          viewUnderline);
    }
    // getResourceName turns the numeric id into a readable resource name, so a missing
    // contact_form yields a message ending in id/contact_form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
