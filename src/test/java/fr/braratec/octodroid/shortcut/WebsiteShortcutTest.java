/*
 * Reads the static shortcuts declared in the launcher activity's meta-data, as a launcher would,
 * and checks that each resolves to an activity of the app. It then launches one shortcut to see
 * that it opens a web page and finishes. A second test builds a custom-scheme browsable link and
 * checks which activity the manifest routes it to. Every lookup goes through Robolectric's package
 * manager.
 */
package fr.braratec.octodroid.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.OctoEverywhereConnectionDeeplinkActivity;

/** Launcher shortcuts and deep links reach the activities the manifest declares for them. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteShortcutTest {

    /**
     * The namespace of the android: attributes, needed to read action, targetPackage and
     * targetClass from the shortcut XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The static shortcuts a launcher reads from the meta-data of the app's launcher activity. */
    private static List<Intent> launcherShortcuts(Context context) throws Exception {
        PackageManager pm = context.getPackageManager();
        // Without GET_META_DATA the returned ActivityInfo carries no meta-data, and
        // loadXmlMetaData finds no shortcuts resource.
        ActivityInfo launcher = pm.getActivityInfo(pm.getLaunchIntentForPackage(context.getPackageName()).getComponent(),
                PackageManager.GET_META_DATA);
        XmlResourceParser xml = launcher.loadXmlMetaData(pm, "android.app.shortcuts");
        List<Intent> shortcuts = new ArrayList<>();
        // Walks every XML event; each intent element becomes one explicit Intent in document
        // order, so list indexes follow the order of the XML.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                shortcuts.add(new Intent(xml.getAttributeValue(ANDROID, "action")).setClassName(
                        xml.getAttributeValue(ANDROID, "targetPackage"), xml.getAttributeValue(ANDROID, "targetClass")));
            }
        }
        return shortcuts;
    }

    @Test
    public void launcherShortcutOpensItsPageInTheBrowserAndCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> shortcuts = launcherShortcuts(context);
        // Four shortcuts are declared, and the third one, at index 2, targets the FAQ activity.
        assertEquals(4, shortcuts.size());
        for (Intent each : shortcuts) {
            // The target class name is the assertion message, so a failure names the shortcut
            // whose activity could not be resolved.
            assertNotNull(each.getComponent().getClassName(), context.getPackageManager().resolveActivity(each, 0));
        }
        Intent shortcut = shortcuts.get(2);
        assertEquals(ShortcutWebsiteFaq.class.getName(), shortcut.getComponent().getClassName());

        // Building the activity with the shortcut intent runs its creation, during which it starts
        // the browser and finishes.
        Activity activity = Robolectric.buildActivity(ShortcutWebsiteFaq.class, shortcut).setup().get();

        // The first activity this one started.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The expected URI is the string resource parsed the same way, so the two compare as equal
        // Uri objects.
        assertEquals(Uri.parse(context.getString(R.string.printoid_web_site_faq)), browse.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void remoteAccessReturnLinkResolvesToItsDeeplinkActivity() {
        Context context = RuntimeEnvironment.getApplication();
        // A custom-scheme link with the BROWSABLE category, as a browser would send it; it
        // resolves only if an intent filter matches scheme, host and path.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("printoid://octoeverywhere.com/appportal/v1/complete?success=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity matches the link's action, category and data against the intent filters
        // the package manager knows.
        ResolveInfo target = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(OctoEverywhereConnectionDeeplinkActivity.class.getName(), target.activityInfo.name);
    }
}
