/*
 * Gives typed access to the temperature panel: a line chart inside a plot container with extend
 * and reset icons, a tools container, and two SimpleRecyclerView lists, each wrapped in its own
 * LinearLayout. inflate builds the tree from the layout resource and passes its root to bind,
 * which looks up each child by id in a fixed order and fails on the first one missing. The root
 * itself is exposed twice, as rootView and viewGroupRootTemperature, and is cast to
 * ConstraintLayout only after every child lookup has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

public final class OctoTemperatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The element with this id must be a LinearLayout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout flPlotTemperature;

  @NonNull
  public final AppCompatImageView ivExtendPlot;

  @NonNull
  public final AppCompatImageView ivResetPlot;

  /**
   * The element with this id must be a FrameLayout for bind to succeed.
   */
  @NonNull
  public final FrameLayout llTemperatureToolsContainer;

  @NonNull
  public final LineChart plotTemperature;

  @NonNull
  public final SimpleRecyclerView rcvHorizontal;

  @NonNull
  public final SimpleRecyclerView rcvVertical;

  @NonNull
  public final LinearLayout vgRcvHorizontal;

  @NonNull
  public final LinearLayout vgRcvVertical;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootTemperature;

  public OctoTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout flPlotTemperature, @NonNull AppCompatImageView ivExtendPlot,
      @NonNull AppCompatImageView ivResetPlot, @NonNull FrameLayout llTemperatureToolsContainer,
      @NonNull LineChart plotTemperature, @NonNull SimpleRecyclerView rcvHorizontal,
      @NonNull SimpleRecyclerView rcvVertical, @NonNull LinearLayout vgRcvHorizontal,
      @NonNull LinearLayout vgRcvVertical, @NonNull ConstraintLayout viewGroupRootTemperature) {
    this.rootView = rootView;
    this.flPlotTemperature = flPlotTemperature;
    this.ivExtendPlot = ivExtendPlot;
    this.ivResetPlot = ivResetPlot;
    this.llTemperatureToolsContainer = llTemperatureToolsContainer;
    this.plotTemperature = plotTemperature;
    this.rcvHorizontal = rcvHorizontal;
    this.rcvVertical = rcvVertical;
    this.vgRcvHorizontal = vgRcvHorizontal;
    this.vgRcvVertical = vgRcvVertical;
    this.viewGroupRootTemperature = viewGroupRootTemperature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching follows below on
    // request.
    View root = inflater.inflate(R.layout.octo_temperature, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoTemperatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing
    int id;
    // Each lookup that returns null breaks out with id naming it, so when several views are
    // missing only the first in this order is reported, for example iv_reset_plot ahead of
    // rcv_vertical.
    missingId: {
      id = R.id.fl_plot_temperature;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at this assignment instead of yielding null.
      LinearLayout flPlotTemperature = ViewBindings.findChildViewById(rootView, id);
      if (flPlotTemperature == null) {
        break missingId;
      }

      id = R.id.iv_extend_plot;
      AppCompatImageView ivExtendPlot = ViewBindings.findChildViewById(rootView, id);
      if (ivExtendPlot == null) {
        break missingId;
      }

      id = R.id.iv_reset_plot;
      AppCompatImageView ivResetPlot = ViewBindings.findChildViewById(rootView, id);
      if (ivResetPlot == null) {
        break missingId;
      }

      id = R.id.ll_temperature_tools_container;
      FrameLayout llTemperatureToolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureToolsContainer == null) {
        break missingId;
      }

      id = R.id.plot_temperature;
      LineChart plotTemperature = ViewBindings.findChildViewById(rootView, id);
      if (plotTemperature == null) {
        break missingId;
      }

      id = R.id.rcv_horizontal;
      SimpleRecyclerView rcvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rcvHorizontal == null) {
        break missingId;
      }

      id = R.id.rcv_vertical;
      SimpleRecyclerView rcvVertical = ViewBindings.findChildViewById(rootView, id);
      if (rcvVertical == null) {
        break missingId;
      }

      id = R.id.vg_rcv_horizontal;
      LinearLayout vgRcvHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vgRcvHorizontal == null) {
        break missingId;
      }

      id = R.id.vg_rcv_vertical;
      LinearLayout vgRcvVertical = ViewBindings.findChildViewById(rootView, id);
      if (vgRcvVertical == null) {
        break missingId;
      }

      // The cast runs only after all lookups, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      ConstraintLayout viewGroupRootTemperature = (ConstraintLayout) rootView;

      return new OctoTemperatureBinding((ConstraintLayout) rootView, flPlotTemperature, ivExtendPlot,
          ivResetPlot, llTemperatureToolsContainer, plotTemperature, rcvHorizontal, rcvVertical,
          vgRcvHorizontal, vgRcvVertical, viewGroupRootTemperature);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
