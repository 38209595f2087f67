/*
 * Collects the creation card layout's views into typed fields. inflate builds the view tree from
 * its layout resource and passes the root to bind, which looks up the card, illustration, command
 * container, name and price views by id in that order. If all five are found, they are stored with
 * the root, cast to LinearLayout, in final fields. Otherwise bind throws a NullPointerException
 * whose message carries the resource name of the first missing id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.SquareWImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCultsEngineCreationCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SquareWImageView ivIllustration;

  @NonNull
  public final RelativeLayout llCommandContainer;

  @NonNull
  public final DefaultTextView tvName;

  @NonNull
  public final DefaultTextView tvPrice;

  public OctoCultsEngineCreationCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull SquareWImageView ivIllustration,
      @NonNull RelativeLayout llCommandContainer,
      @NonNull DefaultTextView tvName, @NonNull DefaultTextView tvPrice) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivIllustration = ivIllustration;
    this.llCommandContainer = llCommandContainer;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCultsEngineCreationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineCreationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is honoured by addView below, so a null
    // parent with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.octo_cults_engine_creation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineCreationCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if tv_name and tv_price are both absent, the message
      // names only tv_name.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iv_illustration;
      SquareWImageView ivIllustration = ViewBindings.findChildViewById(rootView, id);
      if (ivIllustration == null) {
        break missingId;
      }

      id = R.id.ll_command_container;
      RelativeLayout llCommandContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommandContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DefaultTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      DefaultTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. Any other root type ends in
      // a ClassCastException rather than the missing-view exception.
      return new OctoCultsEngineCreationCardBinding((LinearLayout) rootView, cardView,
          ivIllustration, llCommandContainer, tvName, tvPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
