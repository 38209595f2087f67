package fr.braratec.octodroid.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.DispatchingClickListener2;
import unnamed.DismissListener;
import unnamed.InputPositiveClickListener;
import unnamed.MultiActionClickListener;
import unnamed.TempHeadDisableClickListener;

/**
 * Class used to simplify the user input for {@link Integer} values.
 */
public class InputDialog implements TextWatcher {

    /**
     * Receives the dialog's type with the entered value so one listener can serve several dialogs.
     */
    public interface OnValueInputListener {

        void onValueInput(Type type, int value);
    }

    public final Type type;
    public AlertDialog dialog;
    public EditText editText;
    public final OnValueInputListener listener;

    public final int minValue;
    public final int maxValue;
    public String text;

    public final Vibration vibration;

    public boolean initialized;
    /** Set once the decimal point key was pressed; the point can be entered only once. */
    public boolean hasDecimalPoint;

    public InputDialog(@NonNull Activity activity, @NonNull String dialogTitle, int currentValue, int minValue, int maxValue,
                       @NonNull Type type, @NonNull OnValueInputListener listener) {
        super();
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.text = "";
        this.type = type;
        this.listener = listener;
        this.vibration = new Vibration(activity);

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
        final LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.octo_control_input_value, null, false);

        // Values to view.
        editText = view.findViewById(R.id.editText_value);
        final TextView tvButton1 = view.findViewById(R.id.tv_button_1);
        final TextView tvButton2 = view.findViewById(R.id.tv_button_2);
        final TextView tvButton3 = view.findViewById(R.id.tv_button_3);
        final TextView tvButton4 = view.findViewById(R.id.tv_button_4);
        final TextView tvButton5 = view.findViewById(R.id.tv_button_5);
        final TextView tvButton6 = view.findViewById(R.id.tv_button_6);
        final TextView tvButton7 = view.findViewById(R.id.tv_button_7);
        final TextView tvButton8 = view.findViewById(R.id.tv_button_8);
        final TextView tvButton9 = view.findViewById(R.id.tv_button_9);
        final TextView tvButton0 = view.findViewById(R.id.tv_button_0);
        final TextView tvButtonDot = view.findViewById(R.id.tv_button_dot);
        final TextView tvButtonBack = view.findViewById(R.id.tv_button_back);

        // Puts the cursor at the end of whatever text the field starts with.
        editText.setSelection(editText.getText().toString().length());
        editText.addTextChangedListener(this);

        // Hide it, but keep it here on the dialog.
        tvButtonDot.setVisibility(View.INVISIBLE);

        ((TextView) view.findViewById(R.id.tv_current_value)).setText(activity.getString(R.string.current, currentValue));

        // Apply theme.
        ThemeManager.applyTheme(activity, view.findViewById(R.id.viewGroup_root_input_value_dialog), AppConfig.getThemeIndex());

        // Dialog properties.
        builder.setTitle(dialogTitle);
        builder.setView(view);

        // The numeric arguments pick the action each shared listener performs.
        final DispatchingClickListener2 dispatchingClickListener = new DispatchingClickListener2(this, 11);
        final TempHeadDisableClickListener tempDisableClickListener = new TempHeadDisableClickListener(this, 7);
        final MultiActionClickListener multiActionClickListener = new MultiActionClickListener(this, 7);

        tvButton1.setOnClickListener(dispatchingClickListener);
        tvButton2.setOnClickListener(dispatchingClickListener);
        tvButton3.setOnClickListener(dispatchingClickListener);
        tvButton4.setOnClickListener(dispatchingClickListener);
        tvButton5.setOnClickListener(dispatchingClickListener);
        tvButton6.setOnClickListener(dispatchingClickListener);
        tvButton7.setOnClickListener(dispatchingClickListener);
        tvButton8.setOnClickListener(dispatchingClickListener);
        tvButton9.setOnClickListener(dispatchingClickListener);
        tvButton0.setOnClickListener(dispatchingClickListener);
        tvButtonDot.setOnClickListener(tempDisableClickListener);
        tvButtonBack.setOnClickListener(multiActionClickListener);

        builder.setPositiveButton(R.string.ok, new InputPositiveClickListener(this, 1));
        builder.setNegativeButton(R.string.cancel, new DismissListener(1));

