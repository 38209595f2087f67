/*
 * Final subclass of AndroidX's FragmentManager that adds no behaviour of its own.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

public final class AppFragmentManager extends FragmentManager
{
}
