/*
 * Binds the hub screen layout to typed references: a ConstraintLayout root with a bottom app bar,
 * a floating action button, three circular reveal panels, two recycler lists, a banner, image and
 * text views for the title and the empty-profiles state, and two included sub-layouts. inflate
 * builds the tree from R.layout.hub_activity_layout and passes it to bind. bind finds each
 * required view by id in a fixed order and wraps the two included sub-layouts in their own
 * bindings. It throws a NullPointerException naming the first id it cannot resolve, and otherwise
 * stores everything in final fields for the caller.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.circularreveal.CircularRevealLinearLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.hub.view.TopCircledBannerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class HubActivityLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final CircularRevealLinearLayout crllMessages;

  @NonNull
  public final CircularRevealLinearLayout crllProfiles;

  @NonNull
  public final CircularRevealLinearLayout crllSettings;

  @NonNull
  public final FloatingActionButton fabMore;

  /**
   * This field is a nested binding built from the included messages layout, not a view, so its
   * children are reached through it, as in hubActivityMessages.btnMsgValidate.
   */
  @NonNull
  public final HubActivityMessagesBinding hubActivityMessages;

  /**
   * Nested binding for the included settings layout, created by HubActivitySettingsBinding.bind
   * inside bind below.
   */
  @NonNull
  public final HubActivitySettingsBinding hubActivitySettings;

  @NonNull
  public final AppCompatImageView ivPrintoidHubIcon;

  @NonNull
  public final AppCompatImageView ivPrintoidHubNoProfiles;

  @NonNull
  public final LinearLayout llRecyclerView;

  @NonNull
  public final SimpleRecyclerView rcvManagedProfiles;

  @NonNull
  public final SimpleRecyclerView rcvProfilesSelector;

  /**
   * Typed only as View, so callers get just the plain view API for this banner area;
   * topViewBannerDraw is the separate TopCircledBannerView.
   */
  @NonNull
  public final View topViewBanner;

  @NonNull
  public final TopCircledBannerView topViewBannerDraw;

  @NonNull
  public final DefaultTextView tvPrintoidHubNoProfiles;

  @NonNull
  public final DefaultTextView tvPrintoidHubTitle;

  @NonNull
  public final ConstraintLayout vgNoProfiles;

  /**
   * Holds the same object as rootView, exposed again because the root layout has its own id.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootHub;

  /**
   * Stores references that are already resolved and does no lookups or checks of its own, so bind
   * is the path that ensures every view is present.
   */
  public HubActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull CircularRevealLinearLayout crllMessages,
      @NonNull CircularRevealLinearLayout crllProfiles, @NonNull CircularRevealLinearLayout crllSettings,
      @NonNull FloatingActionButton fabMore,
      @NonNull HubActivityMessagesBinding hubActivityMessages,
      @NonNull HubActivitySettingsBinding hubActivitySettings,
      @NonNull AppCompatImageView ivPrintoidHubIcon,
      @NonNull AppCompatImageView ivPrintoidHubNoProfiles, @NonNull LinearLayout llRecyclerView,
      @NonNull SimpleRecyclerView rcvManagedProfiles, @NonNull SimpleRecyclerView rcvProfilesSelector,
      @NonNull View topViewBanner, @NonNull TopCircledBannerView topViewBannerDraw,
      @NonNull DefaultTextView tvPrintoidHubNoProfiles, @NonNull DefaultTextView tvPrintoidHubTitle,
      @NonNull ConstraintLayout vgNoProfiles, @NonNull ConstraintLayout viewGroupRootHub) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.crllMessages = crllMessages;
    this.crllProfiles = crllProfiles;
    this.crllSettings = crllSettings;
    this.fabMore = fabMore;
    this.hubActivityMessages = hubActivityMessages;
    this.hubActivitySettings = hubActivitySettings;
    this.ivPrintoidHubIcon = ivPrintoidHubIcon;
    this.ivPrintoidHubNoProfiles = ivPrintoidHubNoProfiles;
    this.llRecyclerView = llRecyclerView;
    this.rcvManagedProfiles = rcvManagedProfiles;
    this.rcvProfilesSelector = rcvProfilesSelector;
    this.topViewBanner = topViewBanner;
    this.topViewBannerDraw = topViewBannerDraw;
    this.tvPrintoidHubNoProfiles = tvPrintoidHubNoProfiles;
    this.tvPrintoidHubTitle = tvPrintoidHubTitle;
    this.vgNoProfiles = vgNoProfiles;
    this.viewGroupRootHub = viewGroupRootHub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, LayoutInflater uses the parent only to create matching layout
    // params; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.hub_activity_layout, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: id is assigned before each
    // findChildViewById, so after any break it names the missing view. A new required view must
    // follow the same assign, look up and break pattern to be reported correctly.
    missingId: {
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.crll_messages;
      CircularRevealLinearLayout crllMessages = ViewBindings.findChildViewById(rootView, id);
      if (crllMessages == null) {
        break missingId;
      }

      id = R.id.crll_profiles;
      CircularRevealLinearLayout crllProfiles = ViewBindings.findChildViewById(rootView, id);
      if (crllProfiles == null) {
        break missingId;
      }

      id = R.id.crll_settings;
      CircularRevealLinearLayout crllSettings = ViewBindings.findChildViewById(rootView, id);
      if (crllSettings == null) {
        break missingId;
      }

      id = R.id.fab_more;
      FloatingActionButton fabMore = ViewBindings.findChildViewById(rootView, id);
      if (fabMore == null) {
        break missingId;
      }

      id = R.id.hub_activity_messages;
      // Looked up as a plain View because it is the root of an included layout; its typed children
      // come from the nested bind call below.
      View hubActivityMessages = ViewBindings.findChildViewById(rootView, id);
      if (hubActivityMessages == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views,
      // HubActivityMessagesBinding.bind throws its own NullPointerException naming that child, and
      // the remaining lookups here never run. That bind also casts the included root to
      // ConstraintLayout.
      HubActivityMessagesBinding binding_hubActivityMessages = HubActivityMessagesBinding.bind(hubActivityMessages);

      id = R.id.hub_activity_settings;
      View hubActivitySettings = ViewBindings.findChildViewById(rootView, id);
      if (hubActivitySettings == null) {
        break missingId;
      }
      // Same pattern for the settings include; an exception thrown inside that bind propagates out
      // of this one.
      HubActivitySettingsBinding binding_hubActivitySettings = HubActivitySettingsBinding.bind(hubActivitySettings);

      id = R.id.iv_printoid_hub_icon;
      AppCompatImageView ivPrintoidHubIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintoidHubIcon == null) {
        break missingId;
      }

      id = R.id.iv_printoid_hub_no_profiles;
      AppCompatImageView ivPrintoidHubNoProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintoidHubNoProfiles == null) {
        break missingId;
      }

      id = R.id.ll_recyclerView;
      LinearLayout llRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerView == null) {
        break missingId;
      }

      id = R.id.rcv_managed_profiles;
      SimpleRecyclerView rcvManagedProfiles = ViewBindings.findChildViewById(rootView, id);
      if (rcvManagedProfiles == null) {
        break missingId;
      }

      id = R.id.rcv_profiles_selector;
      SimpleRecyclerView rcvProfilesSelector = ViewBindings.findChildViewById(rootView, id);
      if (rcvProfilesSelector == null) {
        break missingId;
      }

      id = R.id.top_view_banner;
      // Missing here is reported like any typed view, even though the result is kept as a plain
      // View.
      View topViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (topViewBanner == null) {
        break missingId;
      }

      id = R.id.top_view_banner_draw;
      TopCircledBannerView topViewBannerDraw = ViewBindings.findChildViewById(rootView, id);
      if (topViewBannerDraw == null) {
        break missingId;
      }

      id = R.id.tv_printoid_hub_no_profiles;
      DefaultTextView tvPrintoidHubNoProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintoidHubNoProfiles == null) {
        break missingId;
      }

      id = R.id.tv_printoid_hub_title;
      DefaultTextView tvPrintoidHubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintoidHubTitle == null) {
        break missingId;
      }

      id = R.id.vg_no_profiles;
      ConstraintLayout vgNoProfiles = ViewBindings.findChildViewById(rootView, id);
      if (vgNoProfiles == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout viewGroupRootHub = (ConstraintLayout) rootView;

      // Arguments must follow the constructor's parameter order exactly. Several neighbours share
      // a type, such as the three CircularRevealLinearLayout panels and the two SimpleRecyclerView
      // lists, so a swap would still compile and bind the wrong views.
      return new HubActivityLayoutBinding((ConstraintLayout) rootView, bottomAppBar, crllMessages,
          crllProfiles, crllSettings, fabMore, binding_hubActivityMessages, binding_hubActivitySettings,
          ivPrintoidHubIcon, ivPrintoidHubNoProfiles, llRecyclerView, rcvManagedProfiles,
          rcvProfilesSelector, topViewBanner, topViewBannerDraw, tvPrintoidHubNoProfiles,
          tvPrintoidHubTitle, vgNoProfiles, viewGroupRootHub);
    }
    // Reached only through a break; getResourceName maps the stored numeric id to its full
    // resource name (package, type and entry), so a missing fab_more is reported by name rather
    // than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
