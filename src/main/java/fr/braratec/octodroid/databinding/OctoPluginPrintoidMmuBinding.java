/*
 * Holds typed references to the views of the octo_plugin_printoid_mmu layout: a CardView root with
 * an image, a title text, an info text, and a snooze button beside a duration input. inflate
 * creates the layout and forwards its root to bind, which finds each child by id. At the first
 * view bind cannot find, it throws a NullPointerException carrying that view's resource name, so a
 * binding it returns has no null field.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginPrintoidMmuBinding implements ViewBinding {
  /**
   * The inflated root. bind stores the same CardView in cvPrintoidPluginMmu as well.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnMmuSnooze;

  @NonNull
  public final CardView cvPrintoidPluginMmu;

  @NonNull
  public final DefaultTextInputEditText etMmuSnoozeDuration;

  @NonNull
  public final AppCompatImageView ivPluginPrintoidMmu;

  @NonNull
  public final TextInputLayout tilMmuDuration;

  @NonNull
  public final DefaultTextView tvPluginPrintoidMmuInfo;

  @NonNull
  public final DefaultTextView tvPluginPrintoidMmuTitle;

  /**
   * Assigns the given references as they are, with no checks; bind is where presence is checked.
   */
  public OctoPluginPrintoidMmuBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnMmuSnooze, @NonNull CardView cvPrintoidPluginMmu,
      @NonNull DefaultTextInputEditText etMmuSnoozeDuration,
      @NonNull AppCompatImageView ivPluginPrintoidMmu, @NonNull TextInputLayout tilMmuDuration,
      @NonNull DefaultTextView tvPluginPrintoidMmuInfo,
      @NonNull DefaultTextView tvPluginPrintoidMmuTitle) {
    this.rootView = rootView;
    this.btnMmuSnooze = btnMmuSnooze;
    this.cvPrintoidPluginMmu = cvPrintoidPluginMmu;
    this.etMmuSnoozeDuration = etMmuSnoozeDuration;
    this.ivPluginPrintoidMmu = ivPluginPrintoidMmu;
    this.tilMmuDuration = tilMmuDuration;
    this.tvPluginPrintoidMmuInfo = tvPluginPrintoidMmuInfo;
    this.tvPluginPrintoidMmuTitle = tvPluginPrintoidMmuTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidMmuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidMmuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated card is what bind receives. When attachToParent
    // is true, a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_mmu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to be a CardView with all six child ids beneath it. A missing child gives a
   * NullPointerException, and a root of another type gives ClassCastException.
   */
  @NonNull
  public static OctoPluginPrintoidMmuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The only exit to the throw is a break from a failed lookup; when every view is found, the
    // method returns inside this block.
    missingId: {
      id = R.id.btn_mmu_snooze;
      DefaultButton btnMmuSnooze = ViewBindings.findChildViewById(rootView, id);
      if (btnMmuSnooze == null) {
        break missingId;
      }

      // The card id is on the root itself, which findChildViewById does not search, so the root is
      // cast here, after the snooze button has been found.
      CardView cvPrintoidPluginMmu = (CardView) rootView;

      id = R.id.et_mmu_snooze_duration;
      DefaultTextInputEditText etMmuSnoozeDuration = ViewBindings.findChildViewById(rootView, id);
      if (etMmuSnoozeDuration == null) {
        break missingId;
      }

      id = R.id.iv_plugin_printoid_mmu;
      AppCompatImageView ivPluginPrintoidMmu = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginPrintoidMmu == null) {
        break missingId;
      }

      id = R.id.til_mmu_duration;
      TextInputLayout tilMmuDuration = ViewBindings.findChildViewById(rootView, id);
      if (tilMmuDuration == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_mmu_info;
      DefaultTextView tvPluginPrintoidMmuInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidMmuInfo == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_mmu_title;
      DefaultTextView tvPluginPrintoidMmuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidMmuTitle == null) {
        break missingId;
      }

      return new OctoPluginPrintoidMmuBinding((CardView) rootView, btnMmuSnooze, cvPrintoidPluginMmu,
          etMmuSnoozeDuration, ivPluginPrintoidMmu, tilMmuDuration, tvPluginPrintoidMmuInfo,
          tvPluginPrintoidMmuTitle);
    }
    // id names the lookup that failed. For example, if til_mmu_duration is absent, the message
    // ends with package:id/til_mmu_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
