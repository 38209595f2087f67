/*
 * Builds the tutorial's more-features page by inflating its layout and applying the app's current
 * theme to it. This page adds no version indicator and no button listener.
 */
package fr.braratec.octodroid.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Tutorial page listing the other features.
 */
public class TutoFragmentMoreFeatures extends AbstractTutoFragment
{
  // Constants
  public static final int PAGE_INDEX = 0;


  /**
   * The layout is inflated with attach set to false because the fragment manager adds the returned
   * view to the container itself.
   */
  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_more_features, container, false);

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    return v;
  }
}
