/*
 * Binds the views of the octo_monitor_layout resource to typed final fields, so callers reach each
 * one without their own lookups. Callers get an instance from one of the inflate methods, which
 * inflate the layout and hand its root to bind. They can also call bind directly on a view already
 * inflated from that layout. bind looks up every child by id in a fixed order and throws at the
 * first id that finds nothing, naming it; otherwise it casts the root to ConstraintLayout and
 * passes root and children to the constructor. The instance holds no state beyond these
 * references, and getRoot gives back the root view.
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
 * View binding for the {@code octo_monitor_layout} layout.
 */
public final class OctoMonitorLayoutBinding implements ViewBinding {

    /**
     * Root of the bound hierarchy, returned by getRoot; bind fills it with the same
     * ConstraintLayout object that it also stores in viewGroupRootPrint.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Each child field below holds the view bind found under the matching id. Its declared type is
     * the type that lookup is assigned to, and that type is checked at runtime when bind runs, not
     * when the layout is inflated.
     */
    @NonNull
    public final CardView cdvRemainingTime;
    @NonNull
    public final CardView cvCurrentZCard;
    @NonNull
    public final CardView cvEndTime;
    @NonNull
    public final CardView cvPrintTime;
    @NonNull
    public final Guideline glElapsedTime;
    @NonNull
    public final Guideline glEndTime;
    @NonNull
    public final Guideline glInformationZ;
    @NonNull
    public final Guideline guidelineCenter;
    @NonNull
    public final Guideline guidelineVertical;
    @NonNull
    public final Guideline guidelineVerticalRight;
    @NonNull
    public final AppCompatImageView ivCost;
    @NonNull
    public final AppCompatImageView ivElapsedTime;
    @NonNull
    public final AppCompatImageView ivEndTime;
    @NonNull
    public final AppCompatImageView ivFile;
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
    /**
     * Declared as plain ImageView, so any ImageView subclass with this id passes bind, while the
     * other image fields need AppCompatImageView or BorderImageView.
     */
    @NonNull
    public final ImageView ivServerPicture;
    @NonNull
    public final AppCompatImageView ivSpool;
    @NonNull
    public final BorderImageView ivStopPrint;
    @NonNull
    public final PrintProgressCircle printProgressCircle;
    @NonNull
    public final View remainingTimeMarginBottom;
    @NonNull
    public final DefaultTextView textViewRemainingTime;
    @NonNull
    public final DefaultTextView textViewRemainingTimeLabel;
    @NonNull
    public final DefaultTextView tvCost;
    @NonNull
    public final DefaultTextView tvFilament;
    @NonNull
    public final DefaultTextView tvGadgetStatus;
    @NonNull
    public final DefaultTextView tvInformationCurrentZ;
    @NonNull
    public final DefaultTextView tvInformationEndTime;
    @NonNull
    public final DefaultTextView tvInformationFile;
    @NonNull
    public final DefaultTextView tvInformationPrinterState;
    @NonNull
    public final DefaultTextView tvInformationTargetZ;
    @NonNull
    public final DefaultTextView tvInformationTime;
    @NonNull
    public final DefaultTextView tvPrintProgressPercentSymbol;
    @NonNull
    public final DefaultTextView tvPrintProgressValue;
    /**
     * Not a child lookup: bind casts the root view itself into this field, so it and rootLayout
     * are one object and either can be used.
     */
    @NonNull
    public final ConstraintLayout viewGroupRootPrint;

