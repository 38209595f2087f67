/*
 * Static wrappers over API 26 platform calls for a one-shot vibration waveform, a view's autofill
 * importance and pixel-sized uniform auto-size text presets.
 */
package unnamed;

import android.os.VibrationEffect;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public final class Api26Helper {
    public static VibrationEffect createWaveform(long[] timings) {
        // Repeat index -1 plays the waveform once.
        return VibrationEffect.createWaveform(timings, -1);
    }

    public static void setImportantForAutofill(int mode, View view) {
        view.setImportantForAutofill(mode);
    }

    public static void setAutoSizeUniformPresetSizes(TextView textView, int[] presetSizes) {
        // The sizes are in pixels.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
    }
}