        this.dialog = builder.create();
    }

    /**
     * Add the given character (as numeric value) to
     * the current dialog value.
     *
     * @param c
     *      The character as numeric value to add.
     *      {@code Null} to delete the last character.
     */
    public final void appendValue(@Nullable String c) {
        final int value;

        if(!TextUtils.isEmpty(c)) {
            if(TextUtils.isEmpty(text)) {
                text = c;
            }  else {
                text = new StringBuilder().append(text).append(c).toString();
            }

            final int intValue = parseValue();
            // Negative results, including the MIN_VALUE parse failure, become 0 and anything above
            // maxValue is capped; minValue is not applied here.
            value = intValue >= 0 ? (intValue > maxValue ? maxValue : intValue) : 0;
            // For example with maxValue 300, typing 4, 5, 6 gives "456", which is capped to "300".
            text = String.valueOf(value).replace(",", "").replace(".", "");
        } else {
            if(!TextUtils.isEmpty(text)) {
                // A null or empty argument deletes the last character; an empty text stays empty.
                text = text.substring(0, text.length() -1);
            }
        }

        // The watcher is detached while the text is set so afterTextChanged does not fire and
        // overwrite the result.
        editText.removeTextChangedListener(this);
        editText.setText(text);
        editText.addTextChangedListener(this);
        editText.setSelection(editText.getText().length());
    }

    // ----------------------------------------------------
    //   TextWatcher implementation
    // ----------------------------------------------------

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, typed or programmatic, is normalised here in the same way as appendValue, so
        // emptying the field gives "0".
        text = s.toString(); // Update the current value with the value from the Text field changed.

        int value = parseValue();
        value = (value < 0 ) ? 0 : (value > maxValue ? maxValue: value);
        text = String.valueOf(value).replace(",", "").replace(".", "");

        // Detaching avoids infinite recursion, since setText would otherwise call afterTextChanged
        // again.
        editText.removeTextChangedListener(this);
        editText.setText(text);
        editText.setSelection(text.length());
        editText.addTextChangedListener(this);
    }

    // ----------------------------------------------------
    //   Requesters
    // ----------------------------------------------------

    /**
     * Attempt to parse the current text as {@link Integer} value.
     *
     * @return {@link Integer#MIN_VALUE} on error.
     */
    public final int parseValue() {
        int parsedValue = Integer.MIN_VALUE;

        try {
            if(!TextUtils.isEmpty(text)) {
                // Separators are removed before parsing, e.g. "1,200" reads as 1200; numbers too
                // large for int throw and give MIN_VALUE.
                parsedValue = Math.min(Integer.parseInt(text.replace(",", "").replace(".", "")), maxValue);
            }
        } catch(Exception ignored) {

        }

        return parsedValue;
    }

    // ----------------------------------------------------
    //   Other methods
    // ----------------------------------------------------

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public enum Type {

        // Do NOT change the order. Used by Type#getFanType() and Type#getExtruderType().
        FAN_1, FAN_2,
        BED,
        CHAMBER,
        EXT_1, EXT_2, EXT_3, EXT_4, EXT_5, EXT_6, EXT_7, EXT_8, EXT_9,
        FEEDRATE, FLOWRATE,
        TRAVEL, EXTRUSION,
        BABY_STEPPING;

        // ----------------------------------------------------
        //   Other methods
        // ----------------------------------------------------

        /**
         * @return The {@link Type} for bed.
         */
        public static Type getBedType() {
            return BED;
        }

        public static Type getBabySteppingType() {
            return BABY_STEPPING;
        }

        /**
         * @return The {@link Type} for chamber.
         */
        public static Type getChamberType() {
            return CHAMBER;
        }

        /**
         * @param extruderType
         *          The extruder type to get the index of.
         *
         * @return The real extruder index.
         */
        public static int getExtruderIndex(Type extruderType) {
            // EXT_1 has ordinal 4, so EXT_1 maps to 0 and EXT_9 to 8.
            return extruderType.ordinal() - 4; // Remove the index of the fans, bed & chamber.
        }

        /**
         * @param extruderIndex
         *          The extruder index to get the {@link Type} of.
         *
         * @return The {@link Type} associated to the given index.
         */
        public static Type getExtruderType(int extruderIndex) {
            // Only indices 0 to 8 give extruder types; larger indices return later constants or
            // throw out of bounds.
            return Type.values()[extruderIndex + 4]; // Add index of the fans, bed and chamber.
        }

        /**
         * @return The {@link Type} for extrusion.
         */
        public static Type getExtrusionType() {
            return EXTRUSION;
        }

        /**
         * @param fanType
         *          The fan type to get the index of.
         *
         * @return The real fan index.
         */
        public static int getFanIndex(Type fanType) {
            // Fan ordinals start at 0, so FAN_1 is 0 and FAN_2 is 1.
            return fanType.ordinal();
        }


        /**
         * @param fanIndex
         *          The fan index to get the {@link Type} of.
         *
         * @return The {@link Type} associated to the given index.
         */
        public static Type getFanType(int fanIndex) {
            // Only 0 and 1 give fan types; other indices return non-fan constants or throw.
            return Type.values()[fanIndex];
        }

        /**
         * @return The {@link Type} for feed rate.
         */
        public static Type getFeedrateType() {
            return FEEDRATE;
        }


        /**
         * @return The {@link Type} for flow rate.
         */
        public static Type getFlowrateType() {
            return FLOWRATE;
        }

        /**
         * @return The {@link Type} for travel.
         */
        public static Type getTravelType() {
            return TRAVEL;
        }
    }
}
