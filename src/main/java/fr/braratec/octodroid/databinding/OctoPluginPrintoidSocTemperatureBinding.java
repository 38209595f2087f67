/*
 * Exposes the views of the octo_plugin_printoid_soc_temperature layout, rooted at a CardView, as
 * final fields. inflate creates the tree and forwards it to bind, which resolves seven child ids
 * one at a time. bind aborts with an exception naming the first id it cannot find, and passes a
 * complete set to the constructor. The layout pairs btnSocTemperature with a separate
 * btnSocTemperatureDisabled, and an edit text with a TextInputLayout; all four are required. The
 * root card is kept both as rootView and as cvPrintoidPluginSocTemperature.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginPrintoidSocTemperatureBinding implements ViewBinding {
    /**
     * What getRoot returns; identical to cvPrintoidPluginSocTemperature.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final DefaultButton btnSocTemperature;

    @NonNull
    public final DefaultButton btnSocTemperatureDisabled;

    /**
     * Holds the root itself, cast in bind, not a child found by id.
     */
    @NonNull
    public final CardView cvPrintoidPluginSocTemperature;

    @NonNull
    public final DefaultTextInputEditText etSocTemperature;

    /**
     * Required like every other child; a layout without this image makes bind throw.
     */
    @NonNull
    public final AppCompatImageView ivPluginSocTemperatureIcon;

    @NonNull
    public final TextInputLayout tilSocTemperature;

    @NonNull
    public final DefaultTextView tvPluginSocTemperatureInfo;

    @NonNull
    public final DefaultTextView tvPluginSocTemperatureTitle;

    /**
     * Copies each argument into its field as-is; only bind guarantees they are all present.
     */
    public OctoPluginPrintoidSocTemperatureBinding(@NonNull CardView rootView,
            @NonNull DefaultButton btnSocTemperature, @NonNull DefaultButton btnSocTemperatureDisabled,
            @NonNull CardView cvPrintoidPluginSocTemperature,
            @NonNull DefaultTextInputEditText etSocTemperature,
            @NonNull AppCompatImageView ivPluginSocTemperatureIcon, @NonNull TextInputLayout tilSocTemperature,
            @NonNull DefaultTextView tvPluginSocTemperatureInfo,
            @NonNull DefaultTextView tvPluginSocTemperatureTitle) {
        this.rootView = rootView;
        this.btnSocTemperature = btnSocTemperature;
        this.btnSocTemperatureDisabled = btnSocTemperatureDisabled;
        this.cvPrintoidPluginSocTemperature = cvPrintoidPluginSocTemperature;
        this.etSocTemperature = etSocTemperature;
        this.ivPluginSocTemperatureIcon = ivPluginSocTemperatureIcon;
        this.tilSocTemperature = tilSocTemperature;
        this.tvPluginSocTemperatureInfo = tvPluginSocTemperatureInfo;
        this.tvPluginSocTemperatureTitle = tvPluginSocTemperatureTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the card comes back unattached, and its root layout params
     * are not resolved against a parent.
     */
    @NonNull
    public static OctoPluginPrintoidSocTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoPluginPrintoidSocTemperatureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false in every case. parent, when given, only provides layout
        // params, and addView below attaches the card.
        View root = inflater.inflate(R.layout.octo_plugin_printoid_soc_temperature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a card already added to parent stays there.
        return bind(root);
    }

    @NonNull
    public static OctoPluginPrintoidSocTemperatureBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path knows which id failed.
        int id;
        missingId: {
            id = R.id.btn_soc_temperature;
            DefaultButton btnSocTemperature = ViewBindings.findChildViewById(rootView, id);
            if (btnSocTemperature == null) {
                break missingId;
            }

            id = R.id.btn_soc_temperature_disabled;
            DefaultButton btnSocTemperatureDisabled = ViewBindings.findChildViewById(rootView, id);
            if (btnSocTemperatureDisabled == null) {
                break missingId;
            }

            // Placed after the two button lookups, so a missing button is reported first, while a
            // root that is not a CardView fails here with ClassCastException.
            CardView cvPrintoidPluginSocTemperature = (CardView) rootView;

            id = R.id.et_soc_temperature;
            DefaultTextInputEditText etSocTemperature = ViewBindings.findChildViewById(rootView, id);
            if (etSocTemperature == null) {
                break missingId;
            }

            id = R.id.iv_plugin_soc_temperature_icon;
            AppCompatImageView ivPluginSocTemperatureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPluginSocTemperatureIcon == null) {
                break missingId;
            }

            // tilSocTemperature and etSocTemperature are looked up separately from the root, so
            // bind does not check how they nest.
            id = R.id.til_soc_temperature;
            TextInputLayout tilSocTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tilSocTemperature == null) {
                break missingId;
            }

            id = R.id.tv_plugin_soc_temperature_info;
            DefaultTextView tvPluginSocTemperatureInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginSocTemperatureInfo == null) {
                break missingId;
            }

            id = R.id.tv_plugin_soc_temperature_title;
            DefaultTextView tvPluginSocTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginSocTemperatureTitle == null) {
                break missingId;
            }

            return new OctoPluginPrintoidSocTemperatureBinding((CardView) rootView, btnSocTemperature,
                    btnSocTemperatureDisabled, cvPrintoidPluginSocTemperature, etSocTemperature,
                    ivPluginSocTemperatureIcon, tilSocTemperature, tvPluginSocTemperatureInfo,
                    tvPluginSocTemperatureTitle);
        }
        // For example, if every child but the title text exists, id still holds
        // R.id.tv_plugin_soc_temperature_title. Its resource name, ending in
        // id/tv_plugin_soc_temperature_title, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries only one name, even if more views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
