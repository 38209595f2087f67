package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.adapter.profile.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Delete button of a profile row: the adapter's listener gets the profile with selected = false
 * (a tap on the row itself passes true), which asks for its deletion.
 */
public final class ProfileClickListener implements View.OnClickListener {

    public final Function2<? super Profile, ? super Boolean, Unit> listener;
    public final Profile profile;

    public ProfileClickListener(@NonNull final Function2<? super Profile, ? super Boolean, Unit> listener, @NonNull final Profile profile) {
        this.listener = listener;
        this.profile  = profile;
    }

    @Override
    public void onClick(View view) {
        listener.invoke(profile, false);
    }
}
