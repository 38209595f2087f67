/*
 * Builds the commands tutorial page. It inflates the layout, shows the version indicator when the
 * trial tutorial flag resource is true, and gives each of the three action buttons its own click
 * listener built with this fragment and a number. It then applies the configured theme to the
 * whole inflated view before returning it.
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

import unnamed.TempHeadDisableClickListener;
import unnamed.DispatchingClickListener2;
import unnamed.MultiActionClickListener;

public class TutoFragmentCommands extends AbstractTutoFragment
{
  // Constants
  public static final int PAGE_INDEX = 0;


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_commands, container, false);

    // Init widgets constant
    final TextView versionIndicator = v.findViewById(R.id.tv_version_indicator);

    // When the flag is false, the indicator keeps the visibility set in the layout, because
    // nothing here hides it.
    if (getResources().getBoolean(R.bool.flavor_trial_tutorial))
    {
      versionIndicator.setVisibility(View.VISIBLE);
    }

    // Install listener
    v.findViewById(R.id.btn_action_1).setOnClickListener(new DispatchingClickListener2(this, 10));

    // Each listener gets this fragment, so its click can act on the page that owns the button.
    v.findViewById(R.id.btn_action_2).setOnClickListener(new TempHeadDisableClickListener(this, 6));

    v.findViewById(R.id.btn_action_3).setOnClickListener(new MultiActionClickListener(this, 6));

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    // The theme is applied after every listener is attached and before the view is returned, so
    // the page is already styled when it is first drawn.
    return v;
  }
}
