package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.tool.Log;

/**
 * Launcher shortcut that opens one page of the web site in the browser, then closes: it shows
 * nothing itself.
 */
public abstract class BaseWebsiteShortcut extends Activity {

    /**
     * The address of the page this shortcut opens.
     */
    @NonNull
    public abstract String getWebsite();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(IntentProvider.getBrowseIntent(getWebsite()));
        } catch (ActivityNotFoundException e) {
            Log.e("BaseWebsiteShortcut", "no browser to open " + getWebsite());
        }
        finish();
    }
}
