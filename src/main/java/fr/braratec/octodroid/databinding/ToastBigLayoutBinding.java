/*
 * Binds the big toast layout: a CardView root holding two guidelines, a flag image, an icon image
 * and a message text view. Both inflate paths create the layout and pass it to bind. bind collects
 * the five children in a fixed order and returns one object that gives direct access to all of
 * them. If any child is absent it throws instead.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class ToastBigLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Guideline guidelineEndBig;

  @NonNull
  public final Guideline guidelineStartBig;

  @NonNull
  public final AppCompatImageView ivToastFlagBig;

  @NonNull
  public final AppCompatImageView ivToastIconBig;

  @NonNull
  public final DefaultTextView tvToastMessageBig;

  /**
   * This is not a separate child view. bind fills it with the same root CardView it passes as
   * rootView, so both fields point to one object.
   */
  @NonNull
  public final CardView viewGroupRootToastBig;

  public ToastBigLayoutBinding(@NonNull CardView rootView, @NonNull Guideline guidelineEndBig,
      @NonNull Guideline guidelineStartBig, @NonNull AppCompatImageView ivToastFlagBig,
      @NonNull AppCompatImageView ivToastIconBig, @NonNull DefaultTextView tvToastMessageBig,
      @NonNull CardView viewGroupRootToastBig) {
    this.rootView = rootView;
    this.guidelineEndBig = guidelineEndBig;
    this.guidelineStartBig = guidelineStartBig;
    this.ivToastFlagBig = ivToastFlagBig;
    this.ivToastIconBig = ivToastIconBig;
    this.tvToastMessageBig = tvToastMessageBig;
    this.viewGroupRootToastBig = viewGroupRootToastBig;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only provides layout parameters. The explicit addView
    // then attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_big_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBigLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in the listed order and stop at the first miss. Example: if both guidelines are
    // found but iv_toast_flag_big is not, id still holds R.id.iv_toast_flag_big at the break. The
    // message names that ID, and the icon and message views are never searched.
    missingId: {
      id = R.id.guideline_end_big;
      Guideline guidelineEndBig = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndBig == null) {
        break missingId;
      }

      id = R.id.guideline_start_big;
      Guideline guidelineStartBig = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartBig == null) {
        break missingId;
      }

      id = R.id.iv_toast_flag_big;
      AppCompatImageView ivToastFlagBig = ViewBindings.findChildViewById(rootView, id);
      if (ivToastFlagBig == null) {
        break missingId;
      }

      id = R.id.iv_toast_icon_big;
      AppCompatImageView ivToastIconBig = ViewBindings.findChildViewById(rootView, id);
      if (ivToastIconBig == null) {
        break missingId;
      }

      id = R.id.tv_toast_message_big;
      DefaultTextView tvToastMessageBig = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessageBig == null) {
        break missingId;
      }

      // The root is cast to CardView here and again in the constructor call. A root of any other
      // type gives ClassCastException after all five lookups succeed, rather than the missing-view
      // error.
      CardView viewGroupRootToastBig = (CardView) rootView;

      return new ToastBigLayoutBinding((CardView) rootView, guidelineEndBig, guidelineStartBig,
          ivToastFlagBig, ivToastIconBig, tvToastMessageBig, viewGroupRootToastBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
