/*
 * Bridges the app and the enclosure server plugin in both directions. parse turns an incoming JSON
 * push into one of three message kinds by trying the command, sensor and output shapes in that
 * order, and it rewrites the raw text where the server's encoding does not fit the Moshi models.
 * initCommands builds nine GET commands under plugin/enclosure. Each action method pairs one of
 * them with an options map keyed by the target output's index_id, then calls
 * CurlService.sendAsync. Settings, and with them availability and the temperature and humidity
 * lookups, come from the OctoPrint settings held in the shared Printoid cache.
 */
package fr.braratec.octodroid.api.plugin.enclosure;

import android.content.Context;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.Moshi;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Enclosure;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiInput;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.command.EnclosureCommandsMessage;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.output.EnclosureOutputsMessage;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.sensor.EnclosureSensorsMessage;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MoshiTool;

import java.util.HashMap;

import org.json.JSONObject;

public class EnclosurePlugin extends AbstractPlugin {

  @Nullable
  public static AbstractEnclosureMessage parse(@NonNull JSONObject jsonObject) {

    // Stays null until a stage yields a non-empty message, and every later stage checks it first.
    // The first match therefore wins, and null is returned when no stage matches.
    AbstractEnclosureMessage message = null;

    Log.d("EnclosurePlugin", "parse.attempt to parse: " + jsonObject);

    final Moshi moshi = MoshiTool.getMoshi();

    // Try to find command(s) message.
    try {

      String collection = jsonObject.toString();

      // Only payloads mentioning set_temperature are treated as command messages; all others skip
      // straight to the sensor attempt.
      if (collection.contains("set_temperature")) {

        // Strips every comma followed by a number, counting from 999 down to 1 so that multi-digit
        // values are removed whole. For example, in "[3,25]" the pass for 25 runs before the pass
        // for 2 and leaves "[3]" instead of "[35]". It touches every matching ",N" in the whole
        // text, not only the set_temperature values.
        for (int i = 999; i > 0; i--) {

          if (collection.contains("," + i)) {
            collection = collection.replace("," + i, "");
          }
        }

        // After the loop, any remaining ",0" is removed whole, comma included, e.g. "[5,0]"
        // becomes "[5]".
        collection = collection.replace(",0", "");

        Log.v("EnclosurePlugin", "parse.attempt to parse after correction: " + collection);

        final EnclosureCommandsMessage commands = moshi.adapter(EnclosureCommandsMessage.class).fromJson(collection);

        Log.v("EnclosurePlugin", "parse.commands: " + commands);

        // An empty result is treated like a failure, so the sensor stage still gets a chance.
        if (commands != null && !commands.isEmpty()) {
          message = commands;
        }
      }
    }
    catch (Exception e) {
      // Moshi and JSON errors are logged and swallowed, so the next stage still runs.
      Log.w("EnclosurePlugin", "syntax issue: " + e.getMessage());
    }

    // If no message parsed yet, try to find sensor(s) message.
    try {

      if (message == null) {

        // Sensors are parsed from the untouched JSON text, not from the string corrected by the
        // command stage.
        final EnclosureSensorsMessage sensors = moshi.adapter(EnclosureSensorsMessage.class).fromJson(jsonObject.toString());

        Log.v("EnclosurePlugin", "parse.sensors: " + sensors);

        if (sensors != null && !sensors.isEmpty()) {
          message = sensors;
        }
      }
    }
    catch (Exception e) {
      Log.w("EnclosurePlugin", "syntax issue: " + e.getMessage());
    }

    // If no message parsed yet, try to find output(s) message.
    try {

      if (message == null) {

        String collection = jsonObject.toString();

        // Output messages carry status as 0 or 1. Only when rpi_output_regular appears are these
        // rewritten to JSON booleans before the adapter reads the text, so "status":1 becomes
        // "status":true.
        if (collection.contains("rpi_output_regular")) {
          if (collection.contains("\"status\":0")) {
            collection = collection.replaceAll("\"status\":0", "\"status\":false");
          }

          if (collection.contains("\"status\":1")) {
            collection = collection.replaceAll("\"status\":1", "\"status\":true");
          }
        }

        Log.v("EnclosurePlugin", "parse.attempt to parse after correction: " + collection);

        final EnclosureOutputsMessage outputs = moshi.adapter(EnclosureOutputsMessage.class).fromJson(collection);

        Log.v("EnclosurePlugin", "parse.outputs: " + outputs);
        if (outputs != null && !outputs.isEmpty()) {
          message = outputs;
        }
      }
    }
    catch (Exception e) {
      Log.w("EnclosurePlugin", "syntax issue: " + e.getMessage());
    }

    return message;
  }

