/*
 * One object serves three unrelated callbacks. The interface method the caller invokes, not the
 * action field, decides how target is cast, so target must be the listener, fragment or engine
 * that matches the callback it was registered for, or a ClassCastException follows. The callbacks
 * share no state beyond the two final fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.IOException;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.tsd.TsdPlugin;
import fr.braratec.octodroid.api.plugin.tsd.model.TsdPluginState;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoeverywhere.OctoEverywhereGadgetStatusListener;
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.event.octoprint.OctoEverywhereGadgetStatusEvent;
import fr.braratec.octodroid.fragment.FragmentCultsEngine;
import fr.braratec.octodroid.processor.engine.PullProcessorEngine;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MoshiTool;
import fr.braratec.octodroid.ui.menu.sheet.SheetMenu;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Three uses, picked by action:
 * 4: the answer to The Spaghetti Detective plugin's state request: the state read from the body
 *    goes to the listener, or an error when there is none;
 * 5: sets up the Cults browser's settings sheet (which creations to list), whose choices go back
 *    to the fragment;
 * 6: the OctoEverywhere gadget status: the pull engine keeps it and posts it on the event bus.
 */
public final class GadgetStatusListener implements OnResultListener, SheetMenu.ActionSingle,
        OctoEverywhereGadgetStatusListener {

    public final Object target;
    public final int action;

    public GadgetStatusListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onResult(@Nullable final Response result) {
        final TsdPlugin.OnTSDPluginStateListener listener = (TsdPlugin.OnTSDPluginStateListener) target;
        // Stays null on a missing or failed response, on a parse error, or on a body of JSON null
        // (Moshi then returns null). Each of those cases ends in onPluginStateError, so the
        // listener gets exactly one of its two calls.
        TsdPluginState state = null;
        if (result != null && result.isSuccess()) {
            try {
                // IOException covers malformed JSON, and Moshi's JsonDataException, a
                // RuntimeException, covers JSON whose shape does not fit TsdPluginState.
                state = MoshiTool.getMoshi().adapter(TsdPluginState.class).fromJson(result.getBody());
            } catch (IOException | RuntimeException e) {
                Log.w("TsdPlugin", "getPluginState: unreadable state", e);
            }
        }
        if (state != null) {
            listener.onPluginStateReceived(state);
        } else {
            listener.onPluginStateError();
        }
    }

    @Override
    public void call(final Object sheet) {
        final FragmentCultsEngine fragment = (FragmentCultsEngine) target;
        final SheetMenu sheetMenu = (SheetMenu) sheet;
        sheetMenu.setMenu(R.menu.menu_cults);
        // The layout, title and colours come from the fragment's activity and the current theme
        // index, so the sheet matches the theme in use when it opens.
        sheetMenu.setLayoutManager(new LinearLayoutManager(fragment.getHomeActivity()));
        sheetMenu.setTitle(fragment.getString(R.string.cults_name));
        sheetMenu.setTextColor(ThemeManager.getColorEquivalence(fragment.getHomeActivity(), R.color.text_light_0, AppConfig.getThemeIndex()));
        sheetMenu.setBackgroundColor(ThemeManager.getColorEquivalence(fragment.getHomeActivity(), R.color.background_main, AppConfig.getThemeIndex()));
        // The fragment itself receives the item clicks.
        sheetMenu.setClick(fragment);
        sheetMenu.setAutoCancel(true);
    }

    @Override
    public void onGadgetStatus(final boolean alive, @Nullable final OctoEverywhereGadgetStatus status) {
        ((PullProcessorEngine) target).setGadgetStatus(status);
        // The engine is updated before the event is posted, so a subscriber that reads the engine
        // sees the new status; a null status is stored and posted as is.
        Printoid.getDefaultEventBus().post(new OctoEverywhereGadgetStatusEvent(alive, status));
    }
}
