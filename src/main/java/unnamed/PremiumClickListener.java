/*
 * Opens the premium version's store page when the comparator's premium row is tapped. The
 * fragment's host activity is used for this, and nothing happens once the fragment is detached.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.tutorial.TutoFragmentComparator;

/**
 * Premium row of the tutorial's version comparator: the premium version's store page opens.
 */
public final class PremiumClickListener implements View.OnClickListener {

    public final TutoFragmentComparator fragment;
    public final int origin;

    public PremiumClickListener(@NonNull final TutoFragmentComparator fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void onClick(View view) {
        // getActivity() returns null while the fragment is detached, so the store call is skipped
        // instead of getting a null activity.
        if (fragment.getActivity() != null) {
            PackagesTool.startGooglePlayForPrintoidPremium(fragment.getActivity());
        }
    }
}
