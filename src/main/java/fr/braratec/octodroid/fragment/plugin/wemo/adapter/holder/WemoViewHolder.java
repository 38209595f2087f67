/*
 * Fills one list row for a Wemo plug. The constructor looks up the switch, state, IP and warning
 * views once and themes the row. bind sets them from an ArrSmartplug: the on flag, state, IP and
 * an on/off warning. During bind the switch listener is cleared, the switch is set, then a
 * WemoCheckedListener for the current plug is attached to forward user toggles to the
 * OnEnableWemoListener held here.
 */
package fr.braratec.octodroid.fragment.plugin.wemo.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.plugin.wemo.listener.OnEnableWemoListener;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public class WemoViewHolder extends SimpleRecyclerViewHolder {

    @NonNull
    protected      Context                       context;
    /**
     * WemoCheckedListener reaches this via holder.listener, so one callback serves whatever plug
     * the row currently shows.
     */
    @NonNull
    protected      OnEnableWemoListener        listener;

    // Views:
    public final   SwitchCompat                  enableSwitch;
    public final   AppCompatTextView             statusValueView;
    public final   AppCompatTextView             ipView;
    public final   AppCompatTextView             warningView;

    public WemoViewHolder(@NonNull Context context,
                          @NonNull View itemView,
                          @NonNull OnEnableWemoListener listener) {

        super(itemView);

        this.context  = context;
        this.listener = listener;

        enableSwitch    = itemView.findViewById(R.id.sw_enable_wemo);
        statusValueView = itemView.findViewById(R.id.tv_wemo_status_value);
        ipView          = itemView.findViewById(R.id.tv_wemo_status_ip);
        warningView     = itemView.findViewById(R.id.tv_wemo_warning);

        // Runs once per holder; later binds do not reapply the theme.
        ThemeManager.applyTheme(context, itemView, AppConfig.getThemeIndex());
    }

    @CallSuper
    public void bind(@NonNull final ArrSmartplug smartplug,
                     final int position) {

        boolean isEnabled = smartplug.isON();

        // Set 'Enable' button:
        enableSwitch.setOnCheckedChangeListener(null);
        // The listener was cleared first so that restoring the switch for a recycled row does not
        // report a toggle for the old plug.
        enableSwitch.setChecked(isEnabled);

        // Set state info:
        String statusValue = !TextUtils.isEmpty(smartplug.getCurrentState()) ? smartplug.getCurrentState() : "??";
        // "??" stands in when the state is null or empty.
        statusValueView.setText(statusValue);

        // Set IP address:
        String ip = !TextUtils.isEmpty(smartplug.getIp()) ? smartplug.getIp() : "??";
        // The IP uses the same null-or-empty fallback.
        ipView.setText(ip);

        // Set warning message:
        if (smartplug.isON()) {
            // Replacing "\n\n" before "\n" turns a blank line into a single space: "A\n\nB" yields
            // "A B". A plug that is on shows its warning in the theme's red.
            warningView.setText(context.getString(R.string.command_wemo_turn_off_alert_msg)
                                       .replaceAll("\n\n", " ")
                                       .replaceAll("\n", " "));
            warningView.setTextColor(ThemeManager.getColorEquivalence(context, R.color.default_color_red, AppConfig.getThemeIndex()));
        }
        else {
            warningView.setText(context.getString(R.string.command_wemo_turn_on_alert_msg)
                                       .replaceAll("\n\n", " ")
                                       .replaceAll("\n", " "));
            // An off plug's warning uses a fixed light colour, not a theme lookup.
            warningView.setTextColor(ContextCompat.getColor(context, R.color.text_light_0));
        }

        // Listener on Enable switch:
        enableSwitch.setOnCheckedChangeListener(new WemoCheckedListener(this, smartplug));
    }
}
