/*
 * Holds typed references to the views of one WeMo row card: an enable switch, six text views and
 * the card itself. The inflate overloads load the row layout and hand its root to bind, which
 * checks each required child in turn. bind either returns the filled holder or throws, naming the
 * first id it could not find. The root must be a CardView, and it is kept both as rootView and as
 * cvWemo, which are the same object, so code may use either name.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Fields are set once in the constructor and never reassigned, so a holder stays tied to the view
 * tree it was bound from; a new row view needs its own call to bind.
 */
public final class OctoPluginWemoRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cvWemo;

  @NonNull
  public final SwitchCompat swEnableWemo;

  @NonNull
  public final DefaultTextView tvEnablePsu;

  @NonNull
  public final DefaultTextView tvWemoIp;

  @NonNull
  public final DefaultTextView tvWemoStatus;

  @NonNull
  public final DefaultTextView tvWemoStatusIp;

  @NonNull
  public final DefaultTextView tvWemoStatusValue;

  @NonNull
  public final DefaultTextView tvWemoWarning;

  public OctoPluginWemoRowLayoutBinding(@NonNull CardView rootView, @NonNull CardView cvWemo,
      @NonNull SwitchCompat swEnableWemo, @NonNull DefaultTextView tvEnablePsu,
      @NonNull DefaultTextView tvWemoIp, @NonNull DefaultTextView tvWemoStatus,
      @NonNull DefaultTextView tvWemoStatusIp, @NonNull DefaultTextView tvWemoStatusValue,
      @NonNull DefaultTextView tvWemoWarning) {
    this.rootView = rootView;
    this.cvWemo = cvWemo;
    this.swEnableWemo = swEnableWemo;
    this.tvEnablePsu = tvEnablePsu;
    this.tvWemoIp = tvWemoIp;
    this.tvWemoStatus = tvWemoStatus;
    this.tvWemoStatusIp = tvWemoStatusIp;
    this.tvWemoStatusValue = tvWemoStatusValue;
    this.tvWemoWarning = tvWemoWarning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginWemoRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginWemoRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the layout params, and the view is added by hand below when
    // asked; a null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.octo_plugin_wemo_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginWemoRowLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The cast happens before any child lookup, so a root that is not a CardView throws
      // ClassCastException before a single id is checked, and cvWemo needs no id search of its
      // own.
      CardView cvWemo = (CardView) rootView;

      // Seven children are checked in this order, and the order decides which id is reported; if
      // tv_wemo_ip and tv_wemo_warning are both absent, the block breaks at tv_wemo_ip, and
      // tv_wemo_warning is never looked up.
      id = R.id.sw_enable_wemo;
      SwitchCompat swEnableWemo = ViewBindings.findChildViewById(rootView, id);
      if (swEnableWemo == null) {
        break missingId;
      }

      id = R.id.tv_enable_psu;
      DefaultTextView tvEnablePsu = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePsu == null) {
        break missingId;
      }

      id = R.id.tv_wemo_ip;
      DefaultTextView tvWemoIp = ViewBindings.findChildViewById(rootView, id);
      if (tvWemoIp == null) {
        break missingId;
      }

      id = R.id.tv_wemo_status;
      DefaultTextView tvWemoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWemoStatus == null) {
        break missingId;
      }

      id = R.id.tv_wemo_status_ip;
      DefaultTextView tvWemoStatusIp = ViewBindings.findChildViewById(rootView, id);
      if (tvWemoStatusIp == null) {
        break missingId;
      }

      id = R.id.tv_wemo_status_value;
      DefaultTextView tvWemoStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWemoStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_wemo_warning;
      DefaultTextView tvWemoWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWemoWarning == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null views, so every field of the
      // holder meets its NonNull contract.
      return new OctoPluginWemoRowLayoutBinding((CardView) rootView, cvWemo, swEnableWemo,
          tvEnablePsu, tvWemoIp, tvWemoStatus, tvWemoStatusIp, tvWemoStatusValue, tvWemoWarning);
    }
    // This is only reached through a break, with id left at the failing lookup; getResourceName
    // gives the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
