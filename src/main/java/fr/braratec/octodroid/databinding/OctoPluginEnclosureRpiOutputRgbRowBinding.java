/*
 * Binds an output row card that has a name label, three text fields for red, green and blue, and a
 * send button. inflate creates the row, adds it to a parent only on request, and hands the root to
 * bind. bind looks the children up in a set order and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginEnclosureRpiOutputRgbRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnSend;

  /**
   * Same object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final CardView cvRpiOutputRow;

  @NonNull
  public final DefaultEditText etBlue;

  @NonNull
  public final DefaultEditText etGreen;

  @NonNull
  public final DefaultEditText etRed;

  @NonNull
  public final DefaultTextView tvRpiOutputName;

  public OctoPluginEnclosureRpiOutputRgbRowBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnSend, @NonNull CardView cvRpiOutputRow,
      @NonNull DefaultEditText etBlue, @NonNull DefaultEditText etGreen,
      @NonNull DefaultEditText etRed, @NonNull DefaultTextView tvRpiOutputName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cvRpiOutputRow = cvRpiOutputRow;
    this.etBlue = etBlue;
    this.etGreen = etGreen;
    this.etRed = etRed;
    this.tvRpiOutputName = tvRpiOutputName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputRgbRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputRgbRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_rpi_output_rgb_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputRgbRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.btn_send;
      DefaultButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, but only once btn_send was
      // found.
      CardView cvRpiOutputRow = (CardView) rootView;

      // The colour fields are looked up blue, then green, then red, which decides which one is
      // reported when several are missing.
      id = R.id.et_blue;
      DefaultEditText etBlue = ViewBindings.findChildViewById(rootView, id);
      if (etBlue == null) {
        break missingId;
      }

      id = R.id.et_green;
      DefaultEditText etGreen = ViewBindings.findChildViewById(rootView, id);
      if (etGreen == null) {
        break missingId;
      }

      id = R.id.et_red;
      DefaultEditText etRed = ViewBindings.findChildViewById(rootView, id);
      if (etRed == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_name;
      DefaultTextView tvRpiOutputName = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputName == null) {
        break missingId;
      }

      return new OctoPluginEnclosureRpiOutputRgbRowBinding((CardView) rootView, btnSend,
          cvRpiOutputRow, etBlue, etGreen, etRed, tvRpiOutputName);
    }
    // Example: with et_green and et_red absent, the et_green check breaks first, so id is
    // R.id.et_green and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
