/*
 * Gives typed access to the views of the octo_app_settings_plugin layout: a root LinearLayout with
 * four cost and filament cards, six text fields, a spinner for the cost method, and a title icon
 * and text. inflate builds the tree from the layout resource and calls bind. bind finds each
 * required child by id under the root and hands them to the constructor in the order of its
 * parameters. A binding made this way holds every one of these views, or bind throws before any
 * binding is created.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoAppSettingsPluginBinding implements ViewBinding {
  /**
   * Root of the layout; through bind it is the same object as llCostPluginSettingsContainer.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView containerCostPerMeter;

  @NonNull
  public final CardView containerCostPerWeight;

  @NonNull
  public final CardView containerFilamentDensity;

  @NonNull
  public final CardView containerFilamentDiameter;

  @NonNull
  public final DefaultEditText etSettingCostCurrency;

  @NonNull
  public final DefaultEditText etSettingCostPerHour;

  @NonNull
  public final DefaultEditText etSettingCostPerMeter;

  @NonNull
  public final DefaultEditText etSettingCostPerWeigth;

  @NonNull
  public final DefaultEditText etSettingFilamentDensity;

  @NonNull
  public final DefaultEditText etSettingFilamentDiameter;

  @NonNull
  public final AppCompatImageView ivTitleCostPlugin;

  /**
   * Not looked up by id: bind sets it to the root, so it names the outer LinearLayout, not a
   * nested one.
   */
  @NonNull
  public final LinearLayout llCostPluginSettingsContainer;

  @NonNull
  public final Spinner spinnerSettingCostMethod;

  @NonNull
  public final DefaultTextView tvTitleCostPlugin;

  /**
   * Only assigns the fields; it does no lookups or checks, so the views are used exactly as the
   * caller passes them.
   */
  public OctoAppSettingsPluginBinding(@NonNull LinearLayout rootView,
      @NonNull CardView containerCostPerMeter, @NonNull CardView containerCostPerWeight,
      @NonNull CardView containerFilamentDensity, @NonNull CardView containerFilamentDiameter,
      @NonNull DefaultEditText etSettingCostCurrency, @NonNull DefaultEditText etSettingCostPerHour,
      @NonNull DefaultEditText etSettingCostPerMeter, @NonNull DefaultEditText etSettingCostPerWeigth,
      @NonNull DefaultEditText etSettingFilamentDensity,
      @NonNull DefaultEditText etSettingFilamentDiameter,
      @NonNull AppCompatImageView ivTitleCostPlugin,
      @NonNull LinearLayout llCostPluginSettingsContainer,
      @NonNull Spinner spinnerSettingCostMethod, @NonNull DefaultTextView tvTitleCostPlugin) {
    this.rootView = rootView;
    this.containerCostPerMeter = containerCostPerMeter;
    this.containerCostPerWeight = containerCostPerWeight;
    this.containerFilamentDensity = containerFilamentDensity;
    this.containerFilamentDiameter = containerFilamentDiameter;
    this.etSettingCostCurrency = etSettingCostCurrency;
    this.etSettingCostPerHour = etSettingCostPerHour;
    this.etSettingCostPerMeter = etSettingCostPerMeter;
    this.etSettingCostPerWeigth = etSettingCostPerWeigth;
    this.etSettingFilamentDensity = etSettingFilamentDensity;
    this.etSettingFilamentDiameter = etSettingFilamentDiameter;
    this.ivTitleCostPlugin = ivTitleCostPlugin;
    this.llCostPluginSettingsContainer = llCostPluginSettingsContainer;
    this.spinnerSettingCostMethod = spinnerSettingCostMethod;
    this.tvTitleCostPlugin = tvTitleCostPlugin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The view a screen or parent actually shows; equal to the container field when built by bind.
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsPluginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout_ attributes have nothing to be resolved
    // against during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating so that the inflater returns the layout's
    // own root, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.octo_app_settings_plugin, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all thirteen lookups find a view; otherwise it throws and names
   * the first id that was not found.
   */
  @NonNull
  public static OctoAppSettingsPluginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed null check breaks out of this block to the throw below, with id left at that
    // lookup. For example, if spinner_setting_cost_method is missing, the eleven lookups before it
    // succeed, id becomes R.id.spinner_setting_cost_method, and that name ends up in the message.
    missingId: {
      id = R.id.container_cost_per_meter;
      CardView containerCostPerMeter = ViewBindings.findChildViewById(rootView, id);
      if (containerCostPerMeter == null) {
        break missingId;
      }

      id = R.id.container_cost_per_weight;
      CardView containerCostPerWeight = ViewBindings.findChildViewById(rootView, id);
      if (containerCostPerWeight == null) {
        break missingId;
      }

      id = R.id.container_filament_density;
      CardView containerFilamentDensity = ViewBindings.findChildViewById(rootView, id);
      if (containerFilamentDensity == null) {
        break missingId;
      }

      id = R.id.container_filament_diameter;
      CardView containerFilamentDiameter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilamentDiameter == null) {
        break missingId;
      }

      id = R.id.et_setting_cost_currency;
      DefaultEditText etSettingCostCurrency = ViewBindings.findChildViewById(rootView, id);
      if (etSettingCostCurrency == null) {
        break missingId;
      }

      id = R.id.et_setting_cost_per_hour;
      DefaultEditText etSettingCostPerHour = ViewBindings.findChildViewById(rootView, id);
      if (etSettingCostPerHour == null) {
        break missingId;
      }

      id = R.id.et_setting_cost_per_meter;
      DefaultEditText etSettingCostPerMeter = ViewBindings.findChildViewById(rootView, id);
      if (etSettingCostPerMeter == null) {
        break missingId;
      }

      id = R.id.et_setting_cost_per_weigth;
      DefaultEditText etSettingCostPerWeigth = ViewBindings.findChildViewById(rootView, id);
      if (etSettingCostPerWeigth == null) {
        break missingId;
      }

      id = R.id.et_setting_filament_density;
      DefaultEditText etSettingFilamentDensity = ViewBindings.findChildViewById(rootView, id);
      if (etSettingFilamentDensity == null) {
        break missingId;
      }

      id = R.id.et_setting_filament_diameter;
      DefaultEditText etSettingFilamentDiameter = ViewBindings.findChildViewById(rootView, id);
      if (etSettingFilamentDiameter == null) {
        break missingId;
      }

      id = R.id.iv_title_cost_plugin;
      AppCompatImageView ivTitleCostPlugin = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCostPlugin == null) {
        break missingId;
      }

      // Uses the root directly, so id is not updated here; a root of any type other than
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout llCostPluginSettingsContainer = (LinearLayout) rootView;

      id = R.id.spinner_setting_cost_method;
      Spinner spinnerSettingCostMethod = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingCostMethod == null) {
        break missingId;
      }

      id = R.id.tv_title_cost_plugin;
      DefaultTextView tvTitleCostPlugin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCostPlugin == null) {
        break missingId;
      }

      // Casts the root once more for rootView, so the first field and
      // llCostPluginSettingsContainer refer to one object.
      return new OctoAppSettingsPluginBinding((LinearLayout) rootView, containerCostPerMeter,
          containerCostPerWeight, containerFilamentDensity, containerFilamentDiameter,
          etSettingCostCurrency, etSettingCostPerHour, etSettingCostPerMeter, etSettingCostPerWeigth,
          etSettingFilamentDensity, etSettingFilamentDiameter, ivTitleCostPlugin,
          llCostPluginSettingsContainer, spinnerSettingCostMethod, tvTitleCostPlugin);
    }
    // Converts the numeric id into its resource name so the message is readable; an id missing
    // from the resources makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind callers handle no exception, and a layout without one of the
    // ids fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