    public OctoMonitorLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cdvRemainingTime,
                                    @NonNull CardView cvCurrentZCard, @NonNull CardView cvEndTime,
                                    @NonNull CardView cvPrintTime, @NonNull Guideline glElapsedTime,
                                    @NonNull Guideline glEndTime, @NonNull Guideline glInformationZ,
                                    @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineVertical,
                                    @NonNull Guideline guidelineVerticalRight, @NonNull AppCompatImageView ivCost,
                                    @NonNull AppCompatImageView ivElapsedTime, @NonNull AppCompatImageView ivEndTime,
                                    @NonNull AppCompatImageView ivFile, @NonNull AppCompatImageView ivGadgetStatus,
                                    @NonNull AppCompatImageView ivInformationZ, @NonNull BorderImageView ivPausePrint,
                                    @NonNull BorderImageView ivPlayPrint, @NonNull BorderImageView ivRealTimeVisualizer,
                                    @NonNull BorderImageView ivRestartPrint, @NonNull BorderImageView ivResumePrint,
                                    @NonNull ImageView ivServerPicture, @NonNull AppCompatImageView ivSpool,
                                    @NonNull BorderImageView ivStopPrint, @NonNull PrintProgressCircle printProgressCircle,
                                    @NonNull View remainingTimeMarginBottom,
                                    @NonNull DefaultTextView textViewRemainingTime,
                                    @NonNull DefaultTextView textViewRemainingTimeLabel,
                                    @NonNull DefaultTextView tvCost, @NonNull DefaultTextView tvFilament,
                                    @NonNull DefaultTextView tvGadgetStatus,
                                    @NonNull DefaultTextView tvInformationCurrentZ,
                                    @NonNull DefaultTextView tvInformationEndTime,
                                    @NonNull DefaultTextView tvInformationFile,
                                    @NonNull DefaultTextView tvInformationPrinterState,
                                    @NonNull DefaultTextView tvInformationTargetZ,
                                    @NonNull DefaultTextView tvInformationTime,
                                    @NonNull DefaultTextView tvPrintProgressPercentSymbol,
                                    @NonNull DefaultTextView tvPrintProgressValue,
                                    @NonNull ConstraintLayout viewGroupRootPrint) {
        // The binding stores references only; it does not copy, detach or reattach any view, so
        // changes made through a field act on the live hierarchy.
        this.rootLayout = rootLayout;
        this.cdvRemainingTime = cdvRemainingTime;
        this.cvCurrentZCard = cvCurrentZCard;
        this.cvEndTime = cvEndTime;
        this.cvPrintTime = cvPrintTime;
        this.glElapsedTime = glElapsedTime;
        this.glEndTime = glEndTime;
        this.glInformationZ = glInformationZ;
        this.guidelineCenter = guidelineCenter;
        this.guidelineVertical = guidelineVertical;
        this.guidelineVerticalRight = guidelineVerticalRight;
        this.ivCost = ivCost;
        this.ivElapsedTime = ivElapsedTime;
        this.ivEndTime = ivEndTime;
        this.ivFile = ivFile;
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
        this.printProgressCircle = printProgressCircle;
        this.remainingTimeMarginBottom = remainingTimeMarginBottom;
        this.textViewRemainingTime = textViewRemainingTime;
        this.textViewRemainingTimeLabel = textViewRemainingTimeLabel;
        this.tvCost = tvCost;
        this.tvFilament = tvFilament;
        this.tvGadgetStatus = tvGadgetStatus;
        this.tvInformationCurrentZ = tvInformationCurrentZ;
        this.tvInformationEndTime = tvInformationEndTime;
        this.tvInformationFile = tvInformationFile;
        this.tvInformationPrinterState = tvInformationPrinterState;
        this.tvInformationTargetZ = tvInformationTargetZ;
        this.tvInformationTime = tvInformationTime;
        this.tvPrintProgressPercentSymbol = tvPrintProgressPercentSymbol;
        this.tvPrintProgressValue = tvPrintProgressValue;
        this.viewGroupRootPrint = viewGroupRootPrint;
    }

    /**
     * Required by ViewBinding; returns the root cast in bind, so a caller that used inflate with
     * attachToParent false must add this view to a parent itself.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fills a binding from a view inflated from octo_monitor_layout. Precondition: rootView is a
     * ConstraintLayout, else the cast near the end throws ClassCastException, and every id looked
     * up here lies somewhere below it. The first id with no match ends the labeled block and leads
     * to a NullPointerException.
     */
    @NonNull
    public static OctoMonitorLayoutBinding bind(@NonNull View rootView) {
        // Each lookup that finds nothing leaves the block with the id of the missing view.
        int id;
        // The labeled block gives one exit for all failures: break skips the return, so control
        // reaches the lines after the block only when some lookup returned null, with id left at
        // that lookup's value.
        missingId: {
            // Lookups run in this fixed order and id is set before each search, so when several
            // views are absent only the first in this order is reported. With iv_cost and tv_cost
            // both absent, the break happens at iv_cost and the message names it.
            // findChildViewById searches the children of rootView, not rootView itself.
            id = R.id.cdv_remaining_time;
            // findChildViewById is generic, so the cast to CardView happens at this assignment; a
            // view with this id but an unrelated class throws ClassCastException here rather than
            // breaking out of the block.
            CardView cdvRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (cdvRemainingTime == null) {
                break missingId;
            }

            id = R.id.cv_current_z_card;
            CardView cvCurrentZCard = ViewBindings.findChildViewById(rootView, id);
            if (cvCurrentZCard == null) {
                break missingId;
            }

            id = R.id.cv_end_time;
            CardView cvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (cvEndTime == null) {
                break missingId;
            }

            id = R.id.cv_print_time;
            CardView cvPrintTime = ViewBindings.findChildViewById(rootView, id);
            if (cvPrintTime == null) {
                break missingId;
            }

            // Guidelines are looked up like any other child, so they too must carry these ids in
            // the layout; a missing one aborts the bind just as a missing visible view does.
            id = R.id.gl_elapsed_time;
            Guideline glElapsedTime = ViewBindings.findChildViewById(rootView, id);
            if (glElapsedTime == null) {
                break missingId;
            }

            id = R.id.gl_end_time;
            Guideline glEndTime = ViewBindings.findChildViewById(rootView, id);
            if (glEndTime == null) {
                break missingId;
            }

            id = R.id.gl_information_z;
            Guideline glInformationZ = ViewBindings.findChildViewById(rootView, id);
            if (glInformationZ == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.guideline_vertical;
            Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = R.id.guideline_vertical_right;
            Guideline guidelineVerticalRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVerticalRight == null) {
                break missingId;
            }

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

            id = R.id.iv_file;
            AppCompatImageView ivFile = ViewBindings.findChildViewById(rootView, id);
            if (ivFile == null) {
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

            id = R.id.iv_server_picture;
            ImageView ivServerPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivServerPicture == null) {
                break missingId;
            }

            id = R.id.iv_spool;
            AppCompatImageView ivSpool = ViewBindings.findChildViewById(rootView, id);
            if (ivSpool == null) {
                break missingId;
            }

            id = R.id.iv_stop_print;
            BorderImageView ivStopPrint = ViewBindings.findChildViewById(rootView, id);
            if (ivStopPrint == null) {
                break missingId;
            }

            id = R.id.print_progress_circle;
            PrintProgressCircle printProgressCircle = ViewBindings.findChildViewById(rootView, id);
            if (printProgressCircle == null) {
                break missingId;
            }

            // Typed as plain View, so any view class with this id passes the assignment; only its
            // absence fails the bind.
            id = R.id.remaining_time_margin_bottom;
            View remainingTimeMarginBottom = ViewBindings.findChildViewById(rootView, id);
            if (remainingTimeMarginBottom == null) {
                break missingId;
            }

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

            id = R.id.tv_information_end_time;
            DefaultTextView tvInformationEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInformationEndTime == null) {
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

            id = R.id.tv_information_time;
            DefaultTextView tvInformationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInformationTime == null) {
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

            // The root is cast rather than looked up because findChildViewById does not match
            // rootView itself. The cast comes after all 39 child lookups, so a root of another
            // class throws ClassCastException only once every child has been found.
            ConstraintLayout viewGroupRootPrint = (ConstraintLayout) rootView;

            // Reached only when all 39 lookups found a view, so every constructor argument is
            // non-null. rootView goes in twice, once cast as the binding root and once as
            // viewGroupRootPrint, making 41 arguments in all.
            return new OctoMonitorLayoutBinding((ConstraintLayout) rootView, cdvRemainingTime,
                    cvCurrentZCard, cvEndTime, cvPrintTime, glElapsedTime, glEndTime, glInformationZ,
                    guidelineCenter, guidelineVertical, guidelineVerticalRight, ivCost,
                    ivElapsedTime, ivEndTime, ivFile, ivGadgetStatus, ivInformationZ, ivPausePrint,
                    ivPlayPrint, ivRealTimeVisualizer, ivRestartPrint, ivResumePrint,
                    ivServerPicture, ivSpool, ivStopPrint, printProgressCircle,
                    remainingTimeMarginBottom, textViewRemainingTime, textViewRemainingTimeLabel,
                    tvCost, tvFilament, tvGadgetStatus, tvInformationCurrentZ, tvInformationEndTime,
                    tvInformationFile, tvInformationPrinterState, tvInformationTargetZ,
                    tvInformationTime, tvPrintProgressPercentSymbol, tvPrintProgressValue,
                    viewGroupRootPrint);
        }
        // Turns the numeric id left by the failed lookup into its full resource name, of the form
        // package:type/entry, so the message names the id from the layout rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException at bind time, so the layout
        // mismatch shows up here instead of later as a null field that was promised non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent, stays detached,
     * and must be added to a view tree by the caller.
     */
    @NonNull
    public static OctoMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. When attachToParent is true, parent must be non-null because
     * it is dereferenced to add the view; when false, parent may be null.
     */
    @NonNull
    public static OctoMonitorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach is always passed as false here, but parent is still given so the inflater can
        // build layout params from it. Attaching is done below so that bind always receives the
        // layout's own root rather than the parent, which inflate returns when it attaches.
        View root = inflater.inflate(R.layout.octo_monitor_layout, parent, false);
        // Attaching happens before bind, so if bind then throws for a missing id, the view has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id or wrong root class surfaces here as an exception from bind, never as a
        // partly filled binding.
        return bind(root);
    }

}
