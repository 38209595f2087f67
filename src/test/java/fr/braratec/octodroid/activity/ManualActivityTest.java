/*
 * Opens the manual screen and lays its list out at 1080×1920, so the RecyclerView makes view
 * holders. It then taps rows at the ordinals of ManualItem, taken as their adapter positions.
 * After each tap it reads the next activity the shadow application recorded: none for a group
 * header, and a view intent with the website link for an entry.
 */
package fr.braratec.octodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem;

/** The manual: every entry is listed; an entry opens its page in the browser, a group header opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ManualActivityTest {

    @Test
    public void entriesOpenTheirPageAndHeadersNothing() {
        final Application application = RuntimeEnvironment.getApplication();
        final ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        final RecyclerView list = manual.findViewById(R.id.recyclerView);
        // Without measure and layout a RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One row per ManualItem constant, group headers included.
        assertEquals(ManualItem.values().length, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(ManualItem.GROUP_GENERAL.ordinal()).itemView.performClick();
        // Runs what the click posted to the main looper, so a start it might post is recorded
        // before the check that none happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(application).getNextStartedActivity());

        list.findViewHolderForAdapterPosition(ManualItem.WEBSITE.ordinal()).itemView.performClick();
        final Intent browse = shadowOf(application).getNextStartedActivity();
        assertNotNull(browse);
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        // The URL must equal the manual_link_website string resource.
        assertEquals(application.getString(R.string.manual_link_website), browse.getDataString());
    }
}
