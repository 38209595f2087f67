/*
 * Holds typed references to the views of the activity_contact_form_layout layout, whose root is a
 * LinearLayout. Both inflate methods lead to bind, which looks up five descendant views by id. It
 * then reuses the root as vgContactForm, so that field and rootView are the same object. If any
 * lookup returns null, bind throws instead of building a binding.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ActivityContactFormLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BorderImageView btnSendEmail;

  @NonNull
  public final CardView cvForm;

  @NonNull
  public final DefaultEditText edtMessage;

  @NonNull
  public final DefaultTextView tvContactRules;

  @NonNull
  public final DefaultTextView tvLogsAttached;

  /**
   * The same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout vgContactForm;

  public ActivityContactFormLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BorderImageView btnSendEmail, @NonNull CardView cvForm,
      @NonNull DefaultEditText edtMessage, @NonNull DefaultTextView tvContactRules,
      @NonNull DefaultTextView tvLogsAttached, @NonNull LinearLayout vgContactForm) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.cvForm = cvForm;
    this.edtMessage = edtMessage;
    this.tvContactRules = tvContactRules;
    this.tvLogsAttached = tvLogsAttached;
    this.vgContactForm = vgContactForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root. The parent only
    // shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_contact_form_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFormLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The lookups run in the fixed order btn_send_email, cv_form, edt_message, tv_contact_rules,
    // tv_logs_attached. The first null breaks out of the block with id set to that view, so only
    // the earliest missing one is reported.
    missingId: {
      id = R.id.btn_send_email;
      // The lookup returns null when no descendant has the id. A view of another class under this
      // id fails with ClassCastException at assignment.
      BorderImageView btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.cv_form;
      CardView cvForm = ViewBindings.findChildViewById(rootView, id);
      if (cvForm == null) {
        break missingId;
      }

      id = R.id.edt_message;
      DefaultEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.tv_contact_rules;
      DefaultTextView tvContactRules = ViewBindings.findChildViewById(rootView, id);
      if (tvContactRules == null) {
        break missingId;
      }

      id = R.id.tv_logs_attached;
      DefaultTextView tvLogsAttached = ViewBindings.findChildViewById(rootView, id);
      if (tvLogsAttached == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all five
      // lookups have already passed.
      LinearLayout vgContactForm = (LinearLayout) rootView;

      return new ActivityContactFormLayoutBinding((LinearLayout) rootView, btnSendEmail, cvForm,
          edtMessage, tvContactRules, tvLogsAttached, vgContactForm);
    }
    // The failed id is converted to its full resource name before the exception is thrown, so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