  /**
   * Every command field is null until initCommands runs, and each action method below sends one of
   * them.
   */
  public Command updateUiCommand;

  public Command setIoCommand;

  public Command setAutoStartupCommand;
  public Command setAutoShutdownCommand;

  public Command setNeoPixelCommand;
  public Command setPwmCommand;

  public Command sendGcodeCommand;
  public Command executeScriptCommand;

  public Command setTemperatureCommand;

  public EnclosurePlugin(@NonNull Context context) {
    super(context);
  }

  @Override
  public String getPluginPath() {
    return "plugin/enclosure";
  }

  @Override
  public boolean isAvailable() {

    // Available exactly when the cached OctoPrint settings include an enclosure section.
    return getSettings() != null;
  }

  @Override
  public void initCommands() {

    // Every command is a GET with an empty body. The data for each call travels in the options map
    // handed to CurlService.sendAsync along with the command.
    updateUiCommand = new Command("Request update UI",
            getPluginPath() + "/" + "updateUI",
            "",
            Command.Type.CURL, CommandType.GET);

    setIoCommand = new Command("Set IO value",
            getPluginPath() + "/" + "setIO",
            "",
            Command.Type.CURL, CommandType.GET);

    setAutoStartupCommand = new Command("Set Auto startup status",
            getPluginPath() + "/" + "setAutoStartUp",
            "",
            Command.Type.CURL, CommandType.GET);

    setAutoShutdownCommand = new Command("Set Auto shutdown status",
            getPluginPath() + "/" + "setAutoShutdown",
            "",
            Command.Type.CURL, CommandType.GET);

    setNeoPixelCommand = new Command("Set NeoPixel colors",
            getPluginPath() + "/" + "setNeopixel",
            "",
            Command.Type.CURL, CommandType.GET);

    setPwmCommand = new Command("Set PWM value",
            getPluginPath() + "/" + "setPWM",
            "",
            Command.Type.CURL, CommandType.GET);

    sendGcodeCommand = new Command("Send GCODE command",
            getPluginPath() + "/" + "sendGcodeCommand",
            "",
            Command.Type.CURL, CommandType.GET);

    executeScriptCommand = new Command("Execute shell script",
            getPluginPath() + "/" + "sendShellCommand",
            "",
            Command.Type.CURL, CommandType.GET);

    setTemperatureCommand = new Command("Set temperature/humidity value",
            getPluginPath() + "/" + "setEnclosureTempHum",
            "",
            Command.Type.CURL, CommandType.GET);
  }

  @Nullable
  public Enclosure getSettings() {

    // The plugins section of the cached settings can be null, so it is checked before the
    // enclosure entry is read; that entry can itself still be null.
    if (Printoid.getCache().getOctoprintSettings().getPlugins() != null) {
      return Printoid.getCache().getOctoprintSettings().getPlugins().getEnclosure();
    }

    return null;
  }

  public void updateUi() {

    CurlService.sendAsync(updateUiCommand);
  }

  public void setIO(@NonNull RpiOutput output, boolean isOn) {

    final HashMap<String, String> options = new HashMap<>(2);
    options.put("index_id", String.valueOf(output.getIndexId()));
    // The status goes out as the text true or false, produced by String.valueOf(boolean).
    options.put("status", String.valueOf(isOn));

    CurlService.sendAsync(setIoCommand, options);
  }

