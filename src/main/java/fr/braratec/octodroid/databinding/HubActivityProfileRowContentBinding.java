/*
 * Binds the hub profile row content layout. The inflate methods build the tree from
 * R.layout.hub_activity_profile_row_content and pass its root to bind. bind finds fifteen child
 * views by id and stores them, with the root, in final public fields, so callers use these fields
 * instead of repeated lookups. The binding holds only references, and the views it points to stay
 * mutable. If a child is missing, bind throws, so the layout and this class must agree on every id
 * and view type.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.progress.PrintProgressCircle;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class HubActivityProfileRowContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind fills it and
   * vgRootHubProfileRowContent with the same object.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ContentLoadingProgressBar clpbLoading;

  /**
   * Guidelines only mark constraint positions, but they are bound like any other child so code can
   * move them at runtime.
   */
  @NonNull
  public final Guideline guidelineVertical20perc;

  @NonNull
  public final Guideline guidelineVertical75perc;

  @NonNull
  public final AppCompatImageView ivLoadedFile;

  @NonNull
  public final AppCompatImageView ivProfileIcon;

  @NonNull
  public final AppCompatImageView ivSeeCamera;

  @NonNull
  public final AppCompatImageView ivServerStatus;

  /**
   * A custom view; bind needs the view under print_progress_circle to be this class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PrintProgressCircle printProgressCircle;

  @NonNull
  public final DefaultTextView tvLoadedFile;

  @NonNull
  public final DefaultTextView tvPrintProgressPercentSymbol;

  @NonNull
  public final DefaultTextView tvPrintProgressValue;

  @NonNull
  public final DefaultTextView tvPrinterName;

  @NonNull
  public final DefaultTextView tvSeeCamera;

  @NonNull
  public final DefaultTextView tvServerStatus;

  @NonNull
  public final FrameLayout vgJobAndPrinterParams;

  /**
   * Not a child lookup: bind fills this by casting rootView, so it always refers to the same card
   * as rootView.
   */
  @NonNull
  public final CardView vgRootHubProfileRowContent;

  /**
   * Stores each view as given and checks nothing; bind is the path that ensures none is null and
   * that the root card appears in both root fields.
   */
  public HubActivityProfileRowContentBinding(@NonNull CardView rootView,
      @NonNull ContentLoadingProgressBar clpbLoading, @NonNull Guideline guidelineVertical20perc,
      @NonNull Guideline guidelineVertical75perc, @NonNull AppCompatImageView ivLoadedFile,
      @NonNull AppCompatImageView ivProfileIcon, @NonNull AppCompatImageView ivSeeCamera,
      @NonNull AppCompatImageView ivServerStatus, @NonNull PrintProgressCircle printProgressCircle,
      @NonNull DefaultTextView tvLoadedFile,
      @NonNull DefaultTextView tvPrintProgressPercentSymbol,
      @NonNull DefaultTextView tvPrintProgressValue, @NonNull DefaultTextView tvPrinterName,
      @NonNull DefaultTextView tvSeeCamera, @NonNull DefaultTextView tvServerStatus,
      @NonNull FrameLayout vgJobAndPrinterParams, @NonNull CardView vgRootHubProfileRowContent) {
    this.rootView = rootView;
    this.clpbLoading = clpbLoading;
    this.guidelineVertical20perc = guidelineVertical20perc;
    this.guidelineVertical75perc = guidelineVertical75perc;
    this.ivLoadedFile = ivLoadedFile;
    this.ivProfileIcon = ivProfileIcon;
    this.ivSeeCamera = ivSeeCamera;
    this.ivServerStatus = ivServerStatus;
    this.printProgressCircle = printProgressCircle;
    this.tvLoadedFile = tvLoadedFile;
    this.tvPrintProgressPercentSymbol = tvPrintProgressPercentSymbol;
    this.tvPrintProgressValue = tvPrintProgressValue;
    this.tvPrinterName = tvPrinterName;
    this.tvSeeCamera = tvSeeCamera;
    this.tvServerStatus = tvServerStatus;
    this.vgJobAndPrinterParams = vgJobAndPrinterParams;
    this.vgRootHubProfileRowContent = vgRootHubProfileRowContent;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers get the card without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout params have nothing to resolve against; the caller
   * must add getRoot() to a container and set params if needed.
   */
  @NonNull
  public static HubActivityProfileRowContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView.
   */
  @NonNull
  public static HubActivityProfileRowContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: parent still supplies layout params, and adding by
    // hand keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.hub_activity_profile_row_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so an exception from bind leaves the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Looks children up in a fixed order, and the first null ends the search, so only one missing id
   * is reported even if several are absent. Example: without tv_printer_name, the eleven lookups
   * before it succeed, the twelfth returns null and the break skips the rest.
   */
  @NonNull
  public static HubActivityProfileRowContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clpb_loading;
      // The result type is inferred from the assignment target, so a view of another class under
      // this id throws ClassCastException instead of yielding null.
      ContentLoadingProgressBar clpbLoading = ViewBindings.findChildViewById(rootView, id);
      if (clpbLoading == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_20perc;
      Guideline guidelineVertical20perc = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical20perc == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_75perc;
      Guideline guidelineVertical75perc = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical75perc == null) {
        break missingId;
      }

      id = R.id.iv_loaded_file;
      AppCompatImageView ivLoadedFile = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadedFile == null) {
        break missingId;
      }

      id = R.id.iv_profile_icon;
      AppCompatImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.iv_see_camera;
      AppCompatImageView ivSeeCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeCamera == null) {
        break missingId;
      }

      id = R.id.iv_server_status;
      AppCompatImageView ivServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivServerStatus == null) {
        break missingId;
      }

      id = R.id.print_progress_circle;
      PrintProgressCircle printProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (printProgressCircle == null) {
        break missingId;
      }

      id = R.id.tv_loaded_file;
      DefaultTextView tvLoadedFile = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadedFile == null) {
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

      id = R.id.tv_printer_name;
      DefaultTextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      id = R.id.tv_see_camera;
      DefaultTextView tvSeeCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeCamera == null) {
        break missingId;
      }

      id = R.id.tv_server_status;
      DefaultTextView tvServerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvServerStatus == null) {
        break missingId;
      }

      id = R.id.vg_job_and_printer_params;
      FrameLayout vgJobAndPrinterParams = ViewBindings.findChildViewById(rootView, id);
      if (vgJobAndPrinterParams == null) {
        break missingId;
      }

      // The root is cast, not looked up by id, so a root that is not a CardView throws
      // ClassCastException here.
      CardView vgRootHubProfileRowContent = (CardView) rootView;

      // rootView is passed both as the root and as vgRootHubProfileRowContent, which is why the
      // two fields always match.
      return new HubActivityProfileRowContentBinding((CardView) rootView, clpbLoading,
          guidelineVertical20perc, guidelineVertical75perc, ivLoadedFile, ivProfileIcon, ivSeeCamera,
          ivServerStatus, printProgressCircle, tvLoadedFile, tvPrintProgressPercentSymbol,
          tvPrintProgressValue, tvPrinterName, tvSeeCamera, tvServerStatus, vgJobAndPrinterParams,
          vgRootHubProfileRowContent);
    }
    // Reached only through a break, so id still holds the id that failed; getResourceName turns it
    // into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind see a layout mismatch at runtime,
    // with no throws clause to warn them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
