/*
 * Builds typed references to the views of the fullscreen print-monitor layout, so callers can
 * reach each widget without repeated lookups. The two inflate overloads inflate the layout
 * resource and pass the new root to bind. bind looks up each id under that root in a fixed order
 * and passes the results to the constructor. If a required view is absent, bind throws a
 * NullPointerException that names the first missing id. guidelineHcenter and guidelineVcenter may
 * be null. Every other field is non-null once bind returns, and viewGroupRootPrint is the same
 * object as rootView.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.progress.PrintProgressCircle;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Instances are only as valid as the view tree they were bound from. Reinflating the layout needs
 * a new binding, because the fields are final and keep pointing at the old views.
 */
public final class OctoMonitorLayoutFullscreenBinding implements ViewBinding {
  /**
   * Top-level layout of the inflated tree. bind casts it directly instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cdvGlobalInfo;

  @NonNull
  public final CardView cdvMorePrintingInfo;

  @NonNull
  public final CardView cdvRemainingTime;

  @NonNull
  public final ConstraintLayout cvCurrentZCard;

  @NonNull
  public final ConstraintLayout cvEndTime;

  @NonNull
  public final ConstraintLayout cvPrintTime;

  @NonNull
  public final ConstraintLayout cvTargetZCard;

  /**
   * Null when the inflated layout variant has no view with this id, so callers must check before
   * reading or moving it.
   */
  @Nullable
  public final Guideline guidelineHcenter;

  @NonNull
  public final Guideline guidelineHcenter2;

  @NonNull
  public final Guideline guidelinePercentTime;

  /**
   * Same nullability rule as guidelineHcenter: bind stores whatever the lookup returned without
   * checking it.
   */
  @Nullable
  public final Guideline guidelineVcenter;

  @NonNull
  public final AppCompatImageView ivCost;

  @NonNull
  public final AppCompatImageView ivElapsedTime;

  @NonNull
  public final AppCompatImageView ivEndTime;

  @NonNull
  public final AppCompatImageView ivGadgetStatus;

  @NonNull
  public final AppCompatImageView ivInformationZ;

  @NonNull
  public final BorderImageView ivPausePrint;

  @NonNull
  public final BorderImageView ivPlayPrint;

  @NonNull
  public final BorderImageView ivRealTimeVisualizer;

  @NonNull
  public final BorderImageView ivRestartPrint;

  @NonNull
  public final BorderImageView ivResumePrint;

  @NonNull
  public final ImageView ivServerPicture;

  @NonNull
  public final BorderImageView ivSpool;

  @NonNull
  public final BorderImageView ivStopPrint;

  @NonNull
  public final AppCompatImageView ivTargetZ;

  @NonNull
  public final PrintProgressCircle printProgressCircle;

  @NonNull
  public final DefaultTextView textViewRemainingTime;

  @NonNull
  public final DefaultTextView textViewRemainingTimeLabel;

  @NonNull
  public final DefaultTextView tvCost;

  @NonNull
  public final DefaultTextView tvDot;

  @NonNull
  public final DefaultTextView tvFilament;

  @NonNull
  public final DefaultTextView tvGadgetStatus;

  @NonNull
  public final DefaultTextView tvInformationCurrentZ;

  @NonNull
  public final DefaultTextView tvInformationCurrentZLabel;

  @NonNull
  public final DefaultTextView tvInformationEndTime;

  @NonNull
  public final DefaultTextView tvInformationEndTimeLabel;

  @NonNull
  public final DefaultTextView tvInformationFile;

  @NonNull
  public final DefaultTextView tvInformationPrinterState;

  @NonNull
  public final DefaultTextView tvInformationTargetZ;

  @NonNull
  public final DefaultTextView tvInformationTargetZLabel;

  @NonNull
  public final DefaultTextView tvInformationTime;

  @NonNull
  public final DefaultTextView tvInformationTimeLabel;

  @NonNull
  public final DefaultTextView tvPrintProgressPercentSymbol;

  @NonNull
  public final DefaultTextView tvPrintProgressValue;

