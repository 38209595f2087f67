package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

import kotlin.jvm.functions.Function2;

/**
 * Click in the profile editor's selector. A null profile is the trailing "new profile" item: the
 * form is kept in the current profile, saved, and a blank profile is created. Another profile
 * replaces the current one in the form, the form being saved into the current one first.
 */
public final class ProfileEditorSelectorCallback implements Function2<OctoPrintProfile.Profile, Integer, Boolean> {

    public final FragmentOctoPrintProfiles fragment;

    public ProfileEditorSelectorCallback(@NonNull final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke(@Nullable OctoPrintProfile.Profile profile, Integer position) {
        fragment.vibration.normal();

        if (profile == null) {
            fragment.applyFormToProfile();
            OctoPrintProfile.updateSelectedProfile(fragment.getHomeActivity());
            OctoPrintProfile.save(fragment.getHomeActivity());
            fragment.reload(fragment.getHomeActivity(), true);
            return true;
        }

        // A click on the profile already shown changes nothing.
        if (position == fragment.currentProfileIndex) {
            return false;
        }

        fragment.applyFormToProfile();
        fragment.switchProfile(fragment.currentProfileIndex, position, true);
        return true;
    }
}
