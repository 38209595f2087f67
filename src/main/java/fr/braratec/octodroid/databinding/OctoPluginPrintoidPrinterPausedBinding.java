/*
 * Collects the views of the octo_plugin_printoid_printer_paused layout into final fields of one
 * object, with a CardView at the top. inflate creates the tree and calls bind, which checks seven
 * child ids one after another. The first id that cannot be found ends the search with an exception
 * naming it, while a full set goes to the constructor. Two distinct buttons are required,
 * btnPrinterPaused and btnPrinterPausedDisabled, along with an edit text and its TextInputLayout.
 * The root card is stored twice, as rootView and as cvPrintoidPluginPrinterPaused.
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

public final class OctoPluginPrintoidPrinterPausedBinding implements ViewBinding {
    /**
     * Returned by getRoot; the very same CardView as cvPrintoidPluginPrinterPaused.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final DefaultButton btnPrinterPaused;

    /**
     * A separate view from btnPrinterPaused, found by its own id; bind fails if either one is
     * absent.
     */
    @NonNull
    public final DefaultButton btnPrinterPausedDisabled;

    @NonNull
    public final CardView cvPrintoidPluginPrinterPaused;

    @NonNull
    public final DefaultTextInputEditText etPrinterPaused;

    @NonNull
    public final AppCompatImageView ivPluginPrinterPausedIcon;

    /**
     * Looked up by its own id, independently of etPrinterPaused, so bind does not check that one
     * sits inside the other.
     */
    @NonNull
    public final TextInputLayout tilPrinterPaused;

    @NonNull
    public final DefaultTextView tvPluginPrinterPausedInfo;

    @NonNull
    public final DefaultTextView tvPluginPrinterPausedTitle;

    /**
     * Assigns the arguments unchanged; it does no lookup or checking of its own.
     */
    public OctoPluginPrintoidPrinterPausedBinding(@NonNull CardView rootView,
            @NonNull DefaultButton btnPrinterPaused, @NonNull DefaultButton btnPrinterPausedDisabled,
            @NonNull CardView cvPrintoidPluginPrinterPaused,
            @NonNull DefaultTextInputEditText etPrinterPaused,
            @NonNull AppCompatImageView ivPluginPrinterPausedIcon,
            @NonNull TextInputLayout tilPrinterPaused, @NonNull DefaultTextView tvPluginPrinterPausedInfo,
            @NonNull DefaultTextView tvPluginPrinterPausedTitle) {
        this.rootView = rootView;
        this.btnPrinterPaused = btnPrinterPaused;
        this.btnPrinterPausedDisabled = btnPrinterPausedDisabled;
        this.cvPrintoidPluginPrinterPaused = cvPrintoidPluginPrinterPaused;
        this.etPrinterPaused = etPrinterPaused;
        this.ivPluginPrinterPausedIcon = ivPluginPrinterPausedIcon;
        this.tilPrinterPaused = tilPrinterPaused;
        this.tvPluginPrinterPausedInfo = tvPluginPrinterPausedInfo;
        this.tvPluginPrinterPausedTitle = tvPluginPrinterPausedTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout params on the card's root element are not resolved against
     * any parent and the card is returned unattached.
     */
    @NonNull
    public static OctoPluginPrintoidPrinterPausedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OctoPluginPrintoidPrinterPausedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the caller asks, so parent only shapes layout
        // params; the addView call below does the attaching.
        View root = inflater.inflate(R.layout.octo_plugin_printoid_printer_paused, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups happen after the card is attached, so a failure leaves it in parent.
        return bind(root);
    }

    @NonNull
    public static OctoPluginPrintoidPrinterPausedBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and reaches the throw, with id left at
        // the lookup that failed.
        missingId: {
            id = R.id.btn_printer_paused;
            DefaultButton btnPrinterPaused = ViewBindings.findChildViewById(rootView, id);
            if (btnPrinterPaused == null) {
                break missingId;
            }

            id = R.id.btn_printer_paused_disabled;
            DefaultButton btnPrinterPausedDisabled = ViewBindings.findChildViewById(rootView, id);
            if (btnPrinterPausedDisabled == null) {
                break missingId;
            }

            // The cast comes after both button lookups, so a missing button is reported before a
            // root of the wrong type raises ClassCastException.
            CardView cvPrintoidPluginPrinterPaused = (CardView) rootView;

            id = R.id.et_printer_paused;
            DefaultTextInputEditText etPrinterPaused = ViewBindings.findChildViewById(rootView, id);
            if (etPrinterPaused == null) {
                break missingId;
            }

            id = R.id.iv_plugin_printer_paused_icon;
            AppCompatImageView ivPluginPrinterPausedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPluginPrinterPausedIcon == null) {
                break missingId;
            }

            id = R.id.til_printer_paused;
            TextInputLayout tilPrinterPaused = ViewBindings.findChildViewById(rootView, id);
            if (tilPrinterPaused == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printer_paused_info;
            DefaultTextView tvPluginPrinterPausedInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrinterPausedInfo == null) {
                break missingId;
            }

            id = R.id.tv_plugin_printer_paused_title;
            DefaultTextView tvPluginPrinterPausedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPluginPrinterPausedTitle == null) {
                break missingId;
            }

            return new OctoPluginPrintoidPrinterPausedBinding((CardView) rootView, btnPrinterPaused,
                    btnPrinterPausedDisabled, cvPrintoidPluginPrinterPaused, etPrinterPaused,
                    ivPluginPrinterPausedIcon, tilPrinterPaused, tvPluginPrinterPausedInfo,
                    tvPluginPrinterPausedTitle);
        }
        // Turns the int id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names only the first absent view found. For example, when both buttons exist
        // but the edit text does not, it names the et_printer_paused id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
