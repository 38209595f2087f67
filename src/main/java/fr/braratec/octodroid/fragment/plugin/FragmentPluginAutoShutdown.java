/*
 * Shows the automatic shutdown plugin's state and lets the user toggle it with a switch.
 * initializeViews binds the views and initializeListeners then attaches the switch listener. The
 * displayed state comes from the cached plugin status at first, then from each
 * AutomaticShutdownPluginEvent delivered on the main thread. The printer connection text decides
 * whether the switch can be used: Closed, Sending file to SD, Operational, Connecting, Paused and
 * Printing enable it, while Disconnected, a connection error or any unrecognised text disable it.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin;
import fr.braratec.octodroid.event.socket.AutomaticShutdownPluginEvent;
import fr.braratec.octodroid.tool.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AutoShutdownCheckedListener;

public class FragmentPluginAutoShutdown extends AbstractFragmentPlugin<AutomaticShutdownPlugin, AutomaticShutdownPlugin.AutomaticShutdown>
{
    /**
     * Internal codes for the printer state text, used only inside setPrinterState. DEFAULT_STATE
     * marks text that matches no case.
     */
    public static final int STATE_SENDING_FILE                  = 0;
    private static final int STATE_CONNECTED 					= 1;
    private static final int STATE_PAUSED 						= 2;
    private static final int STATE_PRINTING 					= 3;
    private static final int STATE_CLOSED 						= 4;
    private static final int STATE_CONNECTING 					= 5;
    private static final int STATE_DISCONNECTED 				= 6;
    private static final int STATE_CONNECTION_ERROR 			= 7;
    private static final int DEFAULT_STATE 						= -1;

    public SwitchCompat enableSwitch;
    public AppCompatTextView typeValueText;

    public FragmentPluginAutoShutdown()
    {
        super();
    }

// FROM AbstractFragmentPlugin ================================================
    @Override
    public void initializeViews(View parentView)
    {
        super.initializeViews(parentView);

        this.enableSwitch = parentView.findViewById(R.id.sw_enable_auto_shutdown);
        this.typeValueText = parentView.findViewById(R.id.tv_auto_shutdown_type_value);
    }

    @Override
    public void initializeListeners()
    {
      // This runs after initializeViews has bound enableSwitch, because
      // AbstractFragmentPlugin.onCreateView calls the two methods in that order.
      this.enableSwitch.setOnCheckedChangeListener(new AutoShutdownCheckedListener(this, 2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutomaticShutdownPluginEvent(final AutomaticShutdownPluginEvent event)
    {
        // Shows the status carried by the event, not the cached one returned by getStatus.
        adjustHMI(event.automaticShutdown);
    }


    @Override
    public void setPrinterState(final String state)
    {
        // Skipped until initializeViews has bound the switch, and whenever the fragment has no
        // context or is not added.
        if ((enableSwitch != null && (getContext() != null && this.isAdded())))
        {
            int currentState = DEFAULT_STATE;
            // A switch on a String throws NullPointerException for null, so state must not be
            // null. Text that matches no case keeps DEFAULT_STATE. For example, "Paused" gives
            // STATE_PAUSED and enables the switch, while "Offline" stays at -1, falls to default
            // and disables it.
            switch (state)
            {
                case "Sending file to SD":
                    currentState = STATE_SENDING_FILE;
                    break;
                case "Connecting":
                    currentState = STATE_CONNECTING;
                    break;
                case "Paused":
                    currentState = STATE_PAUSED;
                    break;
                case "Printing":
                    currentState = STATE_PRINTING;
                    break;
                case "Operational":
                    currentState = STATE_CONNECTED;
                    break;
                case "Closed":
                    currentState = STATE_CLOSED;
                    break;
                case "Disconnected":
                    currentState = STATE_DISCONNECTED;
                    break;
                case "Printer connection error":
                    currentState = STATE_CONNECTION_ERROR;
                    break;
                default:
                    break;
            }

            switch (currentState)
            {
                case STATE_CLOSED:
                case STATE_SENDING_FILE:
                case FragmentPluginAutoShutdown.STATE_CONNECTED:
                case FragmentPluginAutoShutdown.STATE_CONNECTING:
                case FragmentPluginAutoShutdown.STATE_PAUSED:
                case FragmentPluginAutoShutdown.STATE_PRINTING:
                    this.enableSwitch.setEnabled(true);
                    break;
                case FragmentPluginAutoShutdown.STATE_DISCONNECTED:
                case FragmentPluginAutoShutdown.STATE_CONNECTION_ERROR:
                default:
                    this.enableSwitch.setEnabled(false);
                    break;
            }
        }
    }

    @Override
    public boolean adjustHMI(AutomaticShutdownPlugin.AutomaticShutdown status)
    {
        Log.i("FragPluginAutoShutdown", "adjustHMI with " + status);

        boolean adjusted = super.adjustHMI(status);

        // The switch and the type text are refreshed only when the base class reported the plugin
        // available and showed the actions. Otherwise they keep their previous values.
        if (adjusted)
        {
            // setChecked notifies the switch's OnCheckedChangeListener when the value changes, so
            // a status update can reach the listener set in initializeListeners.
            enableSwitch.setChecked(status.isEnabled());
            typeValueText.setText(status.getType());
        }

        return adjusted;
    }

    @NonNull
    @Override
    public AutomaticShutdownPlugin getPlugin()
    {
        // Created on first use and stored in pluginInstance, so every later caller gets the same
        // instance.
        if (pluginInstance == null)
        {
            pluginInstance = new AutomaticShutdownPlugin(getHomeActivity());
        }

        return pluginInstance;
    }

    @NonNull
    @Override
    public AutomaticShutdownPlugin.AutomaticShutdown getStatus()
    {
        // Read from the app-wide cache on each call rather than stored in the fragment.
        return Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown();
    }

    @Override
    public int getLayout()
    {
        return R.layout.octo_plugin_autosd_layout;
    }

    @NonNull
    @Override
    public Plugins getType()
    {
        return Plugins.AUTOMATIC_SHUTDOWN;
    }

}
