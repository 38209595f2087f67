/*
 * Gives typed access to one output row card holding a name label, a duty-cycle text field and a
 * send button. inflate creates the row, adds it to a parent only on request, then hands the root
 * to bind; bind alone can wrap a card inflated elsewhere. Children are looked up in a fixed order,
 * and the first absent one stops binding with an exception.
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

public final class OctoPluginEnclosureRpiOutputPwmRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnSend;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final CardView cvRpiOutputRow;

  @NonNull
  public final DefaultEditText etDutyCycle;

  @NonNull
  public final DefaultTextView tvRpiOutputName;

  public OctoPluginEnclosureRpiOutputPwmRowBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnSend, @NonNull CardView cvRpiOutputRow,
      @NonNull DefaultEditText etDutyCycle, @NonNull DefaultTextView tvRpiOutputName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cvRpiOutputRow = cvRpiOutputRow;
    this.etDutyCycle = etDutyCycle;
    this.tvRpiOutputName = tvRpiOutputName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputPwmRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays unattached, so the caller
    // must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputPwmRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent reaches addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_rpi_output_pwm_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputPwmRowBinding bind(@NonNull View rootView) {
    int id;
    // Checks run btn_send, et_duty_cycle, tv_rpi_output_name in that order; a break leaves id on
    // the first missing one, which is the only one reported.
    missingId: {
      id = R.id.btn_send;
      DefaultButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView, but only after btn_send was
      // found.
      CardView cvRpiOutputRow = (CardView) rootView;

      id = R.id.et_duty_cycle;
      DefaultEditText etDutyCycle = ViewBindings.findChildViewById(rootView, id);
      if (etDutyCycle == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_name;
      DefaultTextView tvRpiOutputName = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputName == null) {
        break missingId;
      }

      return new OctoPluginEnclosureRpiOutputPwmRowBinding((CardView) rootView, btnSend,
          cvRpiOutputRow, etDutyCycle, tvRpiOutputName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
