/*
 * Lists the smart plugs configured in the server's plugin settings and lets the user switch each
 * one. adjustHMI joins the stored plug settings with live plug states by IP and rebuilds the list
 * adapter. It passes this fragment as the OnEnableTPLinkListener, so row toggles come back to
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
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLinkSmartPlugs;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.TPLink;
import fr.braratec.octodroid.event.socket.TPLinkPluginEvent;
import fr.braratec.octodroid.fragment.plugin.tplink.adapter.TPLinkAdapter;
import fr.braratec.octodroid.fragment.plugin.tplink.listener.OnEnableTPLinkListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type Plugin TP Link fragment.
 */
public class FragmentPluginTPLink extends AbstractFragmentPlugin<TPLinkPlugin, TPLinkSmartPlugs> implements OnEnableTPLinkListener {

	public SimpleRecyclerView tpLinkList;

	/**
	 * Returns null when the cached server settings have no plugin section; callers must check
	 * before reading smart plugs.
	 */
	@Nullable
	public static TPLink getTPLinkSettings() {

		Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();
		if (plugins != null) {
			return plugins.getTplinksmartplug();
		} else {
			return null;
		}
	}

	@Override
	public void initializeViews(@NonNull View pView) {

		// Initialize super views
		super.initializeViews(pView);

		// Initialize local views
		tpLinkList = pView.findViewById(R.id.rcv_tplinks);
		// Gives the list a vertical layout so adapter rows can be laid out.
		tpLinkList.setLayoutManager(new LinearLayoutManager(getHomeActivity()));
	}

	@Override
	public void initializeListeners() {

	}

	@Override
	public void onEnableClicked(@NonNull Smartplug pData, boolean pEnable) {

		// Only a real change sends a request; turning off a plug already off, or on one already
		// on, does nothing.
		if (pData.isON() && !pEnable) {
			Log.d("FragmentPluginTPLink", "request to disable feature");
			getPlugin().turnTPLinkOff(pData, null);
		}
		else if (!pData.isON() && pEnable) {
			Log.d("FragmentPluginTPLink", "request to enable feature");
			getPlugin().turnTPLinkON(pData, null);
		}
	}

	/**
	 * Delivered on the main thread by EventBus, so the list can be rebuilt directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTPLinkPluginEvent(TPLinkPluginEvent pEvent) {
		adjustHMI(pEvent.smartplugs);
	}

	@Override
	public void setPrinterState(String pState) {

		// Exits until the list is bound and the fragment is attached.
		if (tpLinkList == null || getContext() == null || !isAdded()) {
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
	public boolean adjustHMI(TPLinkSmartPlugs pTPLinkSmartPlugs) {

		Log.i("FragmentPluginTPLink", "adjustHMI with " + pTPLinkSmartPlugs);

		boolean allowed = super.adjustHMI(pTPLinkSmartPlugs);

		ArrayList<Smartplug> data;
		TPLink settings = getTPLinkSettings();

		// With no settings object or plug list, the existing adapter stays in place even when the
		// update is allowed.
		if (allowed && settings != null && settings.getSmartplugs() != null) {

			data = new ArrayList<>(getTPLinkSettings().getSmartplugs().size());

			// Each stored plug takes the status of every live entry with the same IP and is added
			// once per match. For example, stored plugs A and B with live data only for A give a
			// one-row list.
			for (Smartplug smartPlugsStored : getTPLinkSettings().getSmartplugs()) {
				for (fr.braratec.octodroid.api.plugin.powersupply.model.TPLink smartPlugsLive : pTPLinkSmartPlugs.getSmartplugs()) {
					if (TextUtils.equals(smartPlugsStored.getIp(), smartPlugsLive.getIp())) {
							smartPlugsStored.setCurrentState(smartPlugsLive.getStatus());
							data.add(smartPlugsStored);
					}
				}
			}

			TPLinkAdapter adapter = new TPLinkAdapter(getHomeActivity(), data, this);
			tpLinkList.setAdapter(adapter);
		}

		return allowed;
	}

	// region Adapter

	@Override
	@NonNull
	public TPLinkPlugin getPlugin() {

		if (pluginInstance == null) {
			pluginInstance = new TPLinkPlugin(getHomeActivity());
		}

		return pluginInstance;
	}

	@NonNull
	@Override
	public TPLinkSmartPlugs getStatus() {
		// Wraps the cached smart plug list in a new container on each call.
		return new TPLinkSmartPlugs(Printoid.getCache().getTpLinkPlugin().getSmartplugs());
	}

	@Override
	public int getLayout() {
		return R.layout.octo_plugin_tplink_layout;
	}

	@Override
	@NonNull
	public fr.braratec.octodroid.api.plugin.Plugins getType() {
		return fr.braratec.octodroid.api.plugin.Plugins.TP_LINK;
	}

	// endregion
}
