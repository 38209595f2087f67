/*
 * Holds typed references to the views of the command screen layout, so callers reach them without
 * repeated lookups. The short inflate overload calls the full one, which inflates
 * octo_command_layout and hands the root to bind. bind can also be called on a root that is
 * already inflated. bind looks up each view by ID in a fixed order and stops at the first required
 * view it cannot find. Two views are optional and may end up null. Every field is final and set
 * once in the constructor.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * A view binding class for the layout {@code /res/layout/octo_command_layout.xml}.
 */
public final class OctoCommandLayoutBinding implements ViewBinding
{
    /**
     * The view passed to bind; getRoot returns it, and viewGroupRootCommands holds the same
     * object.
     */
    public final @NonNull View rootView;
    public final @NonNull CardView cardViewPrinterProfile;
    public final @NonNull SimpleRecyclerView commandsDatabaseRecycler;
    public final @NonNull FrameLayout cvCommandsDatabaseContainer;
    public final @NonNull FrameLayout cvTerminalContainer;
    /**
     * Null when the inflated layout has no view with ID fl_direct_command_sender, so callers must
     * check it before use.
     */
    public final @Nullable FrameLayout flDirectCommandSender;
    public final @NonNull SimpleRecyclerView gridView;
    /**
     * May be null in the same way, because bind never checks its lookup.
     */
    public final @Nullable Guideline guidelineCenter;
    public final @NonNull BorderImageView ivAddCommand;
    public final @NonNull BorderImageView ivConfigCommands;
    public final @NonNull AppCompatImageView ivFeatureIcon;
    public final @NonNull BorderImageView ivHelp;
    public final @NonNull BorderImageView ivSave;
    public final @NonNull BorderImageView ivSystemCommands;
    public final @NonNull LinearLayout llHistoryContainer;
    public final @NonNull SimpleRecyclerView recyclerViewHistory;
    public final @NonNull ScrollView svGcodeCommandDetails;
    public final @NonNull SimpleRecyclerView terminal;
    public final @NonNull DefaultTextView tvCommandListEmpty;
    public final @NonNull DefaultTextView tvCommandListNoFavs;
    public final @NonNull DefaultTextView tvCommandsDatabaseRecyclerEmpty;
    public final @NonNull DefaultTextView tvGcodeCommandDetails;
    public final @NonNull DefaultTextView tvLabel;
    /**
     * Same instance as rootView: bind assigns the root to both fields instead of looking this one
     * up.
     */
    public final @NonNull View viewGroupRootCommands;

    public OctoCommandLayoutBinding(@NonNull View rootView, @NonNull CardView cardViewPrinterProfile,
        @NonNull SimpleRecyclerView commandsDatabaseRecycler,
        @NonNull FrameLayout cvCommandsDatabaseContainer, @NonNull FrameLayout cvTerminalContainer,
        @Nullable FrameLayout flDirectCommandSender, @NonNull SimpleRecyclerView gridView,
        @Nullable Guideline guidelineCenter, @NonNull BorderImageView ivAddCommand,
        @NonNull BorderImageView ivConfigCommands, @NonNull AppCompatImageView ivFeatureIcon,
        @NonNull BorderImageView ivHelp, @NonNull BorderImageView ivSave,
        @NonNull BorderImageView ivSystemCommands, @NonNull LinearLayout llHistoryContainer,
        @NonNull SimpleRecyclerView recyclerViewHistory, @NonNull ScrollView svGcodeCommandDetails,
        @NonNull SimpleRecyclerView terminal, @NonNull DefaultTextView tvCommandListEmpty,
        @NonNull DefaultTextView tvCommandListNoFavs,
        @NonNull DefaultTextView tvCommandsDatabaseRecyclerEmpty,
        @NonNull DefaultTextView tvGcodeCommandDetails, @NonNull DefaultTextView tvLabel,
        @NonNull View viewGroupRootCommands) {
      this.rootView = rootView;
      this.cardViewPrinterProfile = cardViewPrinterProfile;
      this.commandsDatabaseRecycler = commandsDatabaseRecycler;
      this.cvCommandsDatabaseContainer = cvCommandsDatabaseContainer;
      this.cvTerminalContainer = cvTerminalContainer;
      this.flDirectCommandSender = flDirectCommandSender;
      this.gridView = gridView;
      this.guidelineCenter = guidelineCenter;
      this.ivAddCommand = ivAddCommand;
      this.ivConfigCommands = ivConfigCommands;
      this.ivFeatureIcon = ivFeatureIcon;
      this.ivHelp = ivHelp;
      this.ivSave = ivSave;
      this.ivSystemCommands = ivSystemCommands;
      this.llHistoryContainer = llHistoryContainer;
      this.recyclerViewHistory = recyclerViewHistory;
      this.svGcodeCommandDetails = svGcodeCommandDetails;
      this.terminal = terminal;
      this.tvCommandListEmpty = tvCommandListEmpty;
      this.tvCommandListNoFavs = tvCommandListNoFavs;
      this.tvCommandsDatabaseRecyclerEmpty = tvCommandsDatabaseRecyclerEmpty;
      this.tvGcodeCommandDetails = tvGcodeCommandDetails;
      this.tvLabel = tvLabel;
      this.viewGroupRootCommands = viewGroupRootCommands;
    }

