package fr.braratec.octodroid.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.OctoEverywhereConnectionDeeplinkActivity;

/** Launcher shortcuts and deep links reach the activities the manifest declares for them. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteShortcutTest {

    @Test
    public void shortcutOpensItsPageInTheBrowserAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent shortcut = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(context, ShortcutWebsiteFaq.class));
        ResolveInfo declared = context.getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(ShortcutWebsiteFaq.class.getName(), declared.activityInfo.name);

        Activity activity = Robolectric.buildActivity(ShortcutWebsiteFaq.class, shortcut).setup().get();

        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse(context.getString(R.string.printoid_web_site_faq)), browse.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteAccessReturnLinkResolvesToItsDeeplinkActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("printoid://octoeverywhere.com/appportal/v1/complete?success=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(OctoEverywhereConnectionDeeplinkActivity.class.getName(), target.activityInfo.name);
    }
}
