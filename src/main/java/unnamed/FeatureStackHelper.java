package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.model.Feature;

/**
 * Records a feature just opened on the main screen as the top of the feature stack.
 */
public final class FeatureStackHelper {

    private FeatureStackHelper() {
    }

    public static void push(@NonNull final HomeActionHelper helper, @NonNull final Feature feature) {
        helper.pushFeature(feature);
    }
}
