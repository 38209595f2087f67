/*
 * Two-argument function taking a Profile and a Boolean. When the flag is false it vibrates,
 * selects the profile's id on the home activity, saves profiles, stops the selector and reports
 * leaving profile settings with true and false; when true it does nothing. Either way it returns
 * Unit.
 */
package unnamed;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfileSelector;
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileSelectionHandler implements Function2
{

    public final FragmentOctoPrintProfileSelector fragment;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Profile profile = (Profile)o;
        final boolean b = false;
        final boolean b2 = (Boolean)o2;
        final FragmentOctoPrintProfileSelector fragment = this.fragment;
        if (!b2) {
            fragment.vibration.normal();
            // Selection runs before the save, and the selector is stopped only after both.
            OctoPrintProfile.selectProfile(fragment.getHomeActivity(), profile.getId());
            OctoPrintProfile.save(fragment.getContext());
            fragment.getHomeActivity().getActions().stopOctoPrintProfileSelector(true);
            fragment.getHomeActivity().onLeavingOctoPrintProfilesSettings(true, b);
        }
        else {
            final int default_INDEX = FragmentOctoPrintProfileSelector.DEFAULT_POSITION;
        }
        return Unit.INSTANCE;
    }

    public ProfileSelectionHandler(final FragmentOctoPrintProfileSelector fragment) {
        this.fragment = fragment;
    }
}
