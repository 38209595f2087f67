/*
 * Sends configuration and query requests from the app to a server-side plugin over HTTP POST, and
 * tracks whether that plugin is available from the app's cache. At setup, initCommands builds one
 * reusable Command per operation, all aimed at the same plugin path. Each public request method
 * serializes a small model object to JSON with Moshi and stores it in the matching Command's
 * argument. It then hands that Command to CurlService.sendAsync with a callback that reports back
 * through one of the nested listener interfaces. Get and clear requests carry a fixed JSON body
 * built once at setup, while all other requests rebuild their body on every call.
 */
package fr.braratec.octodroid.api.plugin.printoid;

import android.content.Context;
import android.os.Build;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.plugin.printoid.model.gcode.AddGcodeCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.gcode.ClearGcodeCommands;
import fr.braratec.octodroid.api.plugin.printoid.model.gcode.GetGcodeCommands;
import fr.braratec.octodroid.api.plugin.printoid.model.gcode.RemoveGcodeCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.layers.AddLayerCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.layers.ClearLayersCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.layers.GetLayersCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.layers.RemoveLayerCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.printerpause.PrinterPausedCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.progress.JobProgressModeCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.snooze.SnoozeMMUEventCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.soc.SocTemperatureCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.sound.SoundOptionCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.temperature.TemperatureBedCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.temperature.TemperatureHeadCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.temperature.WarmDurationBedCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.thermalprotection.ThermalProtectionCommand;
import fr.braratec.octodroid.api.plugin.printoid.model.token.UpdateTokenCommand;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.config.OctoPrintProfile;

import java.util.List;

import unnamed.AddLayerCallback;
import unnamed.ClearGcodeCommandsCallback;
import unnamed.ClearLayersCallback;
import unnamed.BetaOptInListener;
import unnamed.GetGcodeCommandsCallback;
import unnamed.GetLayersCallback;
import unnamed.PrinterPausedCallback;
import unnamed.ProgressModeCallback;
import unnamed.RefreshListener;
import unnamed.RemoveGcodeCallback;
import unnamed.RemoveLayerCallback;
import unnamed.SocTemperatureCallback;
import unnamed.SoundOptionCallback;
import unnamed.StringBuilderUtils;
import unnamed.TemperatureBedCallback;
import unnamed.TemperatureHeadCallback;
import unnamed.ListenerAdapter;
import unnamed.TokenUpdateCallback;
import unnamed.WarmDurationCallback;

/**
 * The nested interfaces at the end define the result contract each request method reports through,
 * and the nested model carries the availability flag.
 */
public class PrintoidPlugin extends AbstractPlugin {

    /**
     * Each field is null until initCommands assigns it, and each request method reuses the same
     * instance, overwriting its argument before sending it.
     */
    public Command updateTokenCommand;
    public Command addLayerCommand;
    public Command removeLayerCommand;
    public Command getLayersCommand;
    public Command clearLayersCommand;
    public Command addGcodeCommandCommand;
    public Command removeGcodeCommandCommand;
    public Command getGcodeCommandsCommand;
    public Command clearGcodeCommandsCommand;
    public Command snoozeCommand;
    public Command progressModeCommand;
    public Command temperatureHeadCommand;
    public Command temperatureBedCommand;
    public Command warmDurationBedCommand;
    public Command printerPausedCommand;
    public Command socTemperatureCommand;
    public Command thermalProtectionCommand;
    public Command soundOptionCommand;

    /**
     * The Context is only forwarded to AbstractPlugin.
     */
    public PrintoidPlugin(@NonNull final Context context) {
        super(context);
    }

