/*
 * Hosts the TSD plugin page, which has a configure button and a website button but no live data
 * views. initializeViews finds the buttons and initializeListeners gives them click listeners, so
 * the views must be bound first. adjustHMI only defers to the superclass, and getStatus reads the
 * cached TSD state.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.tsd.TsdPlugin;
import fr.braratec.octodroid.tool.Log;

import unnamed.ConfigureClickListener;
import unnamed.SwitchClickListener;

/**
 * The type Plugin TSD fragment.
 */
public class FragmentPluginTsd extends AbstractFragmentPlugin<TsdPlugin, TsdPlugin.TSD> {

	// TSD
	public static final int DEFAULT_VALUE = 0;
	public View configureButton, websiteButton;

	/**
	 * @param pView the root view
	 */
	@Override
	public void initializeViews(@NonNull View pView) {

		// Initialize super views
		super.initializeViews(pView);

		// Initialize local views
		configureButton               = pView.findViewById(R.id.btn_tsd_configure);
		websiteButton                 = pView.findViewById(R.id.btn_tsd_website);
	}

	@Override
	public void initializeListeners() {
		websiteButton.setOnClickListener(new SwitchClickListener(this, 2));
		configureButton.setOnClickListener(new ConfigureClickListener(this, 1));
	}

	@Override
	public boolean adjustHMI(TsdPlugin.TSD pTSD) {

		Log.i("FragmentPluginTsd", "adjustHMI with " + pTSD);

		// The superclass verdict is returned unchanged; nothing local depends on the state.
		boolean allowed = super.adjustHMI(pTSD);

		return allowed;
	}

	@Override
	public void setPrinterState(String pState) {

	}

	// region Adapter

	@Override
	@NonNull
	public TsdPlugin getPlugin() {

		// Built on first use and reused through the inherited field.
		if (pluginInstance == null) {
			pluginInstance = new TsdPlugin(getHomeActivity());
		}

		return pluginInstance;
	}

	@Override
	@NonNull
	public TsdPlugin.TSD getStatus() {
		// Status comes from the app cache.
		return Printoid.getCache().getTsdPlugin().getTsd();
	}

	@Override
	public int getLayout() {
		return R.layout.octo_plugin_tsd_layout;
	}

	@Override
	@NonNull
	public Plugins getType() {
		return Plugins.TSD;
	}

	// endregion
}
