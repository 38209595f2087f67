package unnamed;

import android.os.VibrationEffect;
import android.view.View;
import android.widget.TextView;

public final class Api26Helper {
    public static VibrationEffect createWaveform(long[] jArr) {
        // Repeat index -1 plays the waveform once.
        return VibrationEffect.createWaveform(jArr, -1);
    }

    public static void setImportantForAutofill(int i, View view) {
        view.setImportantForAutofill(i);
    }

    public static void setAutoSizeUniformPresetSizes(TextView textView, int[] iArr) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are in pixels.
        textView.setAutoSizeTextTypeUniformWithPresetSizes(iArr, 0);
    }
}
