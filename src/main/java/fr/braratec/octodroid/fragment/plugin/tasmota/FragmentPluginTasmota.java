/*
 * Fragment that lists the Tasmota smart plugs configured in the cached OctoPrint settings and lets
 * the user switch them on or off. adjustHMI pairs each configured plug with a live plug status by
 * IP and puts the pairs into a new TasmotaAdapter. TasmotaPluginEvent messages from the event bus
 * call adjustHMI on the main thread. Row switch changes come back through onEnableClicked, which
 * sends turnOff or turnON on a TasmotaPlugin that is created on first use. initializeViews must
 * have set recyclerView before adjustHMI can fill the list.
 */
package fr.braratec.octodroid.fragment.plugin.tasmota;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.model.TasmotaSmartPlugs;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.Tasmota;
import fr.braratec.octodroid.event.socket.TasmotaPluginEvent;
import fr.braratec.octodroid.fragment.plugin.AbstractFragmentPlugin;
import fr.braratec.octodroid.fragment.plugin.tasmota.adapter.TasmotaAdapter;
import fr.braratec.octodroid.fragment.plugin.tasmota.listener.OnEnableTasmotaListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPluginTasmota extends AbstractFragmentPlugin<TasmotaPlugin, TasmotaSmartPlugs> implements OnEnableTasmotaListener
{
    private static final String TAG = "FragPluginTasmota";

    /* ---------------------
     *  CUSTOM VIEWS
     * --------------------- */
    public SimpleRecyclerView recyclerView;

    /* ---------------------
     *  UI METHODS
     * --------------------- */
    @Nullable
    public static Tasmota getTasmota() {
        // Returns null when the cached settings have no plugins section, so every caller has to
        // check the result before reading the plug list.
        Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();
        return plugins != null ? plugins.getTasmota() : null;
    }

    /* ---------------------
     *  INIT METHODS
     * --------------------- */
    @Override
    public void initializeListeners()
    {
        // noop.
    }

    @Override
    public void initializeViews(View view)
    {
        super.initializeViews(view);

        recyclerView = view.findViewById(R.id.rcv_tasmotas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHomeActivity()));
    }

    /* ---------------------
     *  CALLBACKS
     * --------------------- */

    @Override
    public void onEnableClicked(@NonNull ArrSmartplug smartplug, boolean isEnabled)
    {
        // A command is sent only when the requested switch state differs from the plug's known
        // state. If the plug is already ON and isEnabled is true, or it is off and isEnabled is
        // false, nothing is sent.
        if (smartplug.isON() && !isEnabled)
        {
            Log.d(TAG, "request to disable feature");
            getPlugin().turnOff(smartplug, null);
        }
        else if (!smartplug.isON() && isEnabled)
        {
            Log.d(TAG, "request to enable feature");
            getPlugin().turnON(smartplug, null);
        }
    }

    @Override
    public boolean adjustHMI(TasmotaSmartPlugs status)
    {
        Log.i(TAG, "adjustHMI with " + status);

        // The list is rebuilt only when the superclass accepts this status; adjustHMI returns the
        // superclass's answer unchanged.
        boolean adjusted = super.adjustHMI(status);

        final Tasmota tasmota = getTasmota();

        // With no Tasmota settings or no configured plugs, the current adapter stays in place and
        // the list is not cleared.
        if (adjusted && tasmota != null && !tasmota.getArrSmartplugs().isEmpty())
        {
            final ArrayList<ArrSmartplug> smartplugRows = new ArrayList<>(getTasmota().getArrSmartplugs().size());

            // Every configured plug is compared by IP with every live status. If the settings hold
            // IPs A and B and the status reports only A, the list gets just A. Two statuses with
            // the same IP would add the same row twice.
            for (ArrSmartplug row : getTasmota().getArrSmartplugs())
            {
                for (fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota plugItem : status.getSmartplugs())
                {
                    if (TextUtils.equals(row.getIp(), plugItem.getIp()))
                    {
                        // The state is written onto the configured plug object itself. An empty or
                        // null status is stored as "unknown", so matched rows never show the
                        // holder's "??" fallback.
                        row.setCurrentState(!TextUtils.isEmpty(plugItem.getStatus()) ? plugItem.getStatus() : "unknown");
                        smartplugRows.add(row);
                    }
                }
            }

            // A new adapter is built on each call, with this fragment as the listener, so a switch
            // change on a row reaches onEnableClicked.
            TasmotaAdapter recyclerAdapter = new TasmotaAdapter(getHomeActivity(), smartplugRows, this);
            recyclerView.setAdapter(recyclerAdapter);
        }

        return adjusted;
    }

    @Override
    public void setPrinterState(String printerState)
    {
        // noop.
    }

    @Override
    @NonNull
    public TasmotaPlugin getPlugin()
    {
        // The plugin is created once and then reused for every later toggle request.
        if (pluginInstance == null) {
            pluginInstance = new TasmotaPlugin(getHomeActivity());
        }

        return pluginInstance;
    }

    /* ---------------------
     *  EVENT METHODS
     * --------------------- */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTasmotaPluginEvent(TasmotaPluginEvent event)
    {
        // The event is delivered on the main thread because adjustHMI replaces the recycler's
        // adapter.
        adjustHMI(event.smartplugs);
    }

    /* ---------------------
     *  ABSTRACT METHODS
     * --------------------- */
    @Override
    public int getLayout() {
        return R.layout.octo_plugin_tasmota_layout;
    }

    @Override
    @NonNull
    public TasmotaSmartPlugs getStatus() {
        // Wraps the cached Tasmota plug list in a new status object on each call.
        return new TasmotaSmartPlugs(Printoid.getCache().getTasmotaPlugin().getSmartplugs());
    }

    @Override
    @NonNull
    public fr.braratec.octodroid.api.plugin.Plugins getType() {
        return fr.braratec.octodroid.api.plugin.Plugins.TASMOTA;
    }
}
