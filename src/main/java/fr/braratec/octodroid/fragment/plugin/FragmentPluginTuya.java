/*
 * Lists the smart plugs configured in the server's plugin settings and lets the user switch each
 * one. adjustHMI joins the stored plug settings with live plug states by label and rebuilds the
 * list adapter. It passes this fragment as the OnEnableTuyaListener, so row toggles come back to
 * onEnableClicked. That method sends an on or off request through the lazily created plugin, but
 * only when the requested state differs from the plug's current one. Updates come from bus events
 * and from the base class, which may refuse them.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.model.TuyaSmartPlugs;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Tuya;
import fr.braratec.octodroid.event.socket.TuyaPluginEvent;
import fr.braratec.octodroid.fragment.plugin.tuya.adapter.TuyaAdapter;
import fr.braratec.octodroid.fragment.plugin.tuya.listener.OnEnableTuyaListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type Plugin Tuya fragment.
 */
public class FragmentPluginTuya extends AbstractFragmentPlugin<TuyaPlugin, TuyaSmartPlugs> implements OnEnableTuyaListener {

	public SimpleRecyclerView tuyaList;

	/**
	 * Returns null when the cached server settings have no plugin section; callers must check
	 * before reading smart plugs.
	 */
	@Nullable
	public static Tuya getTuyaSettings() {

		Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();
		if (plugins != null) {
			return plugins.getTuyasmartplug();
		} else {
			return null;
		}
	}

	@Override
	public void initializeViews(@NonNull View pView) {

		// Initialize super views
		super.initializeViews(pView);

		// Initialize local views
		tuyaList = pView.findViewById(R.id.rcv_tuyas);
		// Gives the list a vertical layout so adapter rows can be laid out.
		tuyaList.setLayoutManager(new LinearLayoutManager(getHomeActivity()));
	}

	@Override
	public void initializeListeners() {

	}

	@Override
	public void onEnableClicked(@NonNull Smartplug pData, boolean pEnable) {

		// Only a real change sends a request; a toggle that matches the current state does
		// nothing.
		if (pData.isON() && !pEnable) {
			Log.d("FragmentPluginTuya", "request to disable feature");
			getPlugin().turnTuyaOff(pData, null);
		}
		else if (!pData.isON() && pEnable) {
			Log.d("FragmentPluginTuya", "request to enable feature");
			getPlugin().turnTuyaOn(pData, null);
		}
	}

	/**
	 * Delivered on the main thread by EventBus, so the list can be rebuilt directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ontuyaPluginEvent(TuyaPluginEvent pEvent) {
		adjustHMI(pEvent.smartplugs);
	}

	@Override
	public void setPrinterState(String pState) {

		// Exits until the list is bound and the fragment is attached.
		if (tuyaList == null || getContext() == null || !isAdded()) {
			return;
		}

		switch (pState) {

			case "Sending file to SD":
				break;

			case "Operational":
				break;

			case "Paused":
				break;

			case "Printing":
				break;

			case "Closed":
				break;

			case "Connecting":
				break;

			case "Disconnected":
				break;

			case "Printer connection error":
				break;
		}
	}

	@Override
	public boolean adjustHMI(TuyaSmartPlugs pTuyaSmartPlugs) {

		Log.i("FragmentPluginTuya", "adjustHMI with " + pTuyaSmartPlugs);

		boolean allowed = super.adjustHMI(pTuyaSmartPlugs);

		ArrayList<Smartplug> data;
		Tuya settings = getTuyaSettings();

		// With no settings object or plug list, the existing adapter stays in place even when the
		// update is allowed.
		if (allowed && settings != null && settings.getSmartplugs() != null) {

			data = new ArrayList<>(getTuyaSettings().getSmartplugs().size());

			// Plugs are matched by label, and TextUtils.equals treats two null labels as equal.
			// Each stored plug takes the status of every live entry it matches and is added once
			// per match, so stored plugs without live data are left out.
			for (Smartplug smartPlugsStored : getTuyaSettings().getSmartplugs()) {
				for (fr.braratec.octodroid.api.plugin.powersupply.model.Tuya smartPlugsLive : pTuyaSmartPlugs.getTuyaSmartPlugs()) {
					if (TextUtils.equals(smartPlugsStored.getLabel(), smartPlugsLive.getLabel())) {
							smartPlugsStored.setCurrentState(smartPlugsLive.getStatus());
							data.add(smartPlugsStored);
					}
				}
			}

			TuyaAdapter adapter = new TuyaAdapter(getHomeActivity(), data, this);
			tuyaList.setAdapter(adapter);
		}

		return allowed;
	}

	// region Adapter

	@Override
	@NonNull
	public TuyaPlugin getPlugin() {

		if (pluginInstance == null) {
			pluginInstance = new TuyaPlugin(getHomeActivity());
		}

		return pluginInstance;
	}

	@NonNull
	@Override
	public TuyaSmartPlugs getStatus() {
		// Wraps the cached Tuya plug list in a new container on each call.
		return new TuyaSmartPlugs(Printoid.getCache().getTuyaPlugin().getTuyaSmartPlugs());
	}

	@Override
	public int getLayout() {
		return R.layout.octo_plugin_tuya_layout;
	}

	@Override
	@NonNull
	public fr.braratec.octodroid.api.plugin.Plugins getType() {
		return fr.braratec.octodroid.api.plugin.Plugins.TUYA;
	}

	// endregion
}
