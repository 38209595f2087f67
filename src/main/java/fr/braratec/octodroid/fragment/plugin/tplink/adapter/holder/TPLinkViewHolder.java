/*
 * Fills one list row for a TP-Link smart plug. The constructor looks up the row's switch and three
 * text views once and applies the theme. Each bind then copies a Smartplug's on flag, state, IP
 * and an on/off warning into those views. bind also swaps the switch listener for a new
 * TPLinkCheckedListener tied to that plug, which passes user toggles to the OnEnableTPLinkListener
 * stored here.
 */
package fr.braratec.octodroid.fragment.plugin.tplink.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.plugin.tplink.listener.OnEnableTPLinkListener;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

public class TPLinkViewHolder extends SimpleRecyclerViewHolder {

    @NonNull
    protected      Context                       context;
    /**
     * TPLinkCheckedListener reads this through holder.listener, so toggles from whatever plug is
     * bound all reach this one callback.
     */
    @NonNull
    protected      OnEnableTPLinkListener        listener;

    // Views:
    public final   SwitchCompat                  enableSwitch;
    public final   AppCompatTextView             statusValueView;
    public final   AppCompatTextView             ipView;
    public final   AppCompatTextView             warningView;

    public TPLinkViewHolder(@NonNull Context context,
                            @NonNull View itemView,
                            @NonNull OnEnableTPLinkListener listener) {

        super(itemView);

        this.context  = context;
        this.listener = listener;

        enableSwitch    = itemView.findViewById(R.id.sw_enable_tplink);
        statusValueView = itemView.findViewById(R.id.tv_tplink_status_value);
        ipView          = itemView.findViewById(R.id.tv_tplink_status_ip);
        warningView     = itemView.findViewById(R.id.tv_tplink_warning);

        // Theming runs once per holder at creation, not on each bind.
        ThemeManager.applyTheme(context, itemView, AppConfig.getThemeIndex());
    }

    @CallSuper
    public void bind(@NonNull final Smartplug smartplug,
                     final int position) {

        boolean isEnabled = smartplug.isON();

        // Set 'Enable' button:
        enableSwitch.setOnCheckedChangeListener(null);
        // The listener was removed just above, so setting the switch for a reused row does not
        // call onEnableClicked with the plug it showed before.
        enableSwitch.setChecked(isEnabled);

        // Set state info:
        String statusValue = !TextUtils.isEmpty(smartplug.getCurrentState()) ? smartplug.getCurrentState() : "??";
        // TextUtils.isEmpty is true for both null and empty, so either case displays the "??"
        // placeholder.
        statusValueView.setText(statusValue);

        // Set IP address:
        String ip = !TextUtils.isEmpty(smartplug.getIp()) ? smartplug.getIp() : "??";
        ipView.setText(ip);

        // Set warning message:
        if (smartplug.isON()) {
            // The double newline is replaced before the single one so a blank line becomes one
            // space: "A\n\nB" gives "A B", not "A  B". A plug that is on gets the theme's
            // equivalent of red.
            warningView.setText(context.getString(R.string.command_tplink_turn_off_alert_msg)
                                       .replaceAll("\n\n", " ")
                                       .replaceAll("\n", " "));
            warningView.setTextColor(ThemeManager.getColorEquivalence(context, R.color.default_color_red, AppConfig.getThemeIndex()));
        }
        else {
            warningView.setText(context.getString(R.string.command_tplink_turn_on_alert_msg)
                                       .replaceAll("\n\n", " ")
                                       .replaceAll("\n", " "));
            // An off plug's warning uses a fixed light text colour rather than a theme-mapped one.
            warningView.setTextColor(ContextCompat.getColor(context, R.color.text_light_0));
        }

        // Listener on Enable switch:
        enableSwitch.setOnCheckedChangeListener(new TPLinkCheckedListener(this, smartplug));
    }
}
