/*
 * Gives typed access to the views of one octo_plugin_enclosure_rpi_input_temperature_row, whose
 * root is a CardView. The row holds two DefaultButtons, two DefaultEditTexts and three
 * DefaultTextViews. The inflate overloads inflate the row layout and pass its root to bind, and
 * bind can also wrap a row view inflated elsewhere. bind requires all seven children and throws on
 * the first one missing; the root itself is exposed both as rootView and as cvRpiOutputRow.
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

public final class OctoPluginEnclosureRpiInputTemperatureRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnSendHumidity;

  @NonNull
  public final DefaultButton btnSendTemperature;

  /**
   * This is the same object as rootView: bind casts the root instead of searching for a child with
   * this id.
   */
  @NonNull
  public final CardView cvRpiOutputRow;

  @NonNull
  public final DefaultEditText etHumidity;

  @NonNull
  public final DefaultEditText etTemperature;

  @NonNull
  public final DefaultTextView tvRpiInputHumidity;

  @NonNull
  public final DefaultTextView tvRpiInputTemperature;

  @NonNull
  public final DefaultTextView tvRpiOutputName;

  /**
   * The constructor stores the references without any check; only bind guarantees that all of them
   * belong to one inflated row.
   */
  public OctoPluginEnclosureRpiInputTemperatureRowBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnSendHumidity, @NonNull DefaultButton btnSendTemperature,
      @NonNull CardView cvRpiOutputRow, @NonNull DefaultEditText etHumidity,
      @NonNull DefaultEditText etTemperature, @NonNull DefaultTextView tvRpiInputHumidity,
      @NonNull DefaultTextView tvRpiInputTemperature, @NonNull DefaultTextView tvRpiOutputName) {
    this.rootView = rootView;
    this.btnSendHumidity = btnSendHumidity;
    this.btnSendTemperature = btnSendTemperature;
    this.cvRpiOutputRow = cvRpiOutputRow;
    this.etHumidity = etHumidity;
    this.etTemperature = etTemperature;
    this.tvRpiInputHumidity = tvRpiInputHumidity;
    this.tvRpiInputTemperature = tvRpiInputTemperature;
    this.tvRpiOutputName = tvRpiOutputName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginEnclosureRpiInputTemperatureRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from until a
    // caller adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureRpiInputTemperatureRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the row is added once, through addView below, and
    // only on request.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_rpi_input_temperature_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureRpiInputTemperatureRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: btn_send_humidity, btn_send_temperature, et_humidity,
    // et_temperature, tv_rpi_input_humidity, tv_rpi_input_temperature, tv_rpi_output_name. A break
    // leaves id at the first absent one; for example, a row without et_temperature and
    // tv_rpi_output_name reports et_temperature.
    missingId: {
      id = R.id.btn_send_humidity;
      // A view of another class at this id makes the assignment throw ClassCastException instead
      // of the missing-view error.
      DefaultButton btnSendHumidity = ViewBindings.findChildViewById(rootView, R.id.btn_send_humidity);
      if (btnSendHumidity == null) {
        break missingId;
      }

      id = R.id.btn_send_temperature;
      DefaultButton btnSendTemperature = ViewBindings.findChildViewById(rootView, R.id.btn_send_temperature);
      if (btnSendTemperature == null) {
        break missingId;
      }

      // This cast comes between lookups without changing id and cannot break out, but a root that
      // is not a CardView throws ClassCastException here, after both buttons were found.
      CardView cvRpiOutputRow = (CardView) rootView;

      id = R.id.et_humidity;
      DefaultEditText etHumidity = ViewBindings.findChildViewById(rootView, R.id.et_humidity);
      if (etHumidity == null) {
        break missingId;
      }

      id = R.id.et_temperature;
      DefaultEditText etTemperature = ViewBindings.findChildViewById(rootView, R.id.et_temperature);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.tv_rpi_input_humidity;
      DefaultTextView tvRpiInputHumidity = ViewBindings.findChildViewById(rootView, R.id.tv_rpi_input_humidity);
      if (tvRpiInputHumidity == null) {
        break missingId;
      }

      id = R.id.tv_rpi_input_temperature;
      DefaultTextView tvRpiInputTemperature = ViewBindings.findChildViewById(rootView, R.id.tv_rpi_input_temperature);
      if (tvRpiInputTemperature == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_name;
      DefaultTextView tvRpiOutputName = ViewBindings.findChildViewById(rootView, R.id.tv_rpi_output_name);
      if (tvRpiOutputName == null) {
        break missingId;
      }

      // The root is cast to CardView again for the rootView argument, so both root fields refer to
      // the same view.
      return new OctoPluginEnclosureRpiInputTemperatureRowBinding((CardView) rootView, btnSendHumidity,
          btnSendTemperature, cvRpiOutputRow, etHumidity, etTemperature, tvRpiInputHumidity,
          tvRpiInputTemperature, tvRpiOutputName);
    }
    // id still holds the last id tried, so the name looked up is the missing child's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
