/*
 * Binds the donation dialog layout to typed fields: four buttons, a card, an image and two text
 * views, all required. inflate creates the tree from R.layout.octo_donate_dialog_layout and passes
 * its root to bind. bind looks each child up by id and returns a binding only when every one is
 * found; otherwise it throws, naming the first absent id. The one-argument inflate passes no
 * parent and leaves the root unattached.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoDonateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btn1;

  @NonNull
  public final DefaultButton btn2;

  @NonNull
  public final DefaultButton btn3;

  @NonNull
  public final DefaultButton btn4;

  @NonNull
  public final CardView cvDonate;

  @NonNull
  public final AppCompatImageView ivDonate;

  @NonNull
  public final DefaultTextView tvInfo;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Only stores references and performs no null check of its own; bind is the path that guarantees
   * each view was found.
   */
  public OctoDonateDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btn1, @NonNull DefaultButton btn2, @NonNull DefaultButton btn3,
      @NonNull DefaultButton btn4, @NonNull CardView cvDonate, @NonNull AppCompatImageView ivDonate,
      @NonNull DefaultTextView tvInfo, @NonNull DefaultTextView tvLabel) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.cvDonate = cvDonate;
    this.ivDonate = ivDonate;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDonateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDonateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_donate_dialog_layout, parent, false);
    // Attaching here, after an inflate with attach false, keeps the returned root the layout's own
    // root rather than the parent, which bind needs because it casts that root to
    // ConstraintLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDonateDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first is
      // reported, btn_1 before btn_2 and so on through tv_label.
      id = R.id.btn_1;
      DefaultButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      DefaultButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      DefaultButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      DefaultButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.cv_donate;
      CardView cvDonate = ViewBindings.findChildViewById(rootView, id);
      if (cvDonate == null) {
        break missingId;
      }

      id = R.id.iv_donate;
      AppCompatImageView ivDonate = ViewBindings.findChildViewById(rootView, id);
      if (ivDonate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      DefaultTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast rather than searched; a root that is not a ConstraintLayout throws
      // ClassCastException here, only after all eight children were found.
      return new OctoDonateDialogLayoutBinding((ConstraintLayout) rootView, btn1, btn2, btn3, btn4,
          cvDonate, ivDonate, tvInfo, tvLabel);
    }
    // For example, if btn_3 and tv_info are both absent, the break happens at btn_3, so the
    // message ends with a resource name of the form package:id/btn_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
