package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.adapter.profileselector.ProfileSelectorAdapter;

/**
 * Click on a profile of the selector: hands the profile and its position to the adapter's click
 * listener.
 */
public final class ProfileSelectorClickListener implements View.OnClickListener {

    public final ProfileSelectorAdapter adapter;
    public final OctoPrintProfile.Profile profile;
    public final int position;

    public ProfileSelectorClickListener(@NonNull final ProfileSelectorAdapter adapter, @NonNull final OctoPrintProfile.Profile profile,
                                        final int position) {
        this.adapter  = adapter;
        this.profile  = profile;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.getClickListener().invoke(profile, position);
    }
}
