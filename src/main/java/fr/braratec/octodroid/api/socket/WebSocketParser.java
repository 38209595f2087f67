/*
 * Routes each raw socket message from the printer server to at most one handler family and
 * forwards the parsed values to the shared listener. parseSocketMessage builds a JSONObject, then
 * tries history, current, event, plugin and slicingProgress in that order. The first branch whose
 * key is present claims the message, and every later branch is skipped. History and current bodies
 * go to the current and logs sub-parsers. Events go through handleEvent to the event parser, and
 * plugin payloads are decoded in handlePlugin by plugin-specific parse helpers.
 */
package fr.braratec.octodroid.api.socket;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin;
import fr.braratec.octodroid.api.plugin.octolapse.OctolapsePlugin;
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse;
import fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing.OctolapsePreProcessing;
import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink;
import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota;
import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya;
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch;
import fr.braratec.octodroid.api.plugin.toptemp.TopTempPlugin;
import fr.braratec.octodroid.api.plugin.toptemp.model.TopTemp;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage;
import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener;
import fr.braratec.octodroid.api.socket.parser.AbstractWebSocketParser;
import fr.braratec.octodroid.api.socket.parser.WebSocketCurrentParser;
import fr.braratec.octodroid.api.socket.parser.WebSocketEventParser;
import fr.braratec.octodroid.api.socket.parser.WebSocketLogsParser;
import fr.braratec.octodroid.tool.Log;

import org.json.JSONObject;

public class WebSocketParser extends AbstractWebSocketParser
{
    /**
     * Handles the state, job, progress, temperature and Z data found inside history and current
     * messages.
     */
    @NonNull
    public final WebSocketCurrentParser currentParser;

    /**
     * Turns the logs and messages arrays of history and current messages into terminal lines.
     */
    @NonNull
    public final WebSocketLogsParser logsParser;

    /**
     * Decodes the event payloads that handleEvent dispatches by type.
     */
    @NonNull
    public final WebSocketEventParser eventParser;

    public WebSocketParser(@NonNull WebSocketContentListener listener)
    {
        // The base class stores the listener, so this parser and its three sub-parsers all report
        // to the same object.
        super(listener);
        currentParser = new WebSocketCurrentParser(listener);
        logsParser = new WebSocketLogsParser(listener);
        eventParser = new WebSocketEventParser(listener);
    }

    // ===========================================
    // ===== Public methods
    // ===========================================

