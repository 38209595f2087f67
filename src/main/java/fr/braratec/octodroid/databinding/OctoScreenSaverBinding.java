/*
 * Binds the views of the octo_screen_saver layout to typed final fields, so callers reach each
 * child without doing their own lookups. A binding comes either from inflate, which builds the
 * view tree from that layout resource and then hands its root to bind, or from bind on a tree that
 * is already inflated. bind looks up each child ID in a fixed order. It throws at the first
 * required view that is absent, and otherwise passes every view it found to the constructor. Once
 * built, the object holds only view references and keeps no other state.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.CircleImageView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.progress.PrintProgressCircle;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Each public field points at a view inside the tree that getRoot returns. When the instance comes
 * from bind, every field except guidelineVerticalCenter is non-null, because bind rejects any tree
 * that lacks one of them. The fields are final, so a binding stays tied to the tree it was built
 * from, and a fresh inflation needs a new instance.
 */
public final class OctoScreenSaverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomBar;

  @NonNull
  public final ConstraintLayout clButtons;

  @NonNull
  public final CardView cvEndTime;

  @NonNull
  public final CardView cvRemainingTime;

  @NonNull
  public final CardView cvZHeight;

  @NonNull
  public final LinearLayout flRecyclerTemperatures;

  @NonNull
  public final FrameLayout flVideoStreaming;

  /**
   * May be null: bind looks this view up without a null check, so a layout without it still binds,
   * and callers must test it before use.
   */
  @Nullable
  public final Guideline guidelineVerticalCenter;

  @NonNull
  public final AppCompatImageView ivEndTimeLabel;

  @NonNull
  public final AppCompatImageView ivGadgetStatus;

  @NonNull
  public final BorderImageView ivInputLength;

  @NonNull
  public final BorderImageView ivPausePrint;

  @NonNull
  public final CircleImageView ivProfileIcon;

  @NonNull
  public final AppCompatImageView ivRemainingTimeLabel;

  @NonNull
  public final BorderImageView ivRestartPrint;

  @NonNull
  public final BorderImageView ivResumePrint;

  @NonNull
  public final BorderImageView ivStopPrint;

  @NonNull
  public final AppCompatImageView ivZHeightCurrentLabel;

  @NonNull
  public final PrintProgressCircle printProgressCircle;

  @NonNull
  public final SimpleRecyclerView recyclerTemperatures;

  @NonNull
  public final View topBar;

  @NonNull
  public final DefaultTextView tvEndTime;

  @NonNull
  public final DefaultTextView tvEndTimeLabel;

  @NonNull
  public final DefaultTextView tvFileName;

  @NonNull
  public final DefaultTextView tvGadgetStatus;

  @NonNull
  public final DefaultTextView tvPrintProgressPercentSymbol;

  @NonNull
  public final DefaultTextView tvPrintProgressValue;

  @NonNull
  public final DefaultTextView tvPrinterState;

  @NonNull
  public final DefaultTextView tvProfileName;

  @NonNull
  public final DefaultTextView tvRemainingTime;

  @NonNull
  public final DefaultTextView tvRemainingTimeLabel;

  @NonNull
  public final DefaultTextView tvStreamingNotAvailable;

  @NonNull
  public final DefaultTextView tvZHeightCurrent;

  @NonNull
  public final DefaultTextView tvZHeightCurrentLabel;

  /**
   * Holds the same object as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootScreensaver;

  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final LottieAnimationView viewStreamingLoading;

  public OctoScreenSaverBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull ConstraintLayout clButtons, @NonNull CardView cvEndTime,
      @NonNull CardView cvRemainingTime, @NonNull CardView cvZHeight,
      @NonNull LinearLayout flRecyclerTemperatures, @NonNull FrameLayout flVideoStreaming,
      @Nullable Guideline guidelineVerticalCenter, @NonNull AppCompatImageView ivEndTimeLabel,
      @NonNull AppCompatImageView ivGadgetStatus, @NonNull BorderImageView ivInputLength,
      @NonNull BorderImageView ivPausePrint, @NonNull CircleImageView ivProfileIcon,
      @NonNull AppCompatImageView ivRemainingTimeLabel, @NonNull BorderImageView ivRestartPrint,
      @NonNull BorderImageView ivResumePrint, @NonNull BorderImageView ivStopPrint,
      @NonNull AppCompatImageView ivZHeightCurrentLabel, @NonNull PrintProgressCircle printProgressCircle,
      @NonNull SimpleRecyclerView recyclerTemperatures, @NonNull View topBar,
      @NonNull DefaultTextView tvEndTime, @NonNull DefaultTextView tvEndTimeLabel,
      @NonNull DefaultTextView tvFileName, @NonNull DefaultTextView tvGadgetStatus,
      @NonNull DefaultTextView tvPrintProgressPercentSymbol,
      @NonNull DefaultTextView tvPrintProgressValue, @NonNull DefaultTextView tvPrinterState,
      @NonNull DefaultTextView tvProfileName, @NonNull DefaultTextView tvRemainingTime,
      @NonNull DefaultTextView tvRemainingTimeLabel, @NonNull DefaultTextView tvStreamingNotAvailable,
      @NonNull DefaultTextView tvZHeightCurrent, @NonNull DefaultTextView tvZHeightCurrentLabel,
      @NonNull ConstraintLayout viewGroupRootScreensaver, @NonNull View viewSeparator1,
      @NonNull View viewSeparator2, @NonNull View viewSeparator3,
      @NonNull LottieAnimationView viewStreamingLoading) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.clButtons = clButtons;
    this.cvEndTime = cvEndTime;
    this.cvRemainingTime = cvRemainingTime;
    this.cvZHeight = cvZHeight;
    this.flRecyclerTemperatures = flRecyclerTemperatures;
    this.flVideoStreaming = flVideoStreaming;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.ivEndTimeLabel = ivEndTimeLabel;
    this.ivGadgetStatus = ivGadgetStatus;
    this.ivInputLength = ivInputLength;
    this.ivPausePrint = ivPausePrint;
    this.ivProfileIcon = ivProfileIcon;
    this.ivRemainingTimeLabel = ivRemainingTimeLabel;
    this.ivRestartPrint = ivRestartPrint;
    this.ivResumePrint = ivResumePrint;
    this.ivStopPrint = ivStopPrint;
    this.ivZHeightCurrentLabel = ivZHeightCurrentLabel;
    this.printProgressCircle = printProgressCircle;
    this.recyclerTemperatures = recyclerTemperatures;
    this.topBar = topBar;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeLabel = tvEndTimeLabel;
    this.tvFileName = tvFileName;
    this.tvGadgetStatus = tvGadgetStatus;
    this.tvPrintProgressPercentSymbol = tvPrintProgressPercentSymbol;
    this.tvPrintProgressValue = tvPrintProgressValue;
    this.tvPrinterState = tvPrinterState;
    this.tvProfileName = tvProfileName;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimeLabel = tvRemainingTimeLabel;
    this.tvStreamingNotAvailable = tvStreamingNotAvailable;
    this.tvZHeightCurrent = tvZHeightCurrent;
    this.tvZHeightCurrentLabel = tvZHeightCurrentLabel;
    this.viewGroupRootScreensaver = viewGroupRootScreensaver;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewStreamingLoading = viewStreamingLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers get the root's own
    // type without a cast.
    return rootView;
  }

  @NonNull
  public static OctoScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no parent to build LayoutParams for the root, so the
    // root's layout attributes from XML are not turned into LayoutParams. The root is also not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the LayoutParams for the inflated root. attachToParent set to true requires a
   * non-null parent, because parent.addView is then called directly.
   */
  @NonNull
  public static OctoScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater only uses parent for LayoutParams and returns the layout's
    // own root; with true it would return parent instead, and bind would then search the wrong
    // tree.
    View root = inflater.inflate(R.layout.octo_screen_saver, parent, false);
    if (attachToParent) {
      // addView without an index appends the root as the last child of parent.
      parent.addView(root);
    }
    // Binds from the inflated root and not from parent, so lookups only search the newly inflated
    // subtree.
    return bind(root);
  }

  /**
   * Resolves every child ID under rootView and builds the binding, or throws if a required view is
   * missing. rootView must be a ConstraintLayout, because it is cast before construction. For
   * example, if a tree has bottom_bar but lacks cl_buttons, the second check breaks out with id
   * equal to R.id.cl_buttons, and the exception names that view.
   */
  @NonNull
  public static OctoScreenSaverBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup just made. After a break it identifies the missing view,
    // so it must be set before each required lookup.
    int id;
    // Each failed check runs break missingId, which skips the return at the end of the block and
    // falls through to the error path below. Reaching the return means every required view was
    // found.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and finds
      // nothing when the root is not a ViewGroup. Its generic return is cast on assignment, so a
      // view with the right ID but the wrong class raises ClassCastException rather than the
      // missing-ID error.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cl_buttons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      id = R.id.cv_end_time;
      CardView cvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cvEndTime == null) {
        break missingId;
      }

      id = R.id.cv_remaining_time;
      CardView cvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (cvRemainingTime == null) {
        break missingId;
      }

      id = R.id.cv_z_height;
      CardView cvZHeight = ViewBindings.findChildViewById(rootView, id);
      if (cvZHeight == null) {
        break missingId;
      }

      id = R.id.fl_recycler_temperatures;
      LinearLayout flRecyclerTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (flRecyclerTemperatures == null) {
        break missingId;
      }

      id = R.id.fl_video_streaming;
      FrameLayout flVideoStreaming = ViewBindings.findChildViewById(rootView, id);
      if (flVideoStreaming == null) {
        break missingId;
      }

      // Optional view: only present in some layout variants
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView,
          R.id.guideline_vertical_center);
      // The guideline lookup above neither assigns id nor breaks, so an absent guideline is never
      // reported, and the required checks resume here.
      id = R.id.iv_end_time_label;
      AppCompatImageView ivEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.iv_gadget_status;
      AppCompatImageView ivGadgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGadgetStatus == null) {
        break missingId;
      }

      id = R.id.iv_input_length;
      BorderImageView ivInputLength = ViewBindings.findChildViewById(rootView, id);
      if (ivInputLength == null) {
        break missingId;
      }

      id = R.id.iv_pause_print;
      BorderImageView ivPausePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPausePrint == null) {
        break missingId;
      }

      id = R.id.iv_profile_icon;
      CircleImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.iv_remaining_time_label;
      AppCompatImageView ivRemainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivRemainingTimeLabel == null) {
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

      id = R.id.iv_stop_print;
      BorderImageView ivStopPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivStopPrint == null) {
        break missingId;
      }

      id = R.id.iv_z_height_current_label;
      AppCompatImageView ivZHeightCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivZHeightCurrentLabel == null) {
        break missingId;
      }

      id = R.id.print_progress_circle;
      PrintProgressCircle printProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (printProgressCircle == null) {
        break missingId;
      }

      id = R.id.recycler_temperatures;
      SimpleRecyclerView recyclerTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemperatures == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      DefaultTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_label;
      DefaultTextView tvEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      DefaultTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_gadget_status;
      DefaultTextView tvGadgetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGadgetStatus == null) {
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

      id = R.id.tv_printer_state;
      DefaultTextView tvPrinterState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterState == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      DefaultTextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      DefaultTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time_label;
      DefaultTextView tvRemainingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_streaming_not_available;
      DefaultTextView tvStreamingNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_z_height_current;
      DefaultTextView tvZHeightCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvZHeightCurrent == null) {
        break missingId;
      }

      id = R.id.tv_z_height_current_label;
      DefaultTextView tvZHeightCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvZHeightCurrentLabel == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up by ID, because findChildViewById does not
      // match the root itself. The cast throws ClassCastException when the root is not a
      // ConstraintLayout, but only after all the earlier checks have passed.
      ConstraintLayout viewGroupRootScreensaver = (ConstraintLayout) rootView;

      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.view_separator_2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      id = R.id.view_separator_3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.view_streaming_loading;
      LottieAnimationView viewStreamingLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewStreamingLoading == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; guidelineVerticalCenter may still be
      // null here. The arguments must follow the constructor's parameter order. Many share a type,
      // for example the DefaultTextView fields, so a swapped pair would still compile but bind the
      // wrong views.
      return new OctoScreenSaverBinding((ConstraintLayout) rootView, bottomBar, clButtons,
          cvEndTime, cvRemainingTime, cvZHeight, flRecyclerTemperatures, flVideoStreaming,
          guidelineVerticalCenter, ivEndTimeLabel, ivGadgetStatus, ivInputLength, ivPausePrint,
          ivProfileIcon, ivRemainingTimeLabel, ivRestartPrint, ivResumePrint, ivStopPrint,
          ivZHeightCurrentLabel, printProgressCircle, recyclerTemperatures, topBar, tvEndTime,
          tvEndTimeLabel, tvFileName, tvGadgetStatus, tvPrintProgressPercentSymbol,
          tvPrintProgressValue, tvPrinterState, tvProfileName, tvRemainingTime,
          tvRemainingTimeLabel, tvStreamingNotAvailable, tvZHeightCurrent, tvZHeightCurrentLabel,
          viewGroupRootScreensaver, viewSeparator1, viewSeparator2, viewSeparator3,
          viewStreamingLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing tv_file_name is reported with a name ending in id/tv_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException that carries this message, so callers that
    // catch other exception types will not intercept it. This path never returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
