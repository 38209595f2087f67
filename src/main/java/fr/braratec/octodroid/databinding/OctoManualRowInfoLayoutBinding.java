/*
 * Gives typed access to the views of an info row whose root is a CardView. inflate builds the
 * layout, optionally attaches it to a parent, and hands it to bind. bind looks up the logo,
 * description and name children in that order, and either returns a binding holding them or throws
 * a NullPointerException naming the first one absent. The card root fills both rootView and
 * cardViewManualRowContainer.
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

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Manual row info layout binding
 **/

public final class OctoManualRowInfoLayoutBinding implements ViewBinding  {

  @NonNull
  public final CardView rootView;

  /**
   * Same instance as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final CardView cardViewManualRowContainer;

  @NonNull
  public final AppCompatImageView ivManualLogo;

  @NonNull
  public final DefaultTextView tvManualDesc;

  @NonNull
  public final DefaultTextView tvManualName;

  public OctoManualRowInfoLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewManualRowContainer, @NonNull AppCompatImageView ivManualLogo,
      @NonNull DefaultTextView tvManualDesc, @NonNull DefaultTextView tvManualName) {
    this.rootView = rootView;
    this.cardViewManualRowContainer = cardViewManualRowContainer;
    this.ivManualLogo = ivManualLogo;
    this.tvManualDesc = tvManualDesc;
    this.tvManualName = tvManualName;
  }

  @Override

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoManualRowInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoManualRowInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added afterwards, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.octo_manual_row_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoManualRowInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a CardView.
      CardView cardViewManualRowContainer = (CardView) rootView;

      // Each lookup overwrites id before searching, so at the break it names exactly the child
      // that failed. For example, a layout lacking tv_manual_desc passes the logo check and then
      // reports tv_manual_desc.
      id = R.id.iv_manual_logo;
      AppCompatImageView ivManualLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivManualLogo == null) {
        break missingId;
      }

      id = R.id.tv_manual_desc;
      DefaultTextView tvManualDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvManualDesc == null) {
        break missingId;
      }

      id = R.id.tv_manual_name;
      DefaultTextView tvManualName = ViewBindings.findChildViewById(rootView, id);
      if (tvManualName == null) {
        break missingId;
      }

      return new OctoManualRowInfoLayoutBinding((CardView) rootView, cardViewManualRowContainer,
          ivManualLogo, tvManualDesc, tvManualName);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
