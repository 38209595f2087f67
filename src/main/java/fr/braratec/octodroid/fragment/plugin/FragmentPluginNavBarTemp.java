/*
 * Shows one temperature reading from the navbar temperature plugin in a text view. initializeViews
 * binds the label, and adjustHMI writes to it whenever a NavBarTempPluginEvent arrives on the main
 * thread. getStatus reads the current value from the shared Printoid cache, while getPlugin lazily
 * builds the plugin object that the base class works with.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.event.socket.NavBarTempPluginEvent;
import fr.braratec.octodroid.tool.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPluginNavBarTemp extends AbstractFragmentPlugin<NavBarTempPlugin, NavBarTempPlugin.NabBarTemp> {

    private static final String TAG = "FragmentPluginNavBarTemp";

    public AppCompatTextView temperatureText;

    // ================================
    // Implementation of AbstractFragmentPlugin
    // ================================

    @Override
    public int getLayout() {
        return R.layout.octo_plugin_navbartemp_layout;
    }

    @NonNull
    @Override
    public Plugins getType() {
        return Plugins.NAVBAR_TEMP;
    }

    // ================================
    // Overrides
    // ================================

    @Override
    public void initializeListeners() {

    }

    @Override
    public void initializeViews(View rootView) {
        super.initializeViews(rootView);

        temperatureText = rootView.findViewById(R.id.tv_nav_bar_temperature);
    }

    @Override
    public void setPrinterState(String printerState) {
        // Returns early when the views are not bound yet, or when the fragment has no context or
        // is no longer attached to its activity.
        if (temperatureText == null || getContext() == null || !isAdded()) {
            return;
        }

        switch (printerState) {
            case "Operational":
            case "Paused":
            case "Printing":
            case "Closed":
            case "Sending file to SD":
            case "Printer connection error":
            case "Disconnected":
            case "Connecting":
            default:
                break;
        }
    }

    @Override
    public boolean adjustHMI(NavBarTempPlugin.NabBarTemp status) {
        Log.i(TAG, "adjustHMI with " + status);

        // The label is written only when the base class reports an adjustment. %s takes the
        // value's string form, so a temperature of 42.5 is shown as "42.5°C" whatever the locale's
        // decimal separator is.
        final boolean adjusted = super.adjustHMI(status);
        if (adjusted) {
            temperatureText.setText(String.format(AppConfig.getLocale(), "%s°C", status.getTemperature()));
        }
        return adjusted;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavBarTempPluginEvent(NavBarTempPluginEvent event) {
        // Delivered on the main thread, so the label update here runs where Android views may be
        // changed.
        adjustHMI(event.navBarTemp);
    }

    // ================================
    // Internal methods
    // ================================

    @NonNull
    @Override
    public NavBarTempPlugin getPlugin() {
        // The plugin is created on first use with the home activity and kept in pluginInstance, so
        // later calls reuse the same plugin object.
        if (pluginInstance == null) {
            pluginInstance = new NavBarTempPlugin(getHomeActivity());
        }
        return pluginInstance;
    }

    @NonNull
    @Override
    public NavBarTempPlugin.NabBarTemp getStatus() {
        // Reads from the app-wide cache rather than from pluginInstance.
        return Printoid.getCache().getNavBarTempPlugin().getNavBarTemp();
    }
}
