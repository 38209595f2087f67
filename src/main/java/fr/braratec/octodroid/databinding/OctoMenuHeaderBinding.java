/*
 * Exposes the menu header's views as typed fields: a ConstraintLayout root plus three image views,
 * a bordered image view and two text views. inflate creates the layout and delegates to bind. bind
 * checks six children in declaration order and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name. Only a layout containing all six yields an
 * instance, and the root is stored twice, as rootView and as header.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoMenuHeaderBinding implements ViewBinding  {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull

  public final ConstraintLayout header;

  @NonNull

  public final AppCompatImageView ivArrowProfiles;

  @NonNull

  public final BorderImageView ivDiscoverInfos;

  @NonNull

  public final AppCompatImageView ivDiscoverPremium;

  @NonNull

  public final AppCompatImageView ivHeader;

  @NonNull

  public final DefaultTextView tvDiscoverySubtitle;

  @NonNull

  public final DefaultTextView tvDiscoveryTitle;

  /**
   * Parameters follow the field order, with rootView first and header second, even though both
   * receive the same view.
   */
  public OctoMenuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView ivArrowProfiles,
      @NonNull BorderImageView ivDiscoverInfos, @NonNull AppCompatImageView ivDiscoverPremium,
      @NonNull AppCompatImageView ivHeader, @NonNull DefaultTextView tvDiscoverySubtitle,
      @NonNull DefaultTextView tvDiscoveryTitle) {
    this.rootView = rootView;
    this.header = header;
    this.ivArrowProfiles = ivArrowProfiles;
    this.ivDiscoverInfos = ivDiscoverInfos;
    this.ivDiscoverPremium = ivDiscoverPremium;
    this.ivHeader = ivHeader;
    this.tvDiscoverySubtitle = tvDiscoverySubtitle;
    this.tvDiscoveryTitle = tvDiscoveryTitle;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the returned view the layout root; with true the inflater would return the
    // parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.octo_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one exit: a break leaves the block with id set to the view that was
    // not found.
    missingId: {
      ConstraintLayout header = (ConstraintLayout) rootView;

      // The order of checks decides which id is reported when several are absent. With both
      // iv_header and tv_discovery_title missing, only iv_header is named.
      id = R.id.iv_arrow_profiles;
      AppCompatImageView ivArrowProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowProfiles == null) {
        break missingId;
      }

      // The variable's type drives the generic lookup, so a view with this id that is not a
      // BorderImageView fails here with ClassCastException.
      id = R.id.iv_discover_infos;
      BorderImageView ivDiscoverInfos = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverInfos == null) {
        break missingId;
      }

      id = R.id.iv_discover_premium;
      AppCompatImageView ivDiscoverPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverPremium == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_discovery_subtitle;
      DefaultTextView tvDiscoverySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverySubtitle == null) {
        break missingId;
      }

      id = R.id.tv_discovery_title;
      DefaultTextView tvDiscoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveryTitle == null) {
        break missingId;
      }

      return new OctoMenuHeaderBinding((ConstraintLayout) rootView, header, ivArrowProfiles,
          ivDiscoverInfos, ivDiscoverPremium, ivHeader, tvDiscoverySubtitle, tvDiscoveryTitle);
    }
    // Turns the failing numeric id into its full resource name so the message identifies the view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
