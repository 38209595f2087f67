/*
 * Binds the temperatures section of the profile row details. inflate builds
 * R.layout.hub_activity_profile_row_details_temperatures and bind finds the single
 * SimpleRecyclerView child. The root LinearLayout is exposed through both rootView and
 * vgJobAndPrinterParamsDetailsTemperatures.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

public final class HubActivityProfileRowDetailsTemperaturesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleRecyclerView recyclerTemperatures;

  /**
   * Same object as rootView; bind sets both from one cast of the root.
   */
  @NonNull
  public final LinearLayout vgJobAndPrinterParamsDetailsTemperatures;

  public HubActivityProfileRowDetailsTemperaturesBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleRecyclerView recyclerTemperatures,
      @NonNull LinearLayout vgJobAndPrinterParamsDetailsTemperatures) {
    this.rootView = rootView;
    this.recyclerTemperatures = recyclerTemperatures;
    this.vgJobAndPrinterParamsDetailsTemperatures = vgJobAndPrinterParamsDetailsTemperatures;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HubActivityProfileRowDetailsTemperaturesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HubActivityProfileRowDetailsTemperaturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root, not the parent, is returned; addView follows only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hub_activity_profile_row_details_temperatures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HubActivityProfileRowDetailsTemperaturesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Only recycler_temperatures is searched, so if the break fires it is the id in the message.
    missingId: {
      id = R.id.recycler_temperatures;
      SimpleRecyclerView recyclerTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemperatures == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is built.
      LinearLayout vgJobAndPrinterParamsDetailsTemperatures = (LinearLayout) rootView;

      return new HubActivityProfileRowDetailsTemperaturesBinding((LinearLayout) rootView,
          recyclerTemperatures, vgJobAndPrinterParamsDetailsTemperatures);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
