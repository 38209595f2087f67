/*
 * Callback interface that reports which onboarding fragment class has finished loading.
 */
package fr.braratec.octodroid.onboarding.listener

import fr.braratec.octodroid.onboarding.AbstractOnboardingFragment

interface OnFragmentLoadFinished {
  // --- Methods

  fun onFragmentLoaded(clazz: Class<out AbstractOnboardingFragment>)
}
