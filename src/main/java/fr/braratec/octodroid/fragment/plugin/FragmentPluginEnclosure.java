/*
 * Lists the enclosure plugin's inputs and outputs that are flagged for display. The configured IO
 * lists come from the plugin's settings. buildInputList and buildOutputList overlay live values
 * from an Enclosure status onto them by matching index ids, and adjustHMI joins the inputs and
 * then the outputs, filters them and installs a new RpiIOAdapter. adjustHMI runs when the view is
 * created, on every OctoPrint settings event with the cached status, and on every enclosure plugin
 * event with the event's status. The plugin instance is created lazily and reused by all of these
 * calls.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.plugin.enclosure.model.Enclosure;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.AbstractRpiIO;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiInput;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Type;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output.RpiOutputNeopixel;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output.RpiOutputPwm;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output.RpiOutputRegular;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output.RpiOutputTempHumCtrl;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.sensor.SensorData;
import fr.braratec.octodroid.event.octoprint.OctoPrintSettingsEvent;
import fr.braratec.octodroid.event.socket.EnclosurePluginEvent;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.RpiIOAdapter;
import fr.braratec.octodroid.tool.Log;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallbackAdapter2;

public class FragmentPluginEnclosure extends AbstractFragmentPlugin<EnclosurePlugin, Enclosure>
{
    /**
     * Initial code in setPrinterState, kept for text that matches no case.
     */
    public static final int DEFAULT_STATE = 0;

    public RecyclerView rpiIoList;
    public View loadingView;

    /**
     * One instance is handed to every RpiIOAdapter this fragment creates, so rows from successive
     * rebuilds share it.
     */
    public final CallbackAdapter2 ioListener = new CallbackAdapter2(this, 6);

    public FragmentPluginEnclosure()
    {
        super();
    }

    // FROM AbstractFragmentPlugin ================================================
    @Override
    public void initializeViews(View parentView)
    {
        super.initializeViews(parentView);

        rpiIoList = parentView.findViewById(R.id.rcv_rpi_io);
        loadingView = parentView.findViewById(R.id.pb_loading);

        rpiIoList.setLayoutManager(new LinearLayoutManager(getHomeActivity()));
        // An empty adapter is installed at once so the list has an adapter before any status
        // arrives. adjustHMI replaces it with a filled one. This call to getPlugin also creates
        // the plugin instance if none exists yet.
        final RpiIOAdapter rpiIOAdapter = new RpiIOAdapter(this.getHomeActivity(), getPlugin(), new ArrayList<>(0), ioListener);

        rpiIoList.setAdapter(rpiIOAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOctoPrintSettingsEvent(final OctoPrintSettingsEvent event)
    {
        Log.i("FragmentPluginEnclosure", "onOctoPrintSettingsEvent: " + event.settings);
        // The list is rebuilt from the cached status, because getStatus reads the cache rather
        // than this event.
        adjustHMI(getStatus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnclosurePluginEvent(final EnclosurePluginEvent event)
    {
        Log.i("FragmentPluginEnclosure", "onEnclosurePluginEvent: " + event.enclosure);
        // Uses the status carried by the event rather than the cached one.
        adjustHMI(event.enclosure);
    }

    @Override
    public void initializeListeners()
    {
    }

    @Override
    public void setPrinterState(final String state)
    {
        if ((this.getContext() != null) && this.isAdded())
        {
            int currentState = DEFAULT_STATE;
            switch (state)
            {
                case "Sending file to SD":
                    currentState = 0;
                    break;
                case "Connecting":
                    currentState = 1;
                    break;
                case "Paused":
                    currentState = 2;
                    break;
                case "Printing":
                    currentState = 3;
                    break;
                case "Operational":
                    currentState = 4;
                    break;
                case "Closed":
                    currentState = 5;
                    break;
                case "Disconnected":
                    currentState = 6;
                    break;
                case "Printer connection error":
                    currentState = 7;
                    break;
                default:
                    break;
            }

            switch (currentState)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                default:
                    break;
            }
        }
    }

    @Override
    public boolean adjustHMI(Enclosure status)
    {
        Log.i("FragmentPluginEnclosure", "adjustHMI with " + status);

        // The base class returns true only when the fragment is available, errorText is bound and
        // the status reports the plugin as available.
        boolean adjusted = super.adjustHMI(status);

        try
        {
            if (adjusted)
            {
                // Inputs are added before outputs, so the rows keep that order after filtering.
                ArrayList<AbstractRpiIO> rpiIOS = new ArrayList<>();
                rpiIOS.addAll(buildInputList(status));
                rpiIOS.addAll(buildOutputList(status));

                // Only keep the IOs flagged to be shown on the UI
                ArrayList<AbstractRpiIO> shownRpiIOS = new ArrayList<>();
                for (AbstractRpiIO rpiIO : rpiIOS)
                {
                    Type type = rpiIO.getType();
                    // IOs with no type are dropped, as are those not marked to show. For example,
                    // three inputs and two outputs with only one output marked give a single row.
                    if (type != null && type.getShowOnUi())
                    {
                        shownRpiIOS.add(rpiIO);
                    }
                }

                // A fresh adapter replaces the old one on each update instead of changing the old
                // adapter's contents.
                final RpiIOAdapter rpiIOAdapter = new RpiIOAdapter(this.getHomeActivity(), getPlugin(), shownRpiIOS, ioListener);
                rpiIoList.setAdapter(rpiIOAdapter);
            }

            // Hidden whether or not the list was rebuilt, unless an exception is thrown earlier,
            // so the spinner disappears after the first status even when the plugin is
            // unavailable.
            loadingView.setVisibility(View.GONE);

        } catch (Exception e)
        {
            // Any failure while building or installing the list is logged and swallowed. The base
            // result is still returned, so callers cannot tell that the list was not rebuilt.
            Log.e("FragmentPluginEnclosure", "Exception while trying to adjust HMI", e);
        }

        return adjusted;
    }

    public final ArrayList buildOutputList(@NonNull Enclosure enclosure)
    {
        fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Enclosure enclosureSetting = this.getPlugin().getSettings();
        // The list is new, but its elements are the same RpiOutput objects the settings hold. The
        // setters below therefore change those settings objects in place.
        ArrayList<RpiOutput> outputs = new ArrayList<>(enclosureSetting.getRpiOutputs());

        // Each live regular output is matched against every configured output with an equal index
        // id, and all matches are updated. A live entry with no match or a null id is ignored. For
        // example, a live entry with index id 2 copies its status and its auto startup and auto
        // shutdown flags onto the configured output whose index id is 2.
        if (enclosure.getOutputs() != null && enclosure.getOutputs().getRpiOutputRegular() != null)
        {
            for (RpiOutputRegular output : enclosure.getOutputs().getRpiOutputRegular())
            {
                for (RpiOutput rpiOutput : outputs)
                {
                    if (output.getIndexId() != null && output.getIndexId().equals(rpiOutput.getIndexId()))
                    {
                        rpiOutput.setGpioStatus(output.getStatus());
                        rpiOutput.setAutoStartup(output.getAutoStartup());
                        rpiOutput.setAutoShutdown(output.getAutoShutdown());
                    }
                }
            }
        }

        // PWM entries set the duty cycle from the live PWM value, matched in the same way.
        if (enclosure.getOutputs() != null && enclosure.getOutputs().getRpiOutputPwm() != null)
        {
            for (RpiOutputPwm output : enclosure.getOutputs().getRpiOutputPwm())
            {
                for (RpiOutput rpiOutput : outputs)
                {
                    if (output.getIndexId() != null && output.getIndexId().equals(rpiOutput.getIndexId()))
                    {
                        rpiOutput.setDutyCycle(output.getPwmValue());
                        rpiOutput.setAutoStartup(output.getAutoStartup());
                        rpiOutput.setAutoShutdown(output.getAutoShutdown());
                    }
                }
            }
        }

        // Neopixel entries copy the color.
        if (enclosure.getOutputs() != null && enclosure.getOutputs().getRpiOutputNeopixel() != null)
        {
            for (RpiOutputNeopixel output : enclosure.getOutputs().getRpiOutputNeopixel())
            {
                for (RpiOutput rpiOutput : outputs)
                {
                    if (output.getIndexId() != null && output.getIndexId().equals(rpiOutput.getIndexId()))
                    {
                        rpiOutput.setNeopixelColor(output.getColor());
                        rpiOutput.setAutoStartup(output.getAutoStartup());
                        rpiOutput.setAutoShutdown(output.getAutoShutdown());
                    }
                }
            }
        }

        // Temperature and humidity control entries copy only the two auto flags.
        if (enclosure.getOutputs() != null && enclosure.getOutputs().getRpiOutputTempHumCtrl() != null)
        {
            for (RpiOutputTempHumCtrl output : enclosure.getOutputs().getRpiOutputTempHumCtrl())
            {
                for (RpiOutput rpiOutput : outputs)
                {
                    if (output.getIndexId() != null && output.getIndexId().equals(rpiOutput.getIndexId()))
                    {
                        rpiOutput.setAutoStartup(output.getAutoStartup());
                        rpiOutput.setAutoShutdown(output.getAutoShutdown());
                    }
                }
            }
        }

        // Configured outputs with no live entry are returned unchanged.
        return outputs;
    }

    public final ArrayList buildInputList(@NonNull Enclosure enclosure)
    {
        fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Enclosure enclosureSetting = this.getPlugin().getSettings();
        // References are shared as in buildOutputList: matched RpiInput objects from the settings
        // are updated in place.
        ArrayList<RpiInput> inputs = new ArrayList<>(enclosureSetting.getRpiInputs());

        if (enclosure.getSensors() != null && enclosure.getSensors().getSensorData() != null)
        {
            for (SensorData sensor : enclosure.getSensors().getSensorData())
            {
                for (RpiInput rpiInput : inputs)
                {
                    if (sensor.getIndexId() != null && sensor.getIndexId().equals(rpiInput.getIndexId()))
                    {
                        // Both readings are stored as text through String.valueOf, because the
                        // input setters take strings.
                        rpiInput.setTempSensorTemp(String.valueOf(sensor.getTemperature()));
                        rpiInput.setTempSensorHumidity(String.valueOf(sensor.getHumidity()));
                    }
                }
            }
        }
        return inputs;
    }

    @NonNull
    @Override
    public EnclosurePlugin getPlugin()
    {
        if (pluginInstance == null)
        {
            // Created on the first call, at the latest from initializeViews, and reused
            // afterwards.
            pluginInstance = new EnclosurePlugin(getHomeActivity());
        }

        return pluginInstance;
    }

    @NonNull
    @Override
    public Enclosure getStatus()
    {
        // Read from the app-wide cache on each call.
        return Printoid.getCache().getEnclosurePlugin().getEnclosure();
    }

    @Override
    public int getLayout()
    {
        return R.layout.octo_plugin_enclosure_layout;
    }

    @NonNull
    @Override
    public Plugins getType()
    {
        return Plugins.ENCLOSURE;
    }

}
