/*
 * Checks that HubManager turns the launcher component of HubLauncherActivity off and on as the
 * user's show-hub-icon choice flips, reading each state back from the PackageManager. Each choice
 * is followed by adjustHubFeatureIconVisibility before the state is read, so the test covers the
 * pair of calls rather than the setter alone.
 */
package fr.braratec.octodroid.hub.tool;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.hub.activity.HubLauncherActivity;

/** The hub's entry in the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HubManagerTest {

    /** The hub's launcher icon follows the user's choice; the app's own launcher stays. */
    @Test
    public void hubIconFollowsTheUserChoice() {
        final Context context = RuntimeEnvironment.getApplication();
        final HubManager manager = new HubManager(context);
        final PackageManager packages = context.getPackageManager();
        final ComponentName hub = new ComponentName(context, HubLauncherActivity.class);

        // Off is set first, so the ENABLED read later is produced by the second pair of calls and
        // is not left over from the first.
        manager.setShowHubIconEnabledByUser(false);
        manager.adjustHubFeatureIconVisibility();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, packages.getComponentEnabledSetting(hub));
        manager.setShowHubIconEnabledByUser(true);
        manager.adjustHubFeatureIconVisibility();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, packages.getComponentEnabledSetting(hub));
        // The home activity's component is checked too, so hiding the hub icon must not take the
        // app's main launcher entry with it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                packages.getComponentEnabledSetting(new ComponentName(context, HomeActivity.class)));
    }
}
