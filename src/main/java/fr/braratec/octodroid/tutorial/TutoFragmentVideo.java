/*
 * Builds the streaming tutorial page. It inflates the layout, shows the version indicator when the
 * trial tutorial flag resource is true, attaches a click listener built with this fragment and a
 * number to each of the three action buttons, and applies the configured theme before returning
 * the view.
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

import unnamed.FragmentActionClickListener;
import unnamed.FragmentClickListener;
import unnamed.ActionClickListener3;

public class TutoFragmentVideo extends AbstractTutoFragment
{
  // Constants
  public static final int PAGE_INDEX = 0;


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_streaming, container, false);

    // Init widgets constant
    final TextView versionIndicator = v.findViewById(R.id.tv_version_indicator);

    // With the flag false, the indicator keeps the visibility set in the layout.
    if (getResources().getBoolean(R.bool.flavor_trial_tutorial))
    {
      versionIndicator.setVisibility(View.VISIBLE);
    }

    // Install listener
    v.findViewById(R.id.btn_action_1).setOnClickListener(new FragmentActionClickListener(3, this));

    // Argument order depends on the listener class: here the number comes before the fragment, but
    // ActionClickListener3 below takes the fragment first.
    v.findViewById(R.id.btn_action_2).setOnClickListener(new FragmentClickListener(2, this));

    v.findViewById(R.id.btn_action_3).setOnClickListener(new ActionClickListener3(this, 2));

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    // The view is returned already themed. Nothing else is configured in onViewCreated for this
    // page.
    return v;
  }
}
