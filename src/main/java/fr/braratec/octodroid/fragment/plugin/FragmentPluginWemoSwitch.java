/*
 * Shows the Wemo smart plugs from the server settings as a list, keeps their on/off state in step
 * with plugin status, and turns toggle clicks into switch requests. Status arrives through
 * adjustHMI, either directly or from the event bus subscriber. Once the base class accepts a
 * status, each configured plug whose IP appears in it gets that state and the list adapter is
 * rebuilt. Toggles come back through onEnableClicked, which sends requests via the lazily created
 * plugin. initializeViews must run before any status update, because adjustHMI sets the adapter on
 * recyclerView.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitches;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.WemoSwitch;
import fr.braratec.octodroid.event.socket.WemoSwitchPluginEvent;
import fr.braratec.octodroid.fragment.plugin.wemo.adapter.WemoAdapter;
import fr.braratec.octodroid.fragment.plugin.wemo.listener.OnEnableWemoListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPluginWemoSwitch extends AbstractFragmentPlugin<WemoSwitchPlugin, WemoSwitches>
        implements OnEnableWemoListener {

//=====[Fields - public]=======================================================

    public SimpleRecyclerView recyclerView;

//=====[Methods - public]======================================================

//-----[AbstractFragmentPlugin]------------------------------------------------

    @Override
    public void initializeViews(View parent) {
        super.initializeViews(parent);

        // Looked up once here; adjustHMI replaces only its adapter, so this layout manager stays
        // in place.
        recyclerView = (SimpleRecyclerView) parent.findViewById(R.id.rcv_wemos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHomeActivity()));
    }

    @Override
    public void initializeListeners() {
        // nothing to do here
    }

//-----[OnEnableWemoListener]--------------------------------------------------

    @Override
    public void onEnableClicked(@NonNull ArrSmartplug wemoSwitch, boolean anEnableState) {
        // bind click event to plugin request.
        if (wemoSwitch.isON() && !anEnableState) {
            // A request is sent only when the wanted state differs from the plug's current one.
            // For example, asking for ON while isON() is already true sends nothing. No result
            // callback is passed.
            Log.d("FragmentPluginWemoSwitch", "request to disable feature");

            // request to disable
            getPlugin().turnWemoSwitchOff(wemoSwitch, null);

        } else if (!wemoSwitch.isON() && anEnableState) {
            Log.d("FragmentPluginWemoSwitch", "request to enable feature");

            // request to enable
            getPlugin().turnWemoSwitchON(wemoSwitch, null);
        }
    }

//-----[FragmentEvent]---------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWemoSwitchPluginEvent(WemoSwitchPluginEvent event) {
        // Runs on the main thread because adjustHMI replaces the list adapter.
        adjustHMI(event.wemoSwitches);
    }

//-----[FragmentEvent]---------------------------------------------------------

    @Override
    public boolean adjustHMI(WemoSwitches status) {
        Log.i("FragmentPluginWemoSwitch", "adjustHMI with " + status);

        // This result decides whether the list is rebuilt and is returned unchanged, so a rejected
        // status leaves the list as it was.
        final boolean result = super.adjustHMI(status);

        final WemoSwitch ws = getWemoSwitch();

        if(result && ws != null && ws.getArrSmartplugs() != null) {
            // Plugs are matched to status entries by IP with TextUtils.equals, which also counts
            // two null IPs as equal. Example: settings list plugs at IPs A and B, and the status
            // reports only A; only A is updated and listed, so B drops out of the list. A plug is
            // added once for each status entry it matches. setCurrentState writes into the
            // ArrSmartplug objects held by the cached settings.
            ArrayList<ArrSmartplug> _smartplugs = new ArrayList<>(getWemoSwitch().getArrSmartplugs().size());

            for (ArrSmartplug _plug : getWemoSwitch().getArrSmartplugs()) {
                for (fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch _update : status.getWemoSwitches()) {
                    if (TextUtils.equals(_plug.getIp(), _update.getIp())) {
                        _plug.setCurrentState(_update.getStatus());
                        _smartplugs.add(_plug);
                    }
                }
            }

            recyclerView.setAdapter(new WemoAdapter(getHomeActivity(), _smartplugs, this));
        }

        return result;
    }

    @NonNull
    @Override
    public WemoSwitchPlugin getPlugin() {
        // Created on first use and kept in the inherited field, so later calls reuse one instance.
        if(pluginInstance == null) {
            pluginInstance = new WemoSwitchPlugin(getHomeActivity());
        }

        return pluginInstance;
    }

    @NonNull
    @Override
    public WemoSwitches getStatus() {
        // Builds a new WemoSwitches from the cached Wemo plugin data on each call.
        return new WemoSwitches(Printoid.getCache().getWemoSwitchPlugin().getWemoSwitches());
    }

    @Override
    public int getLayout() {
        return R.layout.octo_plugin_wemo_layout;
    }

    @Override
    public void setPrinterState(String printerState) {
        // nothing to do here
    }

    @NonNull
    @Override
    public fr.braratec.octodroid.api.plugin.Plugins getType() {
        return fr.braratec.octodroid.api.plugin.Plugins.WEMOSWITCH;
    }

//=====[Methods - static]======================================================

    @Nullable
    public static WemoSwitch getWemoSwitch() {
        // Gives null when the cached settings have no plugins section, so callers check both the
        // result and its plug list.
        final Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();
        return plugins != null ? plugins.getWemoswitch() : null;
    }
}