  @Override
  @NonNull
  public View getRoot() {
    // Typed as plain View because bind accepts any root without a cast, unlike the row bindings
    // below.
    return rootView;
  }

  @NonNull
  public static OctoCommandLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so after a break it names the view that was not found.
    int id;
    // Labeled block: any required lookup that returns null breaks out to the exception below.
    // Reaching the return means every required view was found.
    missingId: {
      id = R.id.cardView_printer_profile;
      CardView cardViewPrinterProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPrinterProfile == null) {
        break missingId;
      }

      id = R.id.commands_database_recycler;
      SimpleRecyclerView commandsDatabaseRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commandsDatabaseRecycler == null) {
        break missingId;
      }

      id = R.id.cv_commands_database_container;
      FrameLayout cvCommandsDatabaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvCommandsDatabaseContainer == null) {
        break missingId;
      }

      id = R.id.cv_terminal_container;
      FrameLayout cvTerminalContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvTerminalContainer == null) {
        break missingId;
      }

      id = R.id.fl_direct_command_sender;
      // No null check here, so bind succeeds whether or not this view exists, and the field then
      // receives null.
      FrameLayout flDirectCommandSender = ViewBindings.findChildViewById(rootView, id);

      id = R.id.gridView;
      SimpleRecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      // Unchecked like fl_direct_command_sender; a layout without this guideline still binds.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_add_command;
      BorderImageView ivAddCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCommand == null) {
        break missingId;
      }

      id = R.id.iv_config_commands;
      BorderImageView ivConfigCommands = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigCommands == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_help;
      BorderImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_save;
      BorderImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_system_commands;
      BorderImageView ivSystemCommands = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemCommands == null) {
        break missingId;
      }

      id = R.id.ll_history_container;
      LinearLayout llHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView_history;
      SimpleRecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.sv_gcode_command_details;
      ScrollView svGcodeCommandDetails = ViewBindings.findChildViewById(rootView, id);
      if (svGcodeCommandDetails == null) {
        break missingId;
      }

      id = R.id.terminal;
      SimpleRecyclerView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      id = R.id.tv_command_list_empty;
      DefaultTextView tvCommandListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandListEmpty == null) {
        break missingId;
      }

      id = R.id.tv_command_list_no_favs;
      DefaultTextView tvCommandListNoFavs = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandListNoFavs == null) {
        break missingId;
      }

      id = R.id.tv_commands_database_recycler_empty;
      DefaultTextView tvCommandsDatabaseRecyclerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandsDatabaseRecyclerEmpty == null) {
        break missingId;
      }

      id = R.id.tv_gcode_command_details;
      DefaultTextView tvGcodeCommandDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvGcodeCommandDetails == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root doubles as this field with no lookup and no cast, so a root of any View type is
      // accepted.
      View viewGroupRootCommands = rootView;

      // The argument order must match the constructor's parameter order. Both optional views pass
      // through even when null.
      return new OctoCommandLayoutBinding(rootView, cardViewPrinterProfile, commandsDatabaseRecycler,
          cvCommandsDatabaseContainer, cvTerminalContainer, flDirectCommandSender, gridView,
          guidelineCenter, ivAddCommand, ivConfigCommands, ivFeatureIcon, ivHelp, ivSave,
          ivSystemCommands, llHistoryContainer, recyclerViewHistory, svGcodeCommandDetails,
          terminal, tvCommandListEmpty, tvCommandListNoFavs, tvCommandsDatabaseRecyclerEmpty,
          tvGcodeCommandDetails, tvLabel, viewGroupRootCommands);
    }
    // Runs only after a break. getResourceName turns the numeric id into a readable
    // "package:id/name" string. Example: if tv_label is absent but all earlier views exist, id is
    // still R.id.tv_label and the message ends in ":id/tv_label". Only the first absent view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OctoCommandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root gets no layout parameters built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCommandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build the root's layout parameters from it, but always
    // with attach false. LayoutInflater would otherwise return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.octo_command_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }
}
