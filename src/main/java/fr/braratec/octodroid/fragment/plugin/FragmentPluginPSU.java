/*
 * Drives a power-supply control page: a switch shows the PSU state and a warning line says what
 * toggling it will do. initializeViews binds both views before initializeListeners attaches the
 * switch listener. Bus events and the base class feed adjustHMI, which touches the views only when
 * the superclass allows it. setPrinterState enables the switch only for some printer states.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.event.socket.PSUControlPluginEvent;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.ThemeManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PSUCheckedListener;

/**
 * The type Plugin PSU fragment.
 */
public class FragmentPluginPSU extends AbstractFragmentPlugin<PSUPlugin, PSUPlugin.PSU> {

	/**
	 * Code given to the "Sending file to SD" state, grouped with codes 1 to 5 as a state that
	 * enables the switch.
	 */
	public static final int STATE_SENDING_TO_SD = 0;

	// PSU
	public AppCompatTextView warningText;
	public SwitchCompat switchEnable;

	/**
	 * @param pView the root view
	 */
	@Override
	public void initializeViews(@NonNull View pView) {

		// Initialize super views
		super.initializeViews(pView);

		// Initialize local views
		switchEnable      = pView.findViewById(R.id.sw_enable_psu);
		warningText       = pView.findViewById(R.id.tv_psu_warning);
	}

	@Override
	public void initializeListeners() {

		// PSU
		switchEnable.setOnCheckedChangeListener(new PSUCheckedListener(this));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPSUPluginEvent(PSUControlPluginEvent pEvent) {
		adjustHMI(pEvent.psu);
	}

	@Override
	public boolean adjustHMI(PSUPlugin.PSU pPSU) {

		Log.i("FragmentPluginPSU", "adjustHMI with " + pPSU);

		// When the superclass refuses, the views are left as they are and false is returned
		// unchanged.
		boolean allowed = super.adjustHMI(pPSU);

		if (allowed) {
			// Update the switch state
			switchEnable.setChecked(pPSU.isON());

			// Double newlines are replaced before single ones, so a message like "A\n\nB" becomes
			// "A B" rather than "A  B"; ON uses a theme-mapped red, OFF a fixed light colour.
			if (pPSU.isON()) {
				// Change text
				String text = getString(R.string.command_psu_turn_off_alert_msg).replaceAll("\n\n", " ").replaceAll("\n", " ");
				warningText.setText(text);

				// and color too
				warningText.setTextColor(ThemeManager.getColorEquivalence(getHomeActivity(), R.color.default_color_red, AppConfig.getThemeIndex()));
			}
			else {
				// Change text
				String text = getString(R.string.command_psu_turn_on_alert_msg).replaceAll("\n\n", " ").replaceAll("\n", " ");
				warningText.setText(text);

				// and color too
				warningText.setTextColor(ContextCompat.getColor(getHomeActivity(), R.color.text_light_0));
			}
		}

		return allowed;
	}

	@Override
	public void setPrinterState(String pState) {

		// Exits until the switch is bound and the fragment is attached with a context.
		if (switchEnable == null || getContext() == null || !isAdded()) {
			return;
		}

		// A string not listed keeps -1 and falls to the default branch; for example "Paused" maps
		// to 2 and enables the switch, and "Disconnected" maps to 6 and disables it.
		int state = -1;
		switch (pState) {
			case "Connecting":
				state = 5;
				break;
			case "Operational":
				state = 1;
				break;
			case "Printing":
				state = 3;
				break;
			case "Paused":
				state = 2;
				break;
			case "Closed":
				state = 4;
				break;
			case "Sending file to SD":
				state = STATE_SENDING_TO_SD;
				break;
			case "Disconnected":
				state = 6;
				break;
			case "Printer connection error":
				state = 7;
				break;
		}
		switch (state) {

			case STATE_SENDING_TO_SD:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				// Enable switch
				switchEnable.setEnabled(true);
				break;

			default:
				// Disable switch
				switchEnable.setEnabled(false);
				break;
		}
	}

	// region Adapter

	@Override
	@NonNull
	public PSUPlugin getPlugin() {
		// Created on the first call and kept in the inherited field, so later calls reuse the same
		// instance.
		if (pluginInstance == null) {
			pluginInstance = new PSUPlugin(getHomeActivity());
		}
		return pluginInstance;
	}

	@Override
	@NonNull
	public PSUPlugin.PSU getStatus() {
		// Reads the last PSU state held in the app cache.
		return Printoid.getCache().getPsuPlugin().getPsu();
	}

	@Override
	public int getLayout() {
		return R.layout.octo_plugin_psu_layout;
	}

	@Override
	@NonNull
	public Plugins getType() {
		return Plugins.PSU;
	}

	// endregion

}
