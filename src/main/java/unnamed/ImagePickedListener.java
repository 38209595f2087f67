package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of the image picker opened from the profile editor: the picked image (or null when none
 * was picked) is handed to the fragment, which shows it as the profile image.
 */
public final class ImagePickedListener implements Function1<Uri, Unit> {

    public final FragmentOctoPrintProfiles fragment;

    public ImagePickedListener(@NonNull final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(@Nullable Uri uri) {
        fragment.onProfileImageReceived(uri);
        return Unit.INSTANCE;
    }
}
