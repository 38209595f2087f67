/*
 * Holds typed references to one output row card: its send button, its name label and the card
 * itself. inflate builds the row layout and hands the root to bind, which can also wrap a row
 * inflated elsewhere. bind finds each required child before the constructor runs.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginEnclosureRpiOutputButtonRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnSend;

  /**
   * Same CardView object as rootView; bind fills both by casting the root.
   */
  @NonNull
  public final CardView cvRpiOutputRow;

  @NonNull
  public final DefaultTextView tvRpiOutputName;

  public OctoPluginEnclosureRpiOutputButtonRowBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnSend, @NonNull CardView cvRpiOutputRow,
      @NonNull DefaultTextView tvRpiOutputName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cvRpiOutputRow = cvRpiOutputRow;
    this.tvRpiOutputName = tvRpiOutputName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputButtonRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputButtonRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done below by hand, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_rpi_output_button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; with
    // btn_send and tv_rpi_output_name both absent, btn_send is reported since it is checked first.
    missingId: {
      id = R.id.btn_send;
      DefaultButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, but only once btn_send was
      // found.
      CardView cvRpiOutputRow = (CardView) rootView;

      id = R.id.tv_rpi_output_name;
      DefaultTextView tvRpiOutputName = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputName == null) {
        break missingId;
      }

      return new OctoPluginEnclosureRpiOutputButtonRowBinding((CardView) rootView, btnSend,
          cvRpiOutputRow, tvRpiOutputName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
