/*
 * Turns the push communication layout into a view tree and gives callers typed, final references
 * to its three button cards, its image and its two text views. inflate builds the tree and passes
 * it to bind, which looks up each child by id and passes them to the constructor. The center
 * guideline is the only optional view. Any other view that is not found makes bind throw a
 * NullPointerException naming its id. The root must be a CardView and is also exposed as
 * viewGroupRootPushCommunication.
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

public final class OctoFramePushCommunicationBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView btnNegative;

  @NonNull
  public final CardView btnNeutral;

  @NonNull
  public final CardView btnPositive;

  /**
   * May be null: bind does not check this lookup, so a layout without guideline_center still
   * binds, and callers must test this field before using it.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvNegative;

  /**
   * Refers to the root card itself, the same object returned by getRoot().
   */
  @NonNull
  public final CardView viewGroupRootPushCommunication;

  /**
   * Declares guidelineCenter nullable and the other arguments non-null, but enforces neither; only
   * bind verifies the lookups.
   */
  public OctoFramePushCommunicationBinding(@NonNull CardView rootView, @NonNull CardView btnNegative,
                                            @NonNull CardView btnNeutral, @NonNull CardView btnPositive,
                                            @Nullable Guideline guidelineCenter,
                                            @NonNull AppCompatImageView ivPicture,
                                            @NonNull DefaultTextView tvMessage,
                                            @NonNull DefaultTextView tvNegative,
                                            @NonNull CardView viewGroupRootPushCommunication) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.guidelineCenter = guidelineCenter;
    this.ivPicture = ivPicture;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.viewGroupRootPushCommunication = viewGroupRootPushCommunication;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFramePushCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFramePushCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root card;
    // attaching happens separately below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.octo_frame_push_communication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFramePushCommunicationBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup that fails jumps to the end of this block, past the return, to the
    // exception that reports the current id.
    missingId: {
      id = R.id.btn_negative;
      CardView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_neutral;
      CardView btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CardView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // id is set here even though no check follows; if guideline_center is absent, id is
      // overwritten with iv_picture before the next possible break, so the error never names the
      // optional guideline.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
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

      // A cast of the root, not a child lookup; it throws ClassCastException if the root is not a
      // CardView, and it runs only after all six required children were found.
      CardView viewGroupRootPushCommunication = (CardView) rootView;

      return new OctoFramePushCommunicationBinding((CardView) rootView, btnNegative, btnNeutral,
          btnPositive, guidelineCenter, ivPicture, tvMessage, tvNegative,
          viewGroupRootPushCommunication);
    }
    // Builds the error message from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
