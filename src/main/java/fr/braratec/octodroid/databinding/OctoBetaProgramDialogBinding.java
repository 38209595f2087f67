/*
 * Binds the octo_beta_program_dialog layout, a LinearLayout root with two DefaultEditText fields,
 * so a caller can read the email and username entries through typed fields. inflate expands the
 * resource and passes the root to bind, which looks up editText_email and then editText_username,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;

public final class OctoBetaProgramDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultEditText editTextEmail;

  @NonNull
  public final DefaultEditText editTextUsername;

  public OctoBetaProgramDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultEditText editTextEmail, @NonNull DefaultEditText editTextUsername) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextUsername = editTextUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoBetaProgramDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoBetaProgramDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.octo_beta_program_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoBetaProgramDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing id for the message.
    int id;
    missingId: {
      id = R.id.editText_email;
      DefaultEditText editTextEmail = (DefaultEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_username;
      DefaultEditText editTextUsername = (DefaultEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both fields are found.
      return new OctoBetaProgramDialogBinding((LinearLayout) rootView, editTextEmail,
          editTextUsername);
    }
    // For example, if only editText_username is missing, id was reassigned before its lookup, so
    // the message names editText_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