  public void setAutoStartup(@NonNull RpiOutput output, boolean isEnable) {

    final HashMap<String, String> options = new HashMap<>(2);
    options.put("index_id", String.valueOf(output.getIndexId()));
    options.put("status", String.valueOf(isEnable));

    CurlService.sendAsync(setAutoStartupCommand, options);
  }

  public void setAutoShutdown(@NonNull RpiOutput output, boolean isEnable) {

    final HashMap<String, String> options = new HashMap<>(2);
    options.put("index_id", String.valueOf(output.getIndexId()));
    options.put("status", String.valueOf(isEnable));

    CurlService.sendAsync(setAutoShutdownCommand, options);
  }

  public void setNeoPixel(@NonNull RpiOutput output,
                          @IntRange(from = 0, to = 255) int red,
                          @IntRange(from = 0, to = 255) int green,
                          @IntRange(from = 0, to = 255) int blue) {

    // Each colour channel is sent as its own option. The IntRange hints are not enforced here, so
    // out-of-range values are sent as given.
    final HashMap<String, String> options = new HashMap<>(4);
    options.put("index_id", String.valueOf(output.getIndexId()));
    options.put("red", String.valueOf(red));
    options.put("green", String.valueOf(green));
    options.put("blue", String.valueOf(blue));

    CurlService.sendAsync(setNeoPixelCommand, options);
  }

  public void setPWM(@NonNull RpiOutput output, @IntRange(from = 0, to = 100) int pwm) {

    final HashMap<String, String> options = new HashMap<>(2);
    options.put("index_id", String.valueOf(output.getIndexId()));
    // The 0–100 value travels under the new_duty_cycle key.
    options.put("new_duty_cycle", String.valueOf(pwm));

    CurlService.sendAsync(setPwmCommand, options);
  }

  public void sendGcode(@NonNull RpiOutput output) {

    final HashMap<String, String> options = new HashMap<>(1);
    // No G-code text is sent from here, only the output's index.
    options.put("index_id", String.valueOf(output.getIndexId()));

    CurlService.sendAsync(sendGcodeCommand, options);
  }

  public void executeScript(@NonNull RpiOutput output) {

    final HashMap<String, String> options = new HashMap<>(1);
    options.put("index_id", String.valueOf(output.getIndexId()));

    CurlService.sendAsync(executeScriptCommand, options);
  }

  /**
   * The request targets the heater or cooler output that the settings link to the given input, not
   * the input itself. If there are no settings or no such output, nothing is sent.
   */
  public void setTemperature(@NonNull RpiInput input, int temperature) {

    if (getSettings() == null) {
      return;
    }

    final RpiOutput output = getSettings().findTemperatureOutputControlledByInput(input);
    if (output == null) {
      Log.w("EnclosurePlugin", "cannot find controlled heater/cooler output for " + input);
      return;
    }

    final HashMap<String, String> options = new HashMap<>(2);
    options.put("index_id", String.valueOf(output.getIndexId()));
    options.put("set_temperature", String.valueOf(temperature));

    CurlService.sendAsync(setTemperatureCommand, options);
  }

  /**
   * Humidity targets go through the same setEnclosureTempHum command and the same set_temperature
   * key as temperatures, using the index of the dehumidifier output linked to the input.
   */
  public void setHumidity(@NonNull RpiInput input, int humidity) {

    if (getSettings() == null) {
      return;
    }

    final RpiOutput output = getSettings().findDehumidifierOutputControlledByInput(input);
    if (output == null) {
      Log.w("EnclosurePlugin", "cannot find controlled dehumidifier output for " + input);
      return;
    }

    final HashMap<String, String> options = new HashMap<>(2);
    options.put("index_id", String.valueOf(output.getIndexId()));
    options.put("set_temperature", String.valueOf(humidity));

    CurlService.sendAsync(setTemperatureCommand, options);
  }
}
