/*
 * Builds the page that compares versions. It inflates the layout and attaches click listeners,
 * each given this fragment and a number, to the premium row, the lite row and the first action
 * button, then themes the view. TutorialActivity adds this page only when the trial tutorial flag
 * resource is true, and always places it just before the end page.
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

import unnamed.SwitchClickListener;
import unnamed.ClickDispatcher2;
import unnamed.PremiumClickListener;

public class TutoFragmentComparator extends AbstractTutoFragment
{
  // Constants
  public static final int PAGE_INDEX = 0;


  @Override
  @Nullable
  public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
  {
    // Inflate the layout for this fragment
    final View v = inflater.inflate(R.layout.tutorial_page_comparator, container, false);

    // Install listener
    v.findViewById(R.id.rl_premium).setOnClickListener(new PremiumClickListener(this, 4));

    // The lite row and the action button both get the number 5, but they use different listener
    // classes.
    v.findViewById(R.id.rl_lite).setOnClickListener(new SwitchClickListener(this, 5));

    v.findViewById(R.id.btn_action_1).setOnClickListener(new ClickDispatcher2(this, 5));

    // Apply theme
    ThemeManager.applyTheme(getContext(), v, AppConfig.getThemeIndex());
    return v;
  }
}