  /**
   * Holds the same instance as rootView, because bind sets both from one cast of the root.
   * Changing one changes the other.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootPrint;

  /**
   * Only assigns fields and runs no checks, and the NonNull and Nullable annotations are not
   * enforced at runtime. A caller that skips bind must supply views from one consistent tree
   * itself.
   */
  public OctoMonitorLayoutFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdvGlobalInfo, @NonNull CardView cdvMorePrintingInfo,
      @NonNull CardView cdvRemainingTime, @NonNull ConstraintLayout cvCurrentZCard,
      @NonNull ConstraintLayout cvEndTime, @NonNull ConstraintLayout cvPrintTime,
      @NonNull ConstraintLayout cvTargetZCard, @Nullable Guideline guidelineHcenter,
      @NonNull Guideline guidelineHcenter2, @NonNull Guideline guidelinePercentTime,
      @Nullable Guideline guidelineVcenter, @NonNull AppCompatImageView ivCost,
      @NonNull AppCompatImageView ivElapsedTime, @NonNull AppCompatImageView ivEndTime,
      @NonNull AppCompatImageView ivGadgetStatus, @NonNull AppCompatImageView ivInformationZ,
      @NonNull BorderImageView ivPausePrint, @NonNull BorderImageView ivPlayPrint,
      @NonNull BorderImageView ivRealTimeVisualizer, @NonNull BorderImageView ivRestartPrint,
      @NonNull BorderImageView ivResumePrint, @NonNull ImageView ivServerPicture,
      @NonNull BorderImageView ivSpool, @NonNull BorderImageView ivStopPrint,
      @NonNull AppCompatImageView ivTargetZ, @NonNull PrintProgressCircle printProgressCircle,
      @NonNull DefaultTextView textViewRemainingTime,
      @NonNull DefaultTextView textViewRemainingTimeLabel, @NonNull DefaultTextView tvCost,
      @NonNull DefaultTextView tvDot, @NonNull DefaultTextView tvFilament,
      @NonNull DefaultTextView tvGadgetStatus, @NonNull DefaultTextView tvInformationCurrentZ,
      @NonNull DefaultTextView tvInformationCurrentZLabel,
      @NonNull DefaultTextView tvInformationEndTime,
      @NonNull DefaultTextView tvInformationEndTimeLabel,
      @NonNull DefaultTextView tvInformationFile,
      @NonNull DefaultTextView tvInformationPrinterState,
      @NonNull DefaultTextView tvInformationTargetZ,
      @NonNull DefaultTextView tvInformationTargetZLabel,
      @NonNull DefaultTextView tvInformationTime,
      @NonNull DefaultTextView tvInformationTimeLabel,
      @NonNull DefaultTextView tvPrintProgressPercentSymbol,
      @NonNull DefaultTextView tvPrintProgressValue, @NonNull ConstraintLayout viewGroupRootPrint) {
    this.rootView = rootView;
    this.cdvGlobalInfo = cdvGlobalInfo;
    this.cdvMorePrintingInfo = cdvMorePrintingInfo;
    this.cdvRemainingTime = cdvRemainingTime;
    this.cvCurrentZCard = cvCurrentZCard;
    this.cvEndTime = cvEndTime;
    this.cvPrintTime = cvPrintTime;
    this.cvTargetZCard = cvTargetZCard;
    this.guidelineHcenter = guidelineHcenter;
    this.guidelineHcenter2 = guidelineHcenter2;
    this.guidelinePercentTime = guidelinePercentTime;
    this.guidelineVcenter = guidelineVcenter;
    this.ivCost = ivCost;
    this.ivElapsedTime = ivElapsedTime;
    this.ivEndTime = ivEndTime;
    this.ivGadgetStatus = ivGadgetStatus;
    this.ivInformationZ = ivInformationZ;
    this.ivPausePrint = ivPausePrint;
    this.ivPlayPrint = ivPlayPrint;
    this.ivRealTimeVisualizer = ivRealTimeVisualizer;
    this.ivRestartPrint = ivRestartPrint;
    this.ivResumePrint = ivResumePrint;
    this.ivServerPicture = ivServerPicture;
    this.ivSpool = ivSpool;
    this.ivStopPrint = ivStopPrint;
    this.ivTargetZ = ivTargetZ;
    this.printProgressCircle = printProgressCircle;
    this.textViewRemainingTime = textViewRemainingTime;
    this.textViewRemainingTimeLabel = textViewRemainingTimeLabel;
    this.tvCost = tvCost;
    this.tvDot = tvDot;
    this.tvFilament = tvFilament;
    this.tvGadgetStatus = tvGadgetStatus;
    this.tvInformationCurrentZ = tvInformationCurrentZ;
    this.tvInformationCurrentZLabel = tvInformationCurrentZLabel;
    this.tvInformationEndTime = tvInformationEndTime;
    this.tvInformationEndTimeLabel = tvInformationEndTimeLabel;
    this.tvInformationFile = tvInformationFile;
    this.tvInformationPrinterState = tvInformationPrinterState;
    this.tvInformationTargetZ = tvInformationTargetZ;
    this.tvInformationTargetZLabel = tvInformationTargetZLabel;
    this.tvInformationTime = tvInformationTime;
    this.tvInformationTimeLabel = tvInformationTimeLabel;
    this.tvPrintProgressPercentSymbol = tvPrintProgressPercentSymbol;
    this.tvPrintProgressValue = tvPrintProgressValue;
    this.viewGroupRootPrint = viewGroupRootPrint;
  }

  /**
   * Satisfies the ViewBinding contract. The returned layout is also reachable as
   * viewGroupRootPrint.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element are not turned into
   * LayoutParams. The caller must set them when adding the view later.
   */
  @NonNull
  public static OctoMonitorLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMonitorLayoutFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. That way root is
    // the inflated view itself and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.octo_monitor_layout_fullscreen, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing id, the partly
      // usable view stays attached to parent.
      parent.addView(root);
    }
    // The binding and its fields can only be built through this call or the public constructor.
    return bind(root);
  }

  @NonNull
  public static OctoMonitorLayoutFullscreenBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. When a break leaves the block, it is therefore the
    // id that failed, and the message after the block reports it.
    int id;
    // Each break jumps past the return to the code after this block. The block ends normally only
    // by returning a finished binding.
    missingId: {
      // Lookup order decides which id the error reports. For example, if both cdv_global_info and
      // iv_cost are missing, the message names cdv_global_info, because it is checked first and
      // the method stops there.
      id = R.id.cdv_global_info;
      // The generic return type comes from the variable it is assigned to. A view that has this id
      // but is not a CardView causes a ClassCastException here instead of the missing-id error.
      CardView cdvGlobalInfo = ViewBindings.findChildViewById(rootView, id);
      // A null result means no matching view was found, so the method leaves the block and throws.
      if (cdvGlobalInfo == null) {
        break missingId;
      }

      id = R.id.cdv_more_printing_info;
      CardView cdvMorePrintingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cdvMorePrintingInfo == null) {
        break missingId;
      }

      id = R.id.cdv_remaining_time;
      CardView cdvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (cdvRemainingTime == null) {
        break missingId;
      }

      id = R.id.cv_current_z_card;
      ConstraintLayout cvCurrentZCard = ViewBindings.findChildViewById(rootView, id);
      if (cvCurrentZCard == null) {
        break missingId;
      }

      id = R.id.cv_end_time;
      ConstraintLayout cvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cvEndTime == null) {
        break missingId;
      }

      id = R.id.cv_print_time;
      ConstraintLayout cvPrintTime = ViewBindings.findChildViewById(rootView, id);
      if (cvPrintTime == null) {
        break missingId;
      }

      id = R.id.cv_target_z_card;
      ConstraintLayout cvTargetZCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTargetZCard == null) {
        break missingId;
      }

      // Optional: only present in some layout variants
      id = R.id.guideline_hcenter;
      // There is no null check, so a missing view leaves null in the local variable. That null is
      // passed on to the nullable field.
      Guideline guidelineHcenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_hcenter_2;
      // Unlike the optional guidelines, this one is required, despite its similar name.
      Guideline guidelineHcenter2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHcenter2 == null) {
        break missingId;
      }

      id = R.id.guideline_percent_time;
      Guideline guidelinePercentTime = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePercentTime == null) {
        break missingId;
      }

      // Optional: only present in some layout variants
      id = R.id.guideline_vcenter;
      // The result goes to the constructor unchecked, just like guidelineHcenter.
      Guideline guidelineVcenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_cost;
      AppCompatImageView ivCost = ViewBindings.findChildViewById(rootView, id);
      if (ivCost == null) {
        break missingId;
      }

      id = R.id.iv_elapsed_time;
      AppCompatImageView ivElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (ivElapsedTime == null) {
        break missingId;
      }

      id = R.id.iv_end_time;
      AppCompatImageView ivEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTime == null) {
        break missingId;
      }

      id = R.id.iv_gadget_status;
      AppCompatImageView ivGadgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGadgetStatus == null) {
        break missingId;
      }

      id = R.id.iv_information_z;
      AppCompatImageView ivInformationZ = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationZ == null) {
        break missingId;
      }

      // BorderImageView lookups rely on the layout declaring that exact custom class. Any other
      // view type with this id fails with a ClassCastException.
      id = R.id.iv_pause_print;
      BorderImageView ivPausePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPausePrint == null) {
        break missingId;
      }

      id = R.id.iv_play_print;
      BorderImageView ivPlayPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPrint == null) {
        break missingId;
      }

      id = R.id.iv_real_time_visualizer;
      BorderImageView ivRealTimeVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (ivRealTimeVisualizer == null) {
        break missingId;
      }

      id = R.id.iv_restart_print;
      BorderImageView ivRestartPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartPrint == null) {
        break missingId;
      }

      id = R.id.iv_resume_print;
      BorderImageView ivResumePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivResumePrint == null) {
        break missingId;
      }

      // Declared as plain ImageView, so any ImageView subclass with this id is accepted.
      id = R.id.iv_server_picture;
      ImageView ivServerPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivServerPicture == null) {
        break missingId;
      }

      id = R.id.iv_spool;
      BorderImageView ivSpool = ViewBindings.findChildViewById(rootView, id);
      if (ivSpool == null) {
        break missingId;
      }

      id = R.id.iv_stop_print;
      BorderImageView ivStopPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivStopPrint == null) {
        break missingId;
      }

      id = R.id.iv_target_z;
      AppCompatImageView ivTargetZ = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetZ == null) {
        break missingId;
      }

      // Must be a PrintProgressCircle or a subclass of it.
      id = R.id.print_progress_circle;
      PrintProgressCircle printProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (printProgressCircle == null) {
        break missingId;
      }

      // The id name uses the textView_ prefix rather than tv_. It must match the layout resource
      // exactly or the lookup returns null.
      id = R.id.textView_remaining_time;
      DefaultTextView textViewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.textView_remaining_time_label;
      DefaultTextView textViewRemainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      DefaultTextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      DefaultTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_filament;
      DefaultTextView tvFilament = ViewBindings.findChildViewById(rootView, id);
      if (tvFilament == null) {
        break missingId;
      }

      id = R.id.tv_gadget_status;
      DefaultTextView tvGadgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGadgetStatus == null) {
        break missingId;
      }

      id = R.id.tv_information_current_z;
      DefaultTextView tvInformationCurrentZ = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationCurrentZ == null) {
        break missingId;
      }

      id = R.id.tv_information_current_z_label;
      DefaultTextView tvInformationCurrentZLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationCurrentZLabel == null) {
        break missingId;
      }

      id = R.id.tv_information_end_time;
      DefaultTextView tvInformationEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationEndTime == null) {
        break missingId;
      }

      id = R.id.tv_information_end_time_label;
      DefaultTextView tvInformationEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_information_file;
      DefaultTextView tvInformationFile = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationFile == null) {
        break missingId;
      }

      id = R.id.tv_information_printer_state;
      DefaultTextView tvInformationPrinterState = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationPrinterState == null) {
        break missingId;
      }

      id = R.id.tv_information_target_z;
      DefaultTextView tvInformationTargetZ = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTargetZ == null) {
        break missingId;
      }

      id = R.id.tv_information_target_z_label;
      DefaultTextView tvInformationTargetZLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTargetZLabel == null) {
        break missingId;
      }

      id = R.id.tv_information_time;
      DefaultTextView tvInformationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTime == null) {
        break missingId;
      }

      id = R.id.tv_information_time_label;
      DefaultTextView tvInformationTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_print_progress_percent_symbol;
      DefaultTextView tvPrintProgressPercentSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintProgressPercentSymbol == null) {
        break missingId;
      }

      id = R.id.tv_print_progress_value;
      DefaultTextView tvPrintProgressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintProgressValue == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A layout whose root is not a ConstraintLayout
      // fails here with a ClassCastException, not with the missing-id message.
      ConstraintLayout viewGroupRootPrint = (ConstraintLayout) rootView;

      // Reached only after every required lookup succeeded. The root cast is repeated for the
      // first argument, so it and viewGroupRootPrint refer to one object.
      return new OctoMonitorLayoutFullscreenBinding((ConstraintLayout) rootView, cdvGlobalInfo,
          cdvMorePrintingInfo, cdvRemainingTime, cvCurrentZCard, cvEndTime, cvPrintTime,
          cvTargetZCard, guidelineHcenter, guidelineHcenter2, guidelinePercentTime,
          guidelineVcenter, ivCost, ivElapsedTime, ivEndTime, ivGadgetStatus, ivInformationZ,
          ivPausePrint, ivPlayPrint, ivRealTimeVisualizer, ivRestartPrint, ivResumePrint,
          ivServerPicture, ivSpool, ivStopPrint, ivTargetZ, printProgressCircle,
          textViewRemainingTime, textViewRemainingTimeLabel, tvCost, tvDot, tvFilament,
          tvGadgetStatus, tvInformationCurrentZ, tvInformationCurrentZLabel, tvInformationEndTime,
          tvInformationEndTimeLabel, tvInformationFile, tvInformationPrinterState,
          tvInformationTargetZ, tvInformationTargetZLabel, tvInformationTime,
          tvInformationTimeLabel, tvPrintProgressPercentSymbol, tvPrintProgressValue,
          viewGroupRootPrint);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form, for example fr.braratec.octodroid:id/iv_cost, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