    /**
     * This must run before any request method, because each of them dereferences one of these
     * fields. Every command is a CURL-type POST to getPluginPath() and differs only in its label
     * and body. The four get and clear commands serialize parameterless model objects here, so
     * their JSON never changes after setup. The rest start with an empty body that the matching
     * method fills in just before sending.
     */
    @Override
    public void initCommands() {

        updateTokenCommand = new Command("Update token", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        addLayerCommand = new Command("Add layer", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        removeLayerCommand = new Command("Remove layer", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        getLayersCommand = new Command("Get layers", getPluginPath(), getMoshi().adapter(GetLayersCommand.class).toJson(new GetLayersCommand()), Command.Type.CURL, CommandType.POST);
        clearLayersCommand = new Command("Clear layers", getPluginPath(), getMoshi().adapter(ClearLayersCommand.class).toJson(new ClearLayersCommand()), Command.Type.CURL, CommandType.POST);
        addGcodeCommandCommand = new Command("Add GCODE command", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        removeGcodeCommandCommand = new Command("Remove GCODE command", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        getGcodeCommandsCommand = new Command("Get GCODE commands", getPluginPath(), getMoshi().adapter(GetGcodeCommands.class).toJson(new GetGcodeCommands()), Command.Type.CURL, CommandType.POST);
        clearGcodeCommandsCommand = new Command("Clear GCODE command", getPluginPath(), getMoshi().adapter(ClearGcodeCommands.class).toJson(new ClearGcodeCommands()), Command.Type.CURL, CommandType.POST);
        snoozeCommand = new Command("Snooze", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        progressModeCommand = new Command("Progress notifications mode", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        temperatureHeadCommand = new Command("Temperature head", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        temperatureBedCommand = new Command("Temperature bed", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        warmDurationBedCommand = new Command("Warm duration bed", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        printerPausedCommand = new Command("Printer paused", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        socTemperatureCommand = new Command("SoC temperature runaway", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        thermalProtectionCommand = new Command("Thermal protection", getPluginPath(), "", Command.Type.CURL, CommandType.POST);
        soundOptionCommand = new Command("Sound option", getPluginPath(), "", Command.Type.CURL, CommandType.POST);

    }

    // UTILS

    @Override
    public boolean isAvailable() {

        // Availability follows this plugin's cached state.
        if (Printoid.getCache().getPrintoidPlugin().getPrintoid().isAvailable()) {
            // The if/return pair yields exactly the boolean read from the cached plugin state,
            // with no network call.
            return true;
        }

        return false;
    }

    // METHODS

    @AnyThread
    public void updateToken(@Nullable final String oldToken,
                            @NonNull final String newToken,
                            @Nullable OctoPrintProfile.Profile profile,
                            @NonNull final OnTokenUpdateListener listener) {

        // A null profile falls back to the current profile, so callers may omit it to target the
        // active server.
        if (profile == null) {
            profile = OctoPrintProfile.getCurrent();
        }

        // With no profile at all, the method returns silently, and the listener is never called in
        // this case.
        if (profile == null) {
            return;
        }

        // The payload combines the device model from Build.MODEL, the profile's server name and
        // id, and both tokens. If oldToken is null, newToken fills both slots, so a first
        // registration with "abc" sends "abc" as both new and old token.
        final UpdateTokenCommand updateTokenCommand = new UpdateTokenCommand(Build.MODEL, profile.getServerName(), profile.getProfileId(), newToken, oldToken != null ? oldToken : newToken);

        this.updateTokenCommand.argument = getMoshi().adapter(UpdateTokenCommand.class).toJson(updateTokenCommand);
        // Unlike the other requests, this one uses the sendAsync overload that also takes the
        // server IP and the resolved profile, so it targets that profile explicitly.
        CurlService.sendAsync(this.updateTokenCommand, null, new TokenUpdateCallback(listener), Printoid.getServerIp().getIp(), profile);
    }

    @AnyThread
    public void addLayer(final int layer, @NonNull final OnLayerActionListener listener) {

        // The layer number is sent as a string, so 42 becomes "42" in the JSON. The callback still
        // receives the int 42 to hand back to the listener.
        final AddLayerCommand addLayerCommand = new AddLayerCommand(String.valueOf(layer));
        this.addLayerCommand.argument = getMoshi().adapter(AddLayerCommand.class).toJson(addLayerCommand);
        CurlService.sendAsync(this.addLayerCommand, null, new AddLayerCallback(layer, listener));
    }

    @AnyThread
    public void removeLayer(final int layer, @NonNull final OnLayerActionListener listener) {

        // This mirrors addLayer: the layer is stringified for the body, and the int value is kept
        // for the callback.
        final RemoveLayerCommand removeLayerCommand = new RemoveLayerCommand(String.valueOf(layer));
        this.removeLayerCommand.argument = getMoshi().adapter(RemoveLayerCommand.class).toJson(removeLayerCommand);
        CurlService.sendAsync(this.removeLayerCommand, null, new RemoveLayerCallback(layer, listener));
    }

    @AnyThread
    public void getLayers(@NonNull final OnLayersListener listener) {

        // The body is the fixed JSON built in initCommands. The callback also receives this plugin
        // instance, along with the listener that gets the resulting layer list.
        CurlService.sendAsync(getLayersCommand, null, new GetLayersCallback(this, listener));
    }

    @AnyThread
    public void clearLayers(@NonNull final OnLayersListener listener) {

        // This sends the fixed clear body from initCommands. Results arrive through the same
        // OnLayersListener type used by getLayers.
        CurlService.sendAsync(clearLayersCommand, null, new ClearLayersCallback(listener));
    }

    @AnyThread
    public void addGcodeCommand(final String code, @NonNull final OnGcodeActionListener listener) {

        // The code string goes into the body unchanged, with no null or empty check in this
        // method.
        final AddGcodeCommand addGcodeCommand = new AddGcodeCommand(code);
        addGcodeCommandCommand.argument = getMoshi().adapter(AddGcodeCommand.class).toJson(addGcodeCommand);
        // The code is passed to the callback as well, so the listener can be told which code the
        // result refers to.
        CurlService.sendAsync(addGcodeCommandCommand, null, new BetaOptInListener(listener, code));
    }

    @AnyThread
    public void removeGcodeCommand(final String code, @NonNull final OnGcodeActionListener listener) {

        final RemoveGcodeCommand removeGcodeCommand = new RemoveGcodeCommand(code);
        removeGcodeCommandCommand.argument = getMoshi().adapter(RemoveGcodeCommand.class).toJson(removeGcodeCommand);
        // As with adding, the same code string is both serialized into the body and kept for the
        // callback.
        CurlService.sendAsync(removeGcodeCommandCommand, null, new RemoveGcodeCallback(listener, code));
    }

    @AnyThread
    public void getGcodeCommands(@NonNull final OnGcodeListener listener) {

        // This passes this plugin instance to the callback, as getLayers does, with a listener
        // that receives the list of codes.
        CurlService.sendAsync(getGcodeCommandsCommand, null, new GetGcodeCommandsCallback(this, listener));
    }

    @AnyThread
    public void clearGcodeCommands(@NonNull final OnGcodeListener listener) {

        // This uses the fixed clear body from initCommands. The extra constructor argument is
        // passed through to the callback unchanged.
        CurlService.sendAsync(clearGcodeCommandsCommand, null, new ClearGcodeCommandsCallback(listener, 4));
    }

    @AnyThread
    public void snoozeMMUEvent(final int code, @NonNull final OnCommandListener listener) {

        // The int code is serialized as is into the snooze body.
        final SnoozeMMUEventCommand snoozeMMUEventCommand = new SnoozeMMUEventCommand(code);
        snoozeCommand.argument = getMoshi().adapter(SnoozeMMUEventCommand.class).toJson(snoozeMMUEventCommand);
        // Success and failure are reported through the generic OnCommandListener.
        CurlService.sendAsync(snoozeCommand, null, new RefreshListener(listener));
    }

    @AnyThread
    public void changeProgressMode(@NonNull final String domain, @NonNull final OnCommandListener listener) {

        // The domain string is sent as given; this method does not validate it.
        final JobProgressModeCommand jobProgressModeCommand = new JobProgressModeCommand(domain);
        progressModeCommand.argument = getMoshi().adapter(JobProgressModeCommand.class).toJson(jobProgressModeCommand);
        CurlService.sendAsync(progressModeCommand, null, new ProgressModeCallback(listener, 1));
    }

    @AnyThread
    public void setTemperatureHeadThreshold(final int threshold, @NonNull final OnCommandListener listener) {

        // The threshold int goes into the body unchanged, with no range check here.
        final TemperatureHeadCommand temperatureHeadCommand = new TemperatureHeadCommand(threshold);
        this.temperatureHeadCommand.argument = getMoshi().adapter(TemperatureHeadCommand.class).toJson(temperatureHeadCommand);
        CurlService.sendAsync(this.temperatureHeadCommand, null, new TemperatureHeadCallback(listener, 4));
    }

    @AnyThread
    public void setTemperatureBedThreshold(final int threshold, @NonNull final OnCommandListener listener) {

        final TemperatureBedCommand temperatureBedCommand = new TemperatureBedCommand(threshold);
        this.temperatureBedCommand.argument = getMoshi().adapter(TemperatureBedCommand.class).toJson(temperatureBedCommand);
        // This constructs the callback with only the listener, unlike the head variant.
        CurlService.sendAsync(this.temperatureBedCommand, null, new TemperatureBedCallback(listener));
    }

    @AnyThread
    public void setBedWarmDuration(final int durationInMin, @NonNull final OnCommandListener listener) {

        // The value is in minutes, as the parameter name says, and is sent without conversion.
        final WarmDurationBedCommand warmDurationBedCommand = new WarmDurationBedCommand(durationInMin);
        this.warmDurationBedCommand.argument = getMoshi().adapter(WarmDurationBedCommand.class).toJson(warmDurationBedCommand);
        CurlService.sendAsync(this.warmDurationBedCommand, null, new WarmDurationCallback(listener, 3));
    }

    @AnyThread
    public void setPrinterPausedDuration(final int durationInMin, @NonNull final OnCommandListener listener) {

        // Minutes are passed straight through, as in setBedWarmDuration.
        final PrinterPausedCommand printerPausedCommand = new PrinterPausedCommand(durationInMin);
        this.printerPausedCommand.argument = getMoshi().adapter(PrinterPausedCommand.class).toJson(printerPausedCommand);
        CurlService.sendAsync(this.printerPausedCommand, null, new PrinterPausedCallback(listener, 3));
    }

    @AnyThread
    public void setSoCTemperatureThreshold(final int threshold, @NonNull final OnCommandListener listener) {

        // The threshold is sent unchanged, and the result is reported through OnCommandListener.
        final SocTemperatureCommand socTemperatureCommand = new SocTemperatureCommand(threshold);
        this.socTemperatureCommand.argument = getMoshi().adapter(SocTemperatureCommand.class).toJson(socTemperatureCommand);
        CurlService.sendAsync(this.socTemperatureCommand, null, new SocTemperatureCallback(listener, 1));
    }

    @AnyThread
    public void setThermalProtection(final int bedIncreaseTemperature, final int hotendIncreaseTemperature, final int chamberInsideIncreaseTemperature, final int delayBetweenNotifications, final int deviationBetweenHotendAndBed, @NonNull final OnCommandListener listener) {

        // The five ints are passed to the model in the same order as this method's parameters.
        // Swapping two arguments at a call site would silently send values under the wrong keys.
        final ThermalProtectionCommand thermalProtectionCommand = new ThermalProtectionCommand(bedIncreaseTemperature, hotendIncreaseTemperature, chamberInsideIncreaseTemperature, delayBetweenNotifications, deviationBetweenHotendAndBed);
        this.thermalProtectionCommand.argument = getMoshi().adapter(ThermalProtectionCommand.class).toJson(thermalProtectionCommand);
        // The generic adapter only relays success or failure to the listener.
        CurlService.sendAsync(this.thermalProtectionCommand, null, new ListenerAdapter(listener));
    }

    @AnyThread
    public void setSoundOption(final String config, @NonNull final OnCommandListener listener) {

        // The config string is placed into the body verbatim.
        final SoundOptionCommand soundOptionCommand = new SoundOptionCommand(config);
        this.soundOptionCommand.argument = getMoshi().adapter(SoundOptionCommand.class).toJson(soundOptionCommand);
        // Success and failure are reported through OnCommandListener, like the other setters.
        CurlService.sendAsync(this.soundOptionCommand, null, new SoundOptionCallback(listener));
    }

    // PATHS

    @Override
    public String getPluginPath() {
        // Every command built in initCommands captures this relative path, so changing it
        // redirects all requests at once.
        return "api/plugin/printoid";
    }

    // MODELS

    public static class PrintoidPluginModel extends AbstractPluginModel {

        /**
         * This is final, so an instance's availability is fixed at construction.
         */
        public final boolean isAvailable;

        /**
         * The no-argument constructor yields an unavailable model.
         */
        public PrintoidPluginModel() {
            isAvailable = false;
        }

        public PrintoidPluginModel(final boolean isAvailable) {
            this.isAvailable = isAvailable;
        }

        @Override
        public boolean isAvailable() {
            return isAvailable;
        }

        @NonNull
        @Override
        public String toString() {
            // This starts the string with the class name and field label, then passes the flag and
            // the closing brace to StringBuilderUtils to finish it.
            return StringBuilderUtils.appendBoolAndChar(new StringBuilder("PrintoidPluginModel{isAvailable="), isAvailable, '}');
        }
    }

    // LISTENERS

    public interface OnTokenUpdateListener {
        /**
         * This receives the result of updateToken. It is not called when no profile can be
         * resolved.
         */
        void onTokenUpdated(final boolean isSuccess);
    }

    /**
     * This is shared by the snooze, progress-mode, threshold, duration, thermal-protection and
     * sound requests.
     */
    public interface OnCommandListener {
        void onSuccess();
        void onFailure();
    }

    /**
     * getLayers and clearLayers both report through this type.
     */
    public interface OnLayersListener {
        void onSuccess(final List<Integer> layers);
        void onFailure();
    }

    /**
     * addLayer and removeLayer both report through this type.
     */
    public interface OnLayerActionListener {
        void onSuccess(final int layer);
        void onFailure();
    }

    /**
     * getGcodeCommands and clearGcodeCommands both report through this type.
     */
    public interface OnGcodeListener {
        void onSuccess(final List<String> codes);
        void onFailure();
    }

    /**
     * addGcodeCommand and removeGcodeCommand both report through this type.
     */
    public interface OnGcodeActionListener {
        void onSuccess(final String code);
        void onFailure();
    }

}
