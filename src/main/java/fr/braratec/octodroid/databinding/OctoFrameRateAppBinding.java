/*
 * Turns the rate-app layout into a view tree and gives callers typed, final references to its
 * parts. bind resolves three button cards, a Lottie animation view and three text views by id. All
 * seven lookups are required, and the first one that fails ends bind with a NullPointerException
 * naming that id. The root CardView is stored both as rootView and as viewGroupRootRateApp.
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

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFrameRateAppBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView btnLater;

  @NonNull
  public final CardView btnNegative;

  @NonNull
  public final CardView btnPositive;

  @NonNull
  public final LottieAnimationView ivAnimation;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvNegative;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final CardView viewGroupRootRateApp;

  /**
   * Keeps the references exactly as given and checks none of them; the non-null guarantee comes
   * from bind.
   */
  public OctoFrameRateAppBinding(@NonNull CardView rootView, @NonNull CardView btnLater,
                                  @NonNull CardView btnNegative, @NonNull CardView btnPositive,
                                  @NonNull LottieAnimationView ivAnimation,
                                  @NonNull DefaultTextView tvMessage,
                                  @NonNull DefaultTextView tvNegative, @NonNull DefaultTextView tvTitle,
                                  @NonNull CardView viewGroupRootRateApp) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.ivAnimation = ivAnimation;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvTitle = tvTitle;
    this.viewGroupRootRateApp = viewGroupRootRateApp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFrameRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout parameters until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFrameRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching is left to the addView call below; that call needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.octo_frame_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFrameRateAppBinding bind(@NonNull View rootView) {
    // Always holds the id most recently tried; if tv_title were the only absent view, the break
    // happens with id equal to R.id.tv_title, and the message ends with that view's resource name.
    int id;
    // All checks live inside this labelled block, so a single failed lookup skips the constructor
    // call entirely.
    missingId: {
      id = R.id.btn_later;
      CardView btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      CardView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CardView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      LottieAnimationView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.tv_message;
      DefaultTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      DefaultTextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after all seven lookups, so a root that is not a CardView is reported with a
      // ClassCastException only once every child has been found.
      CardView viewGroupRootRateApp = (CardView) rootView;

      return new OctoFrameRateAppBinding((CardView) rootView, btnLater, btnNegative, btnPositive,
          ivAnimation, tvMessage, tvNegative, tvTitle, viewGroupRootRateApp);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
