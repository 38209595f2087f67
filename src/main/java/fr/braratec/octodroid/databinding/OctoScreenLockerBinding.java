/*
 * Binds the screen-lock overlay, a RelativeLayout root holding an unlock image and a locked card.
 * The inflate overloads inflate R.layout.octo_screen_locker and pass the root to bind. bind looks
 * up the image and then the card, and throws naming the first one absent. The root is stored as
 * both rootView and viewGroupRootScreenlocker.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoScreenLockerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivUnlock;

  @NonNull
  public final CardView llLocked;

  /**
   * Alias of rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout viewGroupRootScreenlocker;

  public OctoScreenLockerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivUnlock, @NonNull CardView llLocked,
      @NonNull RelativeLayout viewGroupRootScreenlocker) {
    this.rootView = rootView;
    this.ivUnlock = ivUnlock;
    this.llLocked = llLocked;
    this.viewGroupRootScreenlocker = viewGroupRootScreenlocker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoScreenLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoScreenLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false so the returned view is this layout's root. The parent only
    // supplies layout params, and addView attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_screen_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoScreenLockerBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.iv_unlock;
      AppCompatImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      // Reached only when ivUnlock was found. A missing card here leaves id as R.id.ll_locked for
      // the message.
      id = R.id.ll_locked;
      CardView llLocked = ViewBindings.findChildViewById(rootView, id);
      if (llLocked == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout throws ClassCastException here.
      RelativeLayout viewGroupRootScreenlocker = (RelativeLayout) rootView;

      return new OctoScreenLockerBinding((RelativeLayout) rootView, ivUnlock, llLocked,
          viewGroupRootScreenlocker);
    }
    // The numeric id of the failed lookup becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
