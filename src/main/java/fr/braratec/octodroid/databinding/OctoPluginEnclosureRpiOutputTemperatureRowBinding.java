/*
 * Gives typed access to an output row card with two switch and label pairs, for auto-startup and
 * auto-shutdown, plus a name label. inflate builds the row layout and passes its root to bind,
 * which can also wrap a row inflated elsewhere. bind casts the root first, then looks up five
 * children in turn and throws on the first one missing, naming its resource. The binding keeps
 * only view references.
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

public final class OctoPluginEnclosureRpiOutputTemperatureRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same CardView object as rootView.
   */
  @NonNull
  public final CardView cvRpiOutputRow;

  /**
   * Paired with tvRpiOutputAutoshutdown by name only; nothing in this class ties their states
   * together.
   */
  @NonNull
  public final SwitchCompat swRpiOutputAutoshutdown;

  @NonNull
  public final SwitchCompat swRpiOutputAutostartup;

  @NonNull
  public final DefaultTextView tvRpiOutputAutoshutdown;

  @NonNull
  public final DefaultTextView tvRpiOutputAutostartup;

  @NonNull
  public final DefaultTextView tvRpiOutputName;

  public OctoPluginEnclosureRpiOutputTemperatureRowBinding(@NonNull CardView rootView,
      @NonNull CardView cvRpiOutputRow, @NonNull SwitchCompat swRpiOutputAutoshutdown,
      @NonNull SwitchCompat swRpiOutputAutostartup,
      @NonNull DefaultTextView tvRpiOutputAutoshutdown,
      @NonNull DefaultTextView tvRpiOutputAutostartup,
      @NonNull DefaultTextView tvRpiOutputName) {
    this.rootView = rootView;
    this.cvRpiOutputRow = cvRpiOutputRow;
    this.swRpiOutputAutoshutdown = swRpiOutputAutoshutdown;
    this.swRpiOutputAutostartup = swRpiOutputAutostartup;
    this.tvRpiOutputAutoshutdown = tvRpiOutputAutoshutdown;
    this.tvRpiOutputAutostartup = tvRpiOutputAutostartup;
    this.tvRpiOutputName = tvRpiOutputName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputTemperatureRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no parent layout params, so the caller
    // must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputTemperatureRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below on request, and a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_rpi_output_temperature_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputTemperatureRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view.
    missingId: {
      // As the first step, this cast throws ClassCastException for a root that is not a CardView
      // before any child is checked.
      CardView cvRpiOutputRow = (CardView) rootView;

      id = R.id.sw_rpi_output_autoshutdown;
      SwitchCompat swRpiOutputAutoshutdown = ViewBindings.findChildViewById(rootView, id);
      if (swRpiOutputAutoshutdown == null) {
        break missingId;
      }

      id = R.id.sw_rpi_output_autostartup;
      SwitchCompat swRpiOutputAutostartup = ViewBindings.findChildViewById(rootView, id);
      if (swRpiOutputAutostartup == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_autoshutdown;
      DefaultTextView tvRpiOutputAutoshutdown = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputAutoshutdown == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_autostartup;
      DefaultTextView tvRpiOutputAutostartup = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputAutostartup == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_name;
      DefaultTextView tvRpiOutputName = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputName == null) {
        break missingId;
      }

      return new OctoPluginEnclosureRpiOutputTemperatureRowBinding((CardView) rootView,
          cvRpiOutputRow, swRpiOutputAutoshutdown, swRpiOutputAutostartup, tvRpiOutputAutoshutdown,
          tvRpiOutputAutostartup, tvRpiOutputName);
    }
    // Example: with sw_rpi_output_autostartup and tv_rpi_output_name both absent, the checks stop
    // at sw_rpi_output_autostartup, so only its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
