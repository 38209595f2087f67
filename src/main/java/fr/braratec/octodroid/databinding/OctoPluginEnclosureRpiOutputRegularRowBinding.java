/*
 * Gives typed access to an output row card with three switch and label pairs, for enable,
 * auto-startup and auto-shutdown, plus a name label. inflate creates the row layout and passes its
 * root to bind, which also works on a row already inflated. bind casts the root first, then looks
 * up seven children in turn and throws on the first one missing, naming its resource. The binding
 * holds only view references and no other state.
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

public final class OctoPluginEnclosureRpiOutputRegularRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same CardView object as rootView.
   */
  @NonNull
  public final CardView cvRpiOutputRow;

  /**
   * Each switch matches the label with the same suffix only by name; nothing in this class links
   * the two.
   */
  @NonNull
  public final SwitchCompat swRpiOutputAutoshutdown;

  @NonNull
  public final SwitchCompat swRpiOutputAutostartup;

  @NonNull
  public final SwitchCompat swRpiOutputEnable;

  @NonNull
  public final DefaultTextView tvRpiOutputAutoshutdown;

  @NonNull
  public final DefaultTextView tvRpiOutputAutostartup;

  @NonNull
  public final DefaultTextView tvRpiOutputEnable;

  @NonNull
  public final DefaultTextView tvRpiOutputName;

  public OctoPluginEnclosureRpiOutputRegularRowBinding(@NonNull CardView rootView,
      @NonNull CardView cvRpiOutputRow, @NonNull SwitchCompat swRpiOutputAutoshutdown,
      @NonNull SwitchCompat swRpiOutputAutostartup, @NonNull SwitchCompat swRpiOutputEnable,
      @NonNull DefaultTextView tvRpiOutputAutoshutdown,
      @NonNull DefaultTextView tvRpiOutputAutostartup,
      @NonNull DefaultTextView tvRpiOutputEnable, @NonNull DefaultTextView tvRpiOutputName) {
    this.rootView = rootView;
    this.cvRpiOutputRow = cvRpiOutputRow;
    this.swRpiOutputAutoshutdown = swRpiOutputAutoshutdown;
    this.swRpiOutputAutostartup = swRpiOutputAutostartup;
    this.swRpiOutputEnable = swRpiOutputEnable;
    this.tvRpiOutputAutoshutdown = tvRpiOutputAutoshutdown;
    this.tvRpiOutputAutostartup = tvRpiOutputAutostartup;
    this.tvRpiOutputEnable = tvRpiOutputEnable;
    this.tvRpiOutputName = tvRpiOutputName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputRegularRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent layout params, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputRegularRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root while attach stays
    // false; the addView below attaches it on request and throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.octo_plugin_enclosure_rpi_output_regular_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginEnclosureRpiOutputRegularRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id on the view
    // that was not found.
    missingId: {
      // Because this cast comes first, a root that is not a CardView throws ClassCastException
      // before any child is looked up.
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

      id = R.id.sw_rpi_output_enable;
      SwitchCompat swRpiOutputEnable = ViewBindings.findChildViewById(rootView, id);
      if (swRpiOutputEnable == null) {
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

      id = R.id.tv_rpi_output_enable;
      DefaultTextView tvRpiOutputEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputEnable == null) {
        break missingId;
      }

      id = R.id.tv_rpi_output_name;
      DefaultTextView tvRpiOutputName = ViewBindings.findChildViewById(rootView, id);
      if (tvRpiOutputName == null) {
        break missingId;
      }

      return new OctoPluginEnclosureRpiOutputRegularRowBinding((CardView) rootView, cvRpiOutputRow,
          swRpiOutputAutoshutdown, swRpiOutputAutostartup, swRpiOutputEnable,
          tvRpiOutputAutoshutdown, tvRpiOutputAutostartup, tvRpiOutputEnable, tvRpiOutputName);
    }
    // Example: with tv_rpi_output_enable and tv_rpi_output_name both absent, the checks stop at
    // tv_rpi_output_enable, so only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
