/*
 * Builds the profiles tutorial page: inflates its layout, shows the version indicator for the
 * trial flavor's tutorial, attaches a click listener to the action button, then themes the view.
 */
package fr.braratec.octodroid.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.AddLayerClickListener;

/**
 * Tutorial page presenting printer profiles; its button opens the help page on connecting over the
 * internet.
 */
public class TutoFragmentMultiProfiles extends AbstractTutoFragment
{
  // Constants
  public static final int PAGE_INDEX = 0;


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_profiles, container, false);

    final TextView versionIndicator = v.findViewById(R.id.tv_version_indicator);
    // As on the basic tools page, the indicator is shown only when the view exists and the
    // flavor's boolean resource is true.
    if (versionIndicator != null && getResources().getBoolean(R.bool.flavor_trial_tutorial))
    {
      versionIndicator.setVisibility(View.VISIBLE);
    }

    // Install listener
    final View button = v.findViewById(R.id.btn_action_1);
    if (button != null)
    {
      // The listener is built with this fragment and the value 2; a layout without the button just
      // leaves the page with no action.
      button.setOnClickListener(new AddLayerClickListener(this, 2));
    }

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    return v;
  }
}
