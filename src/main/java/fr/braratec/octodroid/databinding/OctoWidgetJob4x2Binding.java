/*
 * Holds typed references to the views of the octo_widget_job_4x2 layout: a LinearLayout root with
 * pause, play, refresh, restart and stop icons, a G-code progress bar, and text views for the
 * file, printer state, profile name, progress, time and end time. Both inflate overloads build the
 * view tree and hand it to bind. bind looks up each child by id in a fixed order and calls the
 * constructor once all are found. If any view is absent, bind throws a NullPointerException naming
 * the first missing id, so it never returns a partly filled binding.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

/**
 * <p>
 * The OctoPrint widget - [4 x 2] <strong>JOB</strong> binding class.
 * </p>
 */
public final class OctoWidgetJob4x2Binding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the root to LinearLayout,
   * so the layout's top element must be one or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPausePrint;

  @NonNull
  public final ImageView ivPlayPrint;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivRestartPrint;

  @NonNull
  public final ImageView ivStopPrint;

  @NonNull
  public final LinearLayout llWidgetContent;

  @NonNull
  public final ProgressBar pbPrintProgressGcode;

  /**
   * When created by bind, this is the same LinearLayout object as rootView: bind obtains it by
   * casting the root rather than by a lookup, so it cannot be missing.
   */
  @NonNull
  public final LinearLayout rootWidgetJob;

  @NonNull
  public final TextView textViewRemainingTime;

  @NonNull
  public final TextView tvInformationEndTime;

  @NonNull
  public final TextView tvInformationFile;

  @NonNull
  public final TextView tvInformationPrinterState;

  @NonNull
  public final TextView tvInformationProfileName;

  @NonNull
  public final TextView tvInformationProgress;

  @NonNull
  public final TextView tvInformationTime;

  @NonNull
  public final TextView tvLabelEnd;

  @NonNull
  public final TextView tvLabelTime;

  /**
   * Stores the given views as they are, with no checks; callers other than bind must supply a
   * matching set themselves, since every field is marked non-null.
   */
  public OctoWidgetJob4x2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivPausePrint,
      @NonNull ImageView ivPlayPrint, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivRestartPrint, @NonNull ImageView ivStopPrint,
      @NonNull LinearLayout llWidgetContent, @NonNull ProgressBar pbPrintProgressGcode,
      @NonNull LinearLayout rootWidgetJob, @NonNull TextView textViewRemainingTime,
      @NonNull TextView tvInformationEndTime, @NonNull TextView tvInformationFile,
      @NonNull TextView tvInformationPrinterState, @NonNull TextView tvInformationProfileName,
      @NonNull TextView tvInformationProgress, @NonNull TextView tvInformationTime,
      @NonNull TextView tvLabelEnd, @NonNull TextView tvLabelTime) {
    this.rootView = rootView;
    this.ivPausePrint = ivPausePrint;
    this.ivPlayPrint = ivPlayPrint;
    this.ivRefresh = ivRefresh;
    this.ivRestartPrint = ivRestartPrint;
    this.ivStopPrint = ivStopPrint;
    this.llWidgetContent = llWidgetContent;
    this.pbPrintProgressGcode = pbPrintProgressGcode;
    this.rootWidgetJob = rootWidgetJob;
    this.textViewRemainingTime = textViewRemainingTime;
    this.tvInformationEndTime = tvInformationEndTime;
    this.tvInformationFile = tvInformationFile;
    this.tvInformationPrinterState = tvInformationPrinterState;
    this.tvInformationProfileName = tvInformationProfileName;
    this.tvInformationProgress = tvInformationProgress;
    this.tvInformationTime = tvInformationTime;
    this.tvLabelEnd = tvLabelEnd;
    this.tvLabelTime = tvLabelTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static OctoWidgetJob4x2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params for the root from that container,
   * while false stops it attaching; the view is added by hand afterwards, so bind runs on the same
   * root either way. When attachToParent is true, parent must be non-null, since addView is called
   * on it directly.
   */
  @NonNull
  public static OctoWidgetJob4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_widget_job_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoWidgetJob4x2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the resource that was not found; success returns from inside the block, so the throw
    // is reached only on failure.
    missingId: {
      id = R.id.iv_pause_print;
      ImageView ivPausePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPausePrint == null) {
        break missingId;
      }

      id = R.id.iv_play_print;
      ImageView ivPlayPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPrint == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_restart_print;
      ImageView ivRestartPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivRestartPrint == null) {
        break missingId;
      }

      id = R.id.iv_stop_print;
      ImageView ivStopPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivStopPrint == null) {
        break missingId;
      }

      id = R.id.ll_widget_content;
      LinearLayout llWidgetContent = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetContent == null) {
        break missingId;
      }

      id = R.id.pb_print_progress_gcode;
      ProgressBar pbPrintProgressGcode = ViewBindings.findChildViewById(rootView, id);
      if (pbPrintProgressGcode == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is used, so this step cannot fail and leaves id
      // unchanged.
      LinearLayout rootWidgetJob = (LinearLayout) rootView;

      id = R.id.textView_remaining_time;
      TextView textViewRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_information_end_time;
      TextView tvInformationEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationEndTime == null) {
        break missingId;
      }

      id = R.id.tv_information_file;
      TextView tvInformationFile = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationFile == null) {
        break missingId;
      }

      id = R.id.tv_information_printer_state;
      TextView tvInformationPrinterState = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationPrinterState == null) {
        break missingId;
      }

      id = R.id.tv_information_profile_name;
      TextView tvInformationProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationProfileName == null) {
        break missingId;
      }

      id = R.id.tv_information_progress;
      TextView tvInformationProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationProgress == null) {
        break missingId;
      }

      id = R.id.tv_information_time;
      TextView tvInformationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationTime == null) {
        break missingId;
      }

      id = R.id.tv_label_end;
      TextView tvLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelEnd == null) {
        break missingId;
      }

      id = R.id.tv_label_time;
      TextView tvLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTime == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the argument order must match the
      // constructor's parameters exactly, since many share a type and a swap would still compile.
      return new OctoWidgetJob4x2Binding((LinearLayout) rootView, ivPausePrint, ivPlayPrint,
          ivRefresh, ivRestartPrint, ivStopPrint, llWidgetContent, pbPrintProgressGcode,
          rootWidgetJob, textViewRemainingTime, tvInformationEndTime, tvInformationFile,
          tvInformationPrinterState, tvInformationProfileName, tvInformationProgress,
          tvInformationTime, tvLabelEnd, tvLabelTime);
    }
    // Only the first missing view in lookup order is reported, even if several are absent; for
    // example, if only tv_label_time were missing, every earlier check would pass and the message
    // would end with :id/tv_label_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
