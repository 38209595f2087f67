package unnamed

import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceHeaderFragmentCompat

/**
 * A [FragmentManager.OnBackStackChangedListener] which enables the back-pressed
 * callback only while the child fragment back stack is empty.
 */
class PreferenceBackStackListener(
    private val fragment: PreferenceHeaderFragmentCompat
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Back handling is enabled only while the child back stack is empty; a!! throws if a is
        // null.
        fragment.a!!.isEnabled =
            fragment.childFragmentManager.backStackEntryCount == 0
    }
}
