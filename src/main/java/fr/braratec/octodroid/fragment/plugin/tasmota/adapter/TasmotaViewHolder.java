/*
 * View holder for one Tasmota plug row. The constructor looks up the switch and the three text
 * views and applies the theme once. bind fills them from the plug and attaches a new
 * TasmotaCheckedListener last. Because the listener is attached only after setChecked, filling the
 * row does not send a toggle request.
 */
package fr.braratec.octodroid.fragment.plugin.tasmota.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.plugin.tasmota.listener.OnEnableTasmotaListener;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public class TasmotaViewHolder extends SimpleRecyclerViewHolder
{
    /**
     * The context is used in bind to load the alert strings and colours.
     */
    @NonNull
    protected Context context;

    /**
     * Read by TasmotaCheckedListener in the same package when the switch changes.
     */
    @NonNull
    protected OnEnableTasmotaListener listener;

    /* ------------------
     *  CUSTOMS VIEWS
     * ------------------ */
    public final AppCompatTextView statusValueView;
    public final AppCompatTextView ipView;
    public final AppCompatTextView warningView;

    public final SwitchCompat switchEnable;

    public TasmotaViewHolder(@NonNull Context context, @NonNull View itemView, @NonNull OnEnableTasmotaListener listener)
    {
        super(itemView);

        this.context = context;
        this.listener = listener;

        switchEnable = itemView.findViewById(R.id.sw_enable_tasmota);
        statusValueView = itemView.findViewById(R.id.tv_tasmota_status_value);
        ipView = itemView.findViewById(R.id.tv_tasmota_status_ip);
        warningView = itemView.findViewById(R.id.tv_tasmota_warning);

        // The theme is applied once per holder here, not on each bind.
        ThemeManager.applyTheme(context, itemView, AppConfig.getThemeIndex());
    }

    @CallSuper
    public void bind(@NonNull ArrSmartplug arrSmartplug)
    {
        final boolean isON = arrSmartplug.isON();

        // The previous bind's listener is removed first, so a recycled row cannot fire it with
        // the old plug.
        switchEnable.setOnCheckedChangeListener(null);
        switchEnable.setChecked(isON);

        // A missing or empty state is shown as "??".
        final String statusText = !TextUtils.isEmpty(arrSmartplug.getCurrentState()) ? arrSmartplug.getCurrentState() : "??";
        statusValueView.setText(statusText);

        final String ipText = !TextUtils.isEmpty(arrSmartplug.getIp()) ? arrSmartplug.getIp() : "??";
        ipView.setText(ipText);

        // The warning describes what flipping the switch would do: when the plug is ON it shows
        // the turn-off alert in the theme's red, otherwise the turn-on alert in the light text
        // colour.
        if (arrSmartplug.isON()) {
            // Double line breaks are replaced before single ones, so "a\n\nb" becomes "a b" rather
            // than "a  b", and the message fits on one line.
            warningView.setText(context.getString(R.string.command_tasmota_turn_off_alert_msg).replaceAll("\n\n", " ").replaceAll("\n", " "));
            warningView.setTextColor(ThemeManager.getColorEquivalence(context, R.color.default_color_red, AppConfig.getThemeIndex()));
        }
        else {
            warningView.setText(context.getString(R.string.command_tasmota_turn_on_alert_msg).replaceAll("\n\n", " ").replaceAll("\n", " "));
            warningView.setTextColor(ContextCompat.getColor(context, R.color.text_light_0));
        }

        /* ----------------------
         *  Activate listeners
         * ---------------------- */
        switchEnable.setOnCheckedChangeListener(new TasmotaCheckedListener(this, arrSmartplug));
    }
}
