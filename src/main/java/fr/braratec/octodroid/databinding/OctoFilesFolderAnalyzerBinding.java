/*
 * Binds a folder analysis card made of a root CardView, a PieChart and nine DefaultTextView
 * labels. Each inflate overload reads the layout and passes the view to bind, which looks up every
 * child by id, stops at the first one missing, and otherwise builds the instance. The root card is
 * exposed twice, as rootView and cvFileAnalyzerContainer, because both are cast from the same
 * view. Fields are final, so a binding always refers to the tree it was created from.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFilesFolderAnalyzerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Looked up first, so when the chart is absent the failure names chart_success_failure before
   * any text view is checked.
   */
  @NonNull
  public final PieChart chartSuccessFailure;

  /**
   * Same object as rootView; bind casts the root for it instead of searching children.
   */
  @NonNull
  public final CardView cvFileAnalyzerContainer;

  @NonNull
  public final DefaultTextView tvFolderName;

  @NonNull
  public final DefaultTextView tvNumberFiles;

  @NonNull
  public final DefaultTextView tvSuccessFailures;

  @NonNull
  public final DefaultTextView tvTotalCost;

  @NonNull
  public final DefaultTextView tvTotalFilament;

  @NonNull
  public final DefaultTextView tvTotalMachineCode;

  @NonNull
  public final DefaultTextView tvTotalModels;

  @NonNull
  public final DefaultTextView tvTotalPrintTime;

  @NonNull
  public final DefaultTextView tvTotalSize;

  /**
   * Stores the references as given with no checks, so callers other than bind must pass non-null
   * views.
   */
  public OctoFilesFolderAnalyzerBinding(@NonNull CardView rootView,
      @NonNull PieChart chartSuccessFailure, @NonNull CardView cvFileAnalyzerContainer,
      @NonNull DefaultTextView tvFolderName, @NonNull DefaultTextView tvNumberFiles,
      @NonNull DefaultTextView tvSuccessFailures, @NonNull DefaultTextView tvTotalCost,
      @NonNull DefaultTextView tvTotalFilament, @NonNull DefaultTextView tvTotalMachineCode,
      @NonNull DefaultTextView tvTotalModels, @NonNull DefaultTextView tvTotalPrintTime,
      @NonNull DefaultTextView tvTotalSize) {
    this.rootView = rootView;
    this.chartSuccessFailure = chartSuccessFailure;
    this.cvFileAnalyzerContainer = cvFileAnalyzerContainer;
    this.tvFolderName = tvFolderName;
    this.tvNumberFiles = tvNumberFiles;
    this.tvSuccessFailures = tvSuccessFailures;
    this.tvTotalCost = tvTotalCost;
    this.tvTotalFilament = tvTotalFilament;
    this.tvTotalMachineCode = tvTotalMachineCode;
    this.tvTotalModels = tvTotalModels;
    this.tvTotalPrintTime = tvTotalPrintTime;
    this.tvTotalSize = tvTotalSize;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesFolderAnalyzerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesFolderAnalyzerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; addView below attaches
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_files_folder_analyzer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesFolderAnalyzerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last id looked up, so a break out of this block reports the view that was
    // missing.
    missingId: {
      id = R.id.chart_success_failure;
      PieChart chartSuccessFailure = ViewBindings.findChildViewById(rootView, id);
      if (chartSuccessFailure == null) {
        break missingId;
      }

      // This cast comes after the chart lookup, so a missing chart is reported even when the root
      // is not a CardView; otherwise a non-CardView root raises ClassCastException here.
      CardView cvFileAnalyzerContainer = (CardView) rootView;

      id = R.id.tv_folder_name;
      DefaultTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_number_files;
      DefaultTextView tvNumberFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberFiles == null) {
        break missingId;
      }

      id = R.id.tv_success_failures;
      DefaultTextView tvSuccessFailures = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFailures == null) {
        break missingId;
      }

      id = R.id.tv_total_cost;
      DefaultTextView tvTotalCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCost == null) {
        break missingId;
      }

      id = R.id.tv_total_filament;
      DefaultTextView tvTotalFilament = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFilament == null) {
        break missingId;
      }

      id = R.id.tv_total_machine_code;
      DefaultTextView tvTotalMachineCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMachineCode == null) {
        break missingId;
      }

      id = R.id.tv_total_models;
      DefaultTextView tvTotalModels = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalModels == null) {
        break missingId;
      }

      id = R.id.tv_total_print_time;
      DefaultTextView tvTotalPrintTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrintTime == null) {
        break missingId;
      }

      id = R.id.tv_total_size;
      DefaultTextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // The root is cast again here for rootView, yielding the same object as
      // cvFileAnalyzerContainer.
      return new OctoFilesFolderAnalyzerBinding((CardView) rootView, chartSuccessFailure,
          cvFileAnalyzerContainer, tvFolderName, tvNumberFiles, tvSuccessFailures, tvTotalCost,
          tvTotalFilament, tvTotalMachineCode, tvTotalModels, tvTotalPrintTime, tvTotalSize);
    }
    // For example, if tv_total_size is missing, the chart and the eight earlier text views are
    // found, id is left at R.id.tv_total_size, and the message names id/tv_total_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
