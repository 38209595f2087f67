/*
 * Inflates or wraps the profile selector activity layout and exposes its banners, icons, texts,
 * list container and list as typed final fields. Both inflate overloads end in bind. bind resolves
 * the eleven required children by id and only then calls the constructor, so no field of a
 * returned instance is null. The root must be a ConstraintLayout, and it fills both rootView and
 * viewGroupRootProfileSelector. The constructor itself only stores references.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.hub.view.BottomBannerView;
import fr.braratec.octodroid.hub.view.TopCircledBannerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

public final class OctoPrinterProfileSelectorActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id passes bind; the same holds for
   * topViewBanner.
   */
  @NonNull
  public final View bottomViewBanner;

  @NonNull
  public final BottomBannerView bottomViewBannerDraw;

  @NonNull
  public final AppCompatImageView ivPrintoidHubIcon;

  @NonNull
  public final AppCompatImageView ivPrintoidIcon;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final View topViewBanner;

  @NonNull
  public final TopCircledBannerView topViewBannerDraw;

  @NonNull
  public final AppCompatTextView tvPrintoidHubDesc;

  @NonNull
  public final AppCompatTextView tvPrintoidHubTitle;

  @NonNull
  public final AppCompatTextView tvPrintoidTitle;

  /**
   * Refers to the same object as rootView, because bind assigns both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootProfileSelector;

  /**
   * Takes every view unchecked; bind passes the same root as the first and last arguments, so
   * direct callers must keep the two in step themselves.
   */
  public OctoPrinterProfileSelectorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomViewBanner, @NonNull BottomBannerView bottomViewBannerDraw,
      @NonNull AppCompatImageView ivPrintoidHubIcon, @NonNull AppCompatImageView ivPrintoidIcon,
      @NonNull LinearLayout llRecyclerView, @NonNull SimpleRecyclerView recyclerView,
      @NonNull View topViewBanner, @NonNull TopCircledBannerView topViewBannerDraw,
      @NonNull AppCompatTextView tvPrintoidHubDesc, @NonNull AppCompatTextView tvPrintoidHubTitle,
      @NonNull AppCompatTextView tvPrintoidTitle,
      @NonNull ConstraintLayout viewGroupRootProfileSelector) {
    this.rootView = rootView;
    this.bottomViewBanner = bottomViewBanner;
    this.bottomViewBannerDraw = bottomViewBannerDraw;
    this.ivPrintoidHubIcon = ivPrintoidHubIcon;
    this.ivPrintoidIcon = ivPrintoidIcon;
    this.llRecyclerView = llRecyclerView;
    this.recyclerView = recyclerView;
    this.topViewBanner = topViewBanner;
    this.topViewBannerDraw = topViewBannerDraw;
    this.tvPrintoidHubDesc = tvPrintoidHubDesc;
    this.tvPrintoidHubTitle = tvPrintoidHubTitle;
    this.tvPrintoidTitle = tvPrintoidTitle;
    this.viewGroupRootProfileSelector = viewGroupRootProfileSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes from the XML are not applied to the returned
   * view.
   */
  @NonNull
  public static OctoPrinterProfileSelectorActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPrinterProfileSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root, not
    // parent.
    View root = inflater.inflate(R.layout.octo_printer_profile_selector_activity, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so on a missing child the root stays added to parent while the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static OctoPrinterProfileSelectorActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // The eleven lookups run in the order written here. If both top_view_banner and
    // tv_printoid_title are absent, the message names top_view_banner because it is checked first.
    missingId: {
      id = R.id.bottom_view_banner;
      View bottomViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewBanner == null) {
        break missingId;
      }

      id = R.id.bottom_view_banner_draw;
      // The found view is cast to the declared type at this assignment, so an id bound to another
      // class throws ClassCastException here rather than taking the missing-id path.
      BottomBannerView bottomViewBannerDraw = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewBannerDraw == null) {
        break missingId;
      }

      id = R.id.iv_printoid_hub_icon;
      AppCompatImageView ivPrintoidHubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintoidHubIcon == null) {
        break missingId;
      }

      id = R.id.iv_printoid_icon;
      AppCompatImageView ivPrintoidIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintoidIcon == null) {
        break missingId;
      }

      // ll_recyclerView and recyclerView are separate ids. Both are searched for anywhere below
      // the root, so recyclerView can be nested inside llRecyclerView and still be found.
      id = R.id.ll_recyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view_banner;
      View topViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (topViewBanner == null) {
        break missingId;
      }

      id = R.id.top_view_banner_draw;
      TopCircledBannerView topViewBannerDraw = ViewBindings.findChildViewById(rootView, id);
      if (topViewBannerDraw == null) {
        break missingId;
      }

      id = R.id.tv_printoid_hub_desc;
      AppCompatTextView tvPrintoidHubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintoidHubDesc == null) {
        break missingId;
      }

      id = R.id.tv_printoid_hub_title;
      AppCompatTextView tvPrintoidHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintoidHubTitle == null) {
        break missingId;
      }

      id = R.id.tv_printoid_title;
      AppCompatTextView tvPrintoidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintoidTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so missing children are reported before a
      // wrong root class causes ClassCastException.
      ConstraintLayout viewGroupRootProfileSelector = (ConstraintLayout) rootView;

      return new OctoPrinterProfileSelectorActivityBinding((ConstraintLayout) rootView,
          bottomViewBanner, bottomViewBannerDraw, ivPrintoidHubIcon, ivPrintoidIcon, llRecyclerView,
          recyclerView, topViewBanner, topViewBannerDraw, tvPrintoidHubDesc, tvPrintoidHubTitle,
          tvPrintoidTitle, viewGroupRootProfileSelector);
    }
    // Converts the numeric id of the first missing view into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so it also escapes both inflate overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
