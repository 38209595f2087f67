/*
 * Binds the regular toast layout: a CardView root with start and end guidelines, a flag image, an
 * icon image and a message text view. Both inflate overloads end in bind. bind checks for each
 * required child in turn and builds an object holding them all, so callers never search the tree
 * themselves. A layout lacking any of these IDs makes bind throw.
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

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivToastFlag;

  @NonNull
  public final AppCompatImageView ivToastIcon;

  @NonNull
  public final DefaultTextView tvToastMessage;

  /**
   * bind sets this to the root CardView itself, the same object as rootView, not to a child found
   * by ID.
   */
  @NonNull
  public final CardView viewGroupRootToast;

  public ToastLayoutBinding(@NonNull CardView rootView, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatImageView ivToastFlag,
      @NonNull AppCompatImageView ivToastIcon, @NonNull DefaultTextView tvToastMessage,
      @NonNull CardView viewGroupRootToast) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivToastFlag = ivToastFlag;
    this.ivToastIcon = ivToastIcon;
    this.tvToastMessage = tvToastMessage;
    this.viewGroupRootToast = viewGroupRootToast;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view, while parent still shapes its layout
    // parameters. Attachment happens only through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Example: if the four earlier views exist and tv_toast_message does not, id ends as
    // R.id.tv_toast_message. The break skips the constructor, and the exception below reports that
    // single name. Only the first missing ID is ever reported.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_toast_flag;
      AppCompatImageView ivToastFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivToastFlag == null) {
        break missingId;
      }

      id = R.id.iv_toast_icon;
      AppCompatImageView ivToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToastIcon == null) {
        break missingId;
      }

      id = R.id.tv_toast_message;
      DefaultTextView tvToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToastMessage == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException. This happens only after
      // every lookup has passed.
      CardView viewGroupRootToast = (CardView) rootView;

      return new ToastLayoutBinding((CardView) rootView, guidelineEnd, guidelineStart, ivToastFlag,
          ivToastIcon, tvToastMessage, viewGroupRootToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