    public void parseSocketMessage(@NonNull String message)
    {
        try
        {
            // Set by the first branch whose key is present, even when that branch throws. Each
            // message is therefore handled by at most one branch, and only unmatched messages
            // reach the warning at the end.
            boolean haveBeenParsed = false;

            System.currentTimeMillis();

            // Text that is not a JSON object throws here and is dropped by the outer catch,
            // without the unknown-message warning.
            final JSONObject root = new JSONObject(message);

            // =========
            // History
            // =========
            if (!haveBeenParsed)
            {
                try
                {
                    // A history message carries the backlog of logs and messages, so both are
                    // forwarded before the Z position.
                    if (root.has("history"))
                    {
                        haveBeenParsed = true;

                        final JSONObject msgHistory = root.getJSONObject("history");

                        logsParser.parseLogs(msgHistory);
                        logsParser.parseMessages(msgHistory);

                        // Also Z pos for event msgs
                        currentParser.parseCurrentZ(msgHistory);
                    }
                }
                catch (Exception e)
                {
                    // A history message with malformed content still counts as handled. It is
                    // neither passed on to the current branch nor logged as unknown.
                    haveBeenParsed = true;
                }
            }

            // =========
            // Current
            // =========
            if (!haveBeenParsed)
            {
                try
                {
                    if (root.has("current"))
                    {
                        // The flag is set before anything is read, so a failure inside this branch
                        // still keeps the event and plugin branches from seeing the message.
                        haveBeenParsed = true;

                        final JSONObject msgCurrent = root.getJSONObject("current");

                        // Skip current status if mocked mode
                        if (!Printoid.isMocked())
                        {
                            // Each sub-parser returns early when its key is missing and catches
                            // its own errors, so one absent or malformed section does not stop the
                            // others from reaching the listener.
                            currentParser.parseState(msgCurrent);
                            currentParser.parseJob(msgCurrent);
                            currentParser.parseProgress(msgCurrent);
                            currentParser.parseTemperatures(msgCurrent);
                        }

                        logsParser.parseLogs(msgCurrent);
                        logsParser.parseMessages(msgCurrent);

                        // Also Z pos for event msgs
                        currentParser.parseCurrentZ(msgCurrent);
                    }
                }
                catch (Exception e)
                {
                    haveBeenParsed = true;
                }
            }

            // Event
            if (!haveBeenParsed)
            {
                // handleEvent returns false only when there is no event key or its type is empty,
                // so only those messages fall through to the plugin check.
                haveBeenParsed = handleEvent(root);
            }

            // =========
            // Plugins
            // =========
            if (!haveBeenParsed)
            {
                // handlePlugin returns true whenever a plugin key is present, even for an unknown
                // plugin name, so those messages are never reported as unknown here.
                haveBeenParsed = handlePlugin(root);
            }

            // =========
            // Others
            // =========
            if (!haveBeenParsed)
            {
                try
                {
                    if (root.has("slicingProgress"))
                    {
                        // Marked before the fields are read, so a slicingProgress object without
                        // source_path or progress is swallowed rather than logged.
                        haveBeenParsed = true;

                        final JSONObject slicingProgress = root.getJSONObject("slicingProgress");

                        // Example: {"slicingProgress":{"source_path":"a.stl","progress":42}} leads
                        // to onSlicingProgress("a.stl", 42).
                        final String sourcePath = slicingProgress.getString("source_path");
                        final int progress = slicingProgress.getInt("progress");

                        listener.onSlicingProgress(sourcePath, progress);
                    }
                }
                catch (Exception e)
                {
                    haveBeenParsed = true;
                }
            }

            if (!haveBeenParsed)
            {
                // Reached only when none of history, current, event, plugin or slicingProgress is
                // a key of the root object.
                Log.w(TAG, "parseSocketMessage.unknown message: " + message);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Dispatches an event message to the event parser method for its type and reports whether the
     * message is consumed. It returns true when a non-empty type was read and the payload
     * obtained. It also returns true when anything throws, for example when the payload object is
     * missing. It returns false when there is no event key or the type is empty.
     */
    public final boolean handleEvent(@NonNull final JSONObject root)
    {
        boolean haveBeenParsed = false;

        try
        {
            if (root.has("event"))
            {
                final JSONObject rootEvent = root.getJSONObject("event");

                final String type  = rootEvent.getString("type");
                // An empty type leaves the result false, so the caller still tries the plugin
                // branch.
                if (!TextUtils.isEmpty(type))
                {
                    // The payload is read before the switch. An event without a payload object
                    // throws here, is caught below and counts as handled, with nothing sent to the
                    // listener.
                    final JSONObject payload = rootEvent.getJSONObject("payload");

                    switch (type)
                    {
                        case "ZChange":
                        {
                            eventParser.parseEventZChange(payload);
                            break;
                        }
                        case "SlicingStarted":
                        {
                            eventParser.parseSlicingStarted(payload);
                            break;
                        }
                        case "SlicingDone":
                        {
                            eventParser.parseSlicingDone(payload);
                            break;
                        }
                        case "SlicingCancelled":
                        {
                            eventParser.parseSlicingCancelled(payload);
                            break;
                        }
                        case "SlicingFailed":
                        {
                            eventParser.parseSlicingFailed(payload);
                            break;
                        }
                        // File events are matched by substring, so any type name containing
                        // FileRemoved or FileAdded is routed, with FileRemoved tested first. Other
                        // types are ignored but still count as handled.
                        default:
                        {
                            if (type.contains("FileRemoved"))
                            {
                                eventParser.parseFileRemoved(payload);
                            }
                            else if (type.contains("FileAdded"))
                            {
                                eventParser.parseFileAdded(payload);
                            }

                            break;
                        }
                    }

                    // Reached for every non-empty type, including types that matched no case.
                    haveBeenParsed = true;
                }
            }
        }
        catch (Exception e)
        {
            haveBeenParsed = true;
        }

        return haveBeenParsed;
    }

    /**
     * Decodes a plugin message by the plugin's name and forwards the result to that plugin's
     * listener callback. It returns true whenever the root has a plugin key, whatever the name. It
     * also returns true when reading the name or the data fails, so the caller never logs such
     * messages as unknown.
     */
    public final boolean handlePlugin(@NonNull final JSONObject root)
    {
        boolean haveBeenParsed = false;

        try
        {
            if (root.has("plugin"))
            {
                haveBeenParsed = true;

                final JSONObject plugin = root.getJSONObject("plugin");

                final String pluginName = plugin.getString("plugin");

                // Every plugin reads its fields from the data object. A message without one throws
                // here, and no callback fires.
                final JSONObject payload = plugin.getJSONObject("data");

                if (TextUtils.equals("navbartemp", pluginName))
                {
                    final NavBarTempPlugin.NabBarTemp navBarTemp = NavBarTempPlugin.parse(payload);
                    listener.onPluginTemperatureReceived(navBarTemp);
                }
                else if (TextUtils.equals("psucontrol", pluginName))
                {
                    final PSUPlugin.PSU psuControl = PSUPlugin.parse(payload);
                    listener.onPluginPSUControlStateReceived(psuControl);
                }
                else if (TextUtils.equals("tplinksmartplug", pluginName))
                {
                    final TPLink tpLink = TPLinkPlugin.parse(payload);
                    // Each smart-plug result (TP-Link, Tasmota, Tuya, Wemo) is forwarded only when
                    // its isValid check passes. Invalid results are dropped without a log entry.
                    if (tpLink.isValid())
                    {
                        listener.onPluginTPLinkStateReceived(tpLink);
                    }
                }
                else if (TextUtils.equals("tasmota", pluginName))
                {
                    final Tasmota tasmota = TasmotaPlugin.parse(payload);
                    if (tasmota.isValid())
                    {
                        listener.onPluginTasmotaStateReceived(tasmota);
                    }
                }
                else if (TextUtils.equals("tuyasmartplug", pluginName))
                {
                    final Tuya tuya = TuyaPlugin.parse(payload);
                    if (tuya.isValid())
                    {
                        listener.onPluginTuyaStateReceived(tuya);
                    }
                }
                else if (TextUtils.equals("wemoswitch", pluginName))
                {
                    final WemoSwitch wemoSwitch = WemoSwitchPlugin.parse(payload);
                    if (wemoSwitch.isValid())
                    {
                        listener.onPluginWemoSwitchStateReceived(wemoSwitch);
                    }
                }
                else if (TextUtils.equals("automaticshutdown", pluginName))
                {
                    final AutomaticShutdownPlugin.AutomaticShutdown autoShutdown = AutomaticShutdownPlugin.parse(payload);
                    listener.onAutomaticShutdownStateReceived(autoShutdown);
                }
                else if (TextUtils.equals("octolapse", pluginName))
                {
                    // Octolapse messages carry their own type inside data. Types not listed below
                    // are ignored, and a missing type throws and is caught as handled.
                    switch (payload.getString("type"))
                    {
                        case "settings-changed":
                        {
                            listener.onOctolapseSettingsChangeReceived();
                            break;
                        }
                        case "state-changed":
                        {
                            final Octolapse octolapse = OctolapsePlugin.parseState(payload);
                            // A state result with no status is not forwarded.
                            if (octolapse.getStatus() != null)
                            {
                                listener.onOctolapseStateReceived(octolapse);
                            }
                            break;
                        }
                        case "gcode-preprocessing-start":
                        {
                            // Start and Completed take nothing from the payload, so fresh
                            // instances are sent. Only update messages are parsed.
                            listener.onOctolapsePreProcessing(new OctolapsePreProcessing.Start());

                            break;
                        }
                        case "gcode-preprocessing-update":
                        {
                            final OctolapsePreProcessing.Update preProcessingUpdate = OctolapsePlugin.parsePreProcessingUpdate(payload);
                            // parsePreProcessingUpdate can return null, and then nothing is sent.
                            if (preProcessingUpdate != null)
                            {
                                listener.onOctolapsePreProcessing(preProcessingUpdate);
                            }
                            break;
                        }
                        case "snapshot-plan-preview-complete":
                        {
                            listener.onOctolapsePreProcessing(new OctolapsePreProcessing.Completed());
                            break;
                        }
                    }
                }
                else if (TextUtils.equals("enclosure", pluginName))
                {
                    final AbstractEnclosureMessage abstractMessage = EnclosurePlugin.parse(payload);
                    // Both null and empty enclosure messages are dropped.
                    if (abstractMessage != null && !abstractMessage.isEmpty())
                    {
                        listener.onEnclosureMessageReceived(abstractMessage);
                    }
                }
                else if (TextUtils.equals("toptemp", pluginName))
                {
                    final TopTemp topTemp = TopTempPlugin.parse(payload);
                    listener.onTopTempPluginDataReceived(topTemp);
                }
                else
                {
                    // An unknown name is logged, but the method still returns true.
                    Log.w(TAG, "unknown plugin with name: " + pluginName);
                }
            }
        }
        catch (Exception e)
        {
            haveBeenParsed = true;
        }

        return haveBeenParsed;
    }

}
