/*
 * Wraps the automatic-shutdown server plugin: parse turns a JSON status object into an immutable
 * AutomaticShutdown model, and the plugin object sends enable, disable and abort requests to the
 * plugin's API path. Availability is not probed over the network; isAvailable reads whichever
 * AutomaticShutdown the shared Printoid cache holds. initCommands builds the three Command fields,
 * and they stay null until it runs, so the action methods depend on it having been called first.
 * Each action hands its command to CurlService.sendAsync and returns without waiting for a reply.
 */
package fr.braratec.octodroid.api.plugin.autoshutdown;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;

import org.json.JSONObject;

public class AutomaticShutdownPlugin extends AbstractPlugin {

  // Static methods ================================================================================

  @NonNull
  public static AutomaticShutdown parse(@NonNull JSONObject jsonObject) {

    // Missing keys fall back to defaults instead of throwing: enabled becomes false, type null and
    // timeout -1, so an empty object {} parses to enabled=false, timeoutValue=-1.0, type=null.
    final boolean isEnabled = jsonObject.optBoolean("automaticShutdownEnabled", false);
    final String type = jsonObject.optString("type", null);
    final double timeoutValue = jsonObject.optDouble("timeout_value", -1);

    // hasAutoShutdownPlugin is always true here, because a parsed status object is taken as proof
    // the plugin exists. The primitive timeout is autoboxed to a Double, so it is never null on
    // this path.
    return new AutomaticShutdown(true, isEnabled, timeoutValue, type);
  }

  /**
   * Known value of the type field that parse reads from the status object.
   */
  public static final String TYPE_TIMEOUT = "timeout";

  // Members ========================================================================================

  public Command enableCommand;
  public Command disableCommand;
  public Command abortCommand;

  // Constructors ===================================================================================

  public AutomaticShutdownPlugin(@NonNull Context context) {
    super(context);
  }

  // Override =======================================================================================

  @Override
  public String getPluginPath() {
    return "api/plugin/automaticshutdown";
  }

  @Override
  public boolean isAvailable() {

    // Answers from the cached model, so the result reflects the last status stored there. If the
    // cache holds a model built with the no-argument constructor, this reports false.
    AutomaticShutdown autoShutdownPlugin = Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown();

    return autoShutdownPlugin.isAvailable();
  }

  @Override
  public void initCommands() {

    // All three commands POST to the same plugin path, and the JSON body's command field selects
    // the action.
    enableCommand = new Command("Enable automatic shutdown", getPluginPath(), "{\"command\":\"enable\"}", Command.Type.CURL, CommandType.POST);
    disableCommand = new Command("Disable automatic shutdown", getPluginPath(), "{\"command\":\"disable\"}", Command.Type.CURL, CommandType.POST);
    abortCommand = new Command("Abort shutdown command", getPluginPath(), "{\"command\":\"abort\"}", Command.Type.CURL, CommandType.POST);
  }

  // Actions ========================================================================================

  /**
   * Disable the automatic shutdown feature.
   */
  @AnyThread
  public void disable() {

    CurlService.sendAsync(disableCommand);
  }

  /**
   * Enable the automatic shutdown feature.
   */
  @AnyThread
  public void enable() {

    CurlService.sendAsync(enableCommand);
  }

  /**
   * Abort the queued shutdown command.
   */
  @AnyThread
  public void abort() {

    CurlService.sendAsync(abortCommand);
  }

  // Inner classes ==================================================================================

  public static class AutomaticShutdown extends AbstractPluginModel {

    // Members ======================================================================================

    public final boolean hasAutoShutdownPlugin;
    public final boolean    enabled;
    @Nullable public final Double timeoutValue;
    @Nullable public final String type;

    // Constructors =================================================================================

    public AutomaticShutdown() {
      // Placeholder for when no status has been parsed: the plugin counts as absent and disabled,
      // with no timeout or type.
      this(false, false, null, null);
    }

    public AutomaticShutdown(boolean hasAutoShutdownPlugin, boolean enabled, @Nullable Double timeoutValue, @Nullable String type) {
      this.hasAutoShutdownPlugin = hasAutoShutdownPlugin;
      this.enabled = enabled;
      this.timeoutValue = timeoutValue;
      this.type = type;
    }

    // Getters ======================================================================================

    @Override
    public boolean isAvailable() {
      return hasAutoShutdownPlugin;
    }

    public boolean isEnabled() {
      return enabled;
    }

    @Nullable
    public Double getTimeoutValue() {
      return timeoutValue;
    }

    @Nullable
    public String getType() {
      return type;
    }

    // Override =====================================================================================

    @NonNull
    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder("AutomaticShutdown{");
      sb.append("hasAutoShutdownPlugin=").append(hasAutoShutdownPlugin);
      sb.append(", isEnabled=").append(enabled);
      sb.append(", timeoutValue=").append(timeoutValue);
      sb.append(", type='").append(type).append('\'');
      sb.append('}');
      return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      final AutomaticShutdown that = (AutomaticShutdown) o;

      if (hasAutoShutdownPlugin != that.hasAutoShutdownPlugin) return false;
      if (enabled != that.enabled) return false;
      // Null-safe comparison of the boxed timeout: two nulls are equal, null against a value is
      // not, and otherwise Double.equals decides.
      if (timeoutValue != null ? !timeoutValue.equals(that.timeoutValue) : that.timeoutValue != null)
        return false;
      return type != null ? type.equals(that.type) : that.type == null;

    }
  }
}
