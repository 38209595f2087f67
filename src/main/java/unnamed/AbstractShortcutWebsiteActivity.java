package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentWebBrowser;
import fr.braratec.octodroid.fragment.event.FragmentAttachedEvent;
import fr.braratec.octodroid.tool.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AbstractShortcutWebsiteActivity class.
 *
 */
public abstract class AbstractShortcutWebsiteActivity extends FragmentActivity {

    /**
     * Create Activity.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState. Note: Otherwise it is null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shortcut_activity_website);
        
        // Registered after the layout is set so a FragmentAttachedEvent from the browser always
        // finds a content view; must be undone in onDestroy or the bus keeps this activity alive.
        EventBus.getDefault().register(this);
    }

    /**
     * Destroy Activity.
     */
    @Override
    public void onDestroy() {
        // Unregister before super.onDestroy so no MAIN-thread event is delivered to an activity
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        
        super.onDestroy();
    }

    // WEB BROWSER ----------------------------------------------------------------------------------------------


    /**
     * The web browser fragment.
     */
    public FragmentWebBrowser webBrowser;


    /**
     * Delivered on the main thread, so the Handler created below binds to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onFragmentAttachedEvent(FragmentAttachedEvent event) {

        // Only the browser fragment's attach triggers loading; other fragments posting the same
        // event are ignored.
        if (TextUtils.equals(event.getFragmentTag(), FragmentWebBrowser.class.getName())) {

            Log.i("AbstractShortcutWebsite", "onFragmentAttachedEvent.show web site");

            // Waits 500 ms after attach before showing the site.
            new Handler().postDelayed(new DelayedShowTask(this, 9), 500);
        }
    }

    /**
     * Start Fragment Web Browser.
     */
    @Override
    public void onStart() {
        super.onStart();

        // The browser fragment is added once; a later onStart or a recreated activity reuses the
        // one already in frame_layout.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (existing instanceof FragmentWebBrowser) {
            webBrowser = (FragmentWebBrowser) existing;
            return;
        }

        webBrowser = new FragmentWebBrowser();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_layout, webBrowser);
        ft.commit();
    }

    // INTERFACE ------------------------------------------------------------------------------------------------

    /**
     * Get website to display.
     *
     * @return the url to load in the web browser.
     */
    @NonNull
    public abstract String getWebsite();
}
