package fr.braratec.octodroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import standin.octoprint.OctoPrintStandIn;

/**
 * The start command of the README: starts the app in Robolectric from its manifest and resources
 * as Android would. The Application is the manifest's, the first activity is the one the launcher
 * intent resolves to; each activity that a screen starts is launched in turn. It prints the texts
 * of the last screen, the visible views that measure 0 px, and writes a screenshot of its window.
 *
 * Run it with: mvn -B -ntp test -Dtest=AppStart
 * Settings (system properties, all optional):
 *   start.server      "standin": starts the OctoPrint stand-in here (and points the Firestore and
 *                     3D-model search properties at it); or host:port of a running one.
 *                     A printer profile pointing at it is saved, as onboarding leaves it.
 *   start.apikey      the API key of that server (default 0123456789ABCDEF0123456789ABCDEF)
 *   start.qualifiers  the device, e.g. w411dp-h891dp (default: Robolectric's 320x470 dp)
 *   start.actions     methods of the main screen's HomeActionHelper to call in turn, e.g. onActionFiles
 *   start.wait        seconds to let the screen talk to the server after each step (default 3)
 *   start.shot        the screenshot's file (default target/app-start.png)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        final String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        final Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());

        final String server = System.getProperty("start.server", "");
        final String apiKey = System.getProperty("start.apikey", "0123456789ABCDEF0123456789ABCDEF");
        OctoPrintStandIn standIn = null;
        if (!server.isEmpty()) {
            String address = server;
            if (server.equals("standin")) {
                standIn = new OctoPrintStandIn(apiKey);
                standIn.start(0);
                address = "127.0.0.1:" + standIn.getPort();
                // The outside services it also stands in for, unless given: the Firestore documents
                // and the 3D-model search.
                System.setProperty("standin.firestore.url", System.getProperty("standin.firestore.url", standIn.getBaseUrl() + "/firestore"));
                System.setProperty("standin.cults.url", System.getProperty("standin.cults.url", standIn.getBaseUrl() + "/cults/api/v1/"));
            }
            saveProfile(application, address, apiKey);
        }

        try {
            createContentProviders(application);
            Activity activity = startFromLauncher(application);
            for (String action : System.getProperty("start.actions", "").split(",")) {
                if (!action.trim().isEmpty() && activity instanceof HomeActivity) {
                    System.out.println("Action: " + action.trim());
                    HomeActionHelper.class.getMethod(action.trim()).invoke(((HomeActivity) activity).getActions());
                    waitForServer();
                }
            }

            final View window = activity.getWindow().getDecorView();
            final File file = new File(System.getProperty("start.shot", "target/app-start.png"));
            System.out.println("Screen: " + activity.getClass().getName());
            final Bitmap shot = screenshot(window);
            printTexts(window);
            printEmptyViews(window);
            save(shot, file);
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
        finally {
            if (standIn != null) {
                standIn.close();
            }
        }
    }

    /** As Android does at a process start, before any activity: each provider of the manifest is created. */
    @SuppressWarnings("unchecked")
    private static void createContentProviders(final Application application) throws Exception {
        final PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
            }
        }
    }

    /** The launcher activity, then each screen that a screen opens in its turn. */
    private static Activity startFromLauncher(final Application application) throws Exception {
        // The launcher intent, as the home screen of the device sends it.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("The manifest declares no MAIN/LAUNCHER activity");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity activity = null;
        // Each screen may hand over to another one.
        for (int step = 0; intent != null && step < 10; step++) {
            final ResolveInfo info = application.getPackageManager().resolveActivity(intent, 0);
            if (info == null && intent.getComponent() == null) {
                System.out.println("Opens outside the app: " + intent);
                break;
            }
            final String name = info != null ? info.activityInfo.name : intent.getComponent().getClassName();
            System.out.println("Start: " + name);

            @SuppressWarnings("unchecked")
            final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            waitForServer();

            // The screen it opens, if any, comes next (on top of it, or in its place when it finished).
            intent = shadowOf(application).getNextStartedActivity();
        }
        return activity;
    }

    /** A printer profile made and saved by the app's own profile code, tutorial and onboarding done. */
    private static void saveProfile(final Application application, final String address, final String apiKey) {
        PreferencesManager.getSettings(application).edit()
                          .putBoolean(PreferencesManager.KEY_TUTORIAL_ENDED, true)
                          .putBoolean(PreferencesManager.KEY_FIRST_LAUNCH, false)
                          .commit();
        final int colon = address.lastIndexOf(':');
        OctoPrintProfile.load(application);
        OctoPrintProfile.createNewProfile(application);
        OctoPrintProfile.setServerName("Stand-in");
        OctoPrintProfile.setLanIp(address.substring(0, colon));
        OctoPrintProfile.setLanPort(Integer.parseInt(address.substring(colon + 1)));
        OctoPrintProfile.setApiKey(apiKey);
        OctoPrintProfile.save(application);
        OctoPrintProfile.updateSelectedProfile(application);
        System.out.println("Profile: " + address);
    }

    /** Lets the main thread run what the server's answers post, as time goes by. */
    private static void waitForServer() throws InterruptedException {
        final long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("start.wait", "3")) * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static void printTexts(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            final CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** Each view that is shown, but measures 0 px wide or high (not the views inside it). */
    private static void printEmptyViews(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            String name;
            try {
                name = view.getResources().getResourceEntryName(view.getId());
            }
            catch (RuntimeException unnamed) {
                name = String.valueOf(view.getId());
            }
            System.out.println("  0 px: " + name + " " + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight());
        }
        else if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printEmptyViews(group.getChildAt(i));
            }
        }
    }

    private static Bitmap screenshot(final View view) {
        final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                         View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn twice at the clock's time, as frames are: an animation (a list's rows fading in)
        // starts at its first frame and shows by the next.
        for (int frame = 0; frame < 2; frame++) {
            drawingTimeIsNow(view);
            view.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return bitmap;
    }

    /** The host's part of a frame that Robolectric leaves out: the window's drawing time is now. */
    private static void drawingTimeIsNow(final View view) {
        try {
            final java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            final Object info = attachInfo.get(view);
            if (info != null) {
                final java.lang.reflect.Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                drawingTime.setAccessible(true);
                drawingTime.setLong(info, android.os.SystemClock.uptimeMillis());
            }
        } catch (ReflectiveOperationException e) {
            System.out.println("Drawing time not set: " + e);
        }
    }

    private static void save(final Bitmap bitmap, final File file) throws Exception {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
