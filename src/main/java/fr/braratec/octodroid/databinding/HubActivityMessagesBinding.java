/*
 * Binds the hub messages layout to typed fields: a ConstraintLayout holding a message card, a
 * validate button and a text view. inflate builds it from R.layout.hub_activity_messages and hands
 * it to bind. The hub layout's binding also calls bind directly on its included copy of this
 * layout. A missing child raises a NullPointerException naming its id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * The root and each child are stored as final fields, so one instance stays tied to a single
 * inflated tree.
 */
public final class HubActivityMessagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnMsgValidate;

  @NonNull
  public final CardView cvMessage;

  @NonNull
  public final DefaultTextView tvSettingHideIcon;

  public HubActivityMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btnMsgValidate, @NonNull CardView cvMessage,
      @NonNull DefaultTextView tvSettingHideIcon) {
    this.rootView = rootView;
    this.btnMsgValidate = btnMsgValidate;
    this.cvMessage = cvMessage;
    this.tvSettingHideIcon = tvSettingHideIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is a separate step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hub_activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivityMessagesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. The order
    // btn_msg_validate, cv_message, tv_setting_hide_icon decides which one is reported first when
    // several are absent.
    missingId: {
      id = R.id.btn_msg_validate;
      DefaultButton btnMsgValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgValidate == null) {
        break missingId;
      }

      id = R.id.cv_message;
      CardView cvMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvMessage == null) {
        break missingId;
      }

      id = R.id.tv_setting_hide_icon;
      DefaultTextView tvSettingHideIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingHideIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new HubActivityMessagesBinding((ConstraintLayout) rootView, btnMsgValidate, cvMessage,
          tvSettingHideIcon);
    }
    // getResourceName turns the numeric id stored before the failed lookup into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
