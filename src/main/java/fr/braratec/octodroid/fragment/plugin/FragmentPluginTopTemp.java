/*
 * Shows the TopTemp plugin page with a fan-speed readout and a configuration button. The fan text
 * is refreshed in two ways: from FanSpeedEvent bus messages, and from the cached fan speed
 * whenever a TopTempPluginEvent or the base class drives adjustHMI and the superclass allows it.
 * initializeViews must bind the views before initializeListeners attaches the button listener.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.toptemp.TopTempPlugin;
import fr.braratec.octodroid.api.plugin.toptemp.model.TopTempList;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.event.socket.FanSpeedEvent;
import fr.braratec.octodroid.event.socket.TopTempPluginEvent;
import fr.braratec.octodroid.tool.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigClickListener;

/**
 * The type Plugin TopTemp fragment.
 */
public class FragmentPluginTopTemp extends AbstractFragmentPlugin<TopTempPlugin, TopTempList> {

	// Top Temp
	public static final int DEFAULT_VALUE = 0;
	public AppCompatTextView fanSpeedText;
	public View configButton;

	/**
	 * @param pView the root view
	 */
	@Override
	public void initializeViews(@NonNull View pView) {

		// Initialize super views
		super.initializeViews(pView);

		// Initialize local views
		fanSpeedText = pView.findViewById(R.id.tv_top_temp_fan_speed);
		configButton = pView.findViewById(R.id.btn_top_temp_configuration);
	}

	@Override
	public void initializeListeners() {
		configButton.setOnClickListener(new ConfigClickListener(this, 1));
	}

	/*
	 * ############################################################################################
	 * LIVE DATA
	 * ############################################################################################
	 */

	@SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFanSpeedEvent(FanSpeedEvent pEvent) {
		// Formats the integer with the app locale and a literal percent sign, so 75 becomes "75%".
		fanSpeedText.setText(String.format(AppConfig.getLocale(), "%d%%", pEvent.fanSpeedPercent));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTempTempPluginDataEvent(TopTempPluginEvent pEvent) {
		// Runs on the main thread. The pushed list goes through adjustHMI, which reads the fan
		// speed from the cache, not from the list.
		adjustHMI(pEvent.topTempList);
	}

	@Override
	public void setPrinterState(String pState) {

	}

	@Override
	public boolean adjustHMI(TopTempList pTopTempList) {

		Log.i("FragmentPluginTopTemp", "adjustHMI with " + pTopTempList);

		boolean allowed = super.adjustHMI(pTopTempList);

		if (allowed) {
			// Filling from the cache lets the readout show a value on refresh without waiting for
			// a FanSpeedEvent.
			int currentFanSpeedPercent = Printoid.getCache().getFanSpeedPercent();
			fanSpeedText.setText(String.format(AppConfig.getLocale(), "%d%%", currentFanSpeedPercent));
		}

		return allowed;
	}

	// region Adapter

	@Override
	@NonNull
	public TopTempPlugin getPlugin() {

		// Created lazily and reused through the inherited field.
		if (pluginInstance == null) {
			pluginInstance = new TopTempPlugin(getHomeActivity());
		}

		return pluginInstance;
	}

	@Override
	@NonNull
	public TopTempList getStatus() {
		// Returns the TopTemp list held in the app cache.
		return Printoid.getCache().getTopTempList();
	}

	@Override
	public int getLayout() {
		return R.layout.octo_plugin_toptemp_layout;
	}

	@Override
	@NonNull
	public Plugins getType() {
		return Plugins.TOP_TEMP;
	}

	// endregion
}
