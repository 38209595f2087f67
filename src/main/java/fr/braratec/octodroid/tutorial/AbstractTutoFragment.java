/*
 * Base class for tutorial pages. It reads the build tier from two boolean resources: premium when
 * the premium flag is set, and pro when neither the trial flag nor the premium flag is set.
 */
package fr.braratec.octodroid.tutorial;

import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.R;

public abstract class AbstractTutoFragment extends Fragment
{
  public boolean isPro()
  {
    return !getResources().getBoolean(R.bool.flavor_trial_tutorial) &&
        !isPremium();
  }

  public boolean isPremium()
  {
    return getResources().getBoolean(R.bool.flavor_premium_tutorial);
  }
}
