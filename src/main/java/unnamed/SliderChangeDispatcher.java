/*
 * Forwards a value change to a slider listener, casting the object to Slider, which fails for any
 * other type.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderChangeDispatcher {

    public static void dispatchValueChange(Slider.OnChangeListener l, @NonNull Object slider, float value, boolean fromUser) {
        l.onValueChange((Slider) slider, value, fromUser);
    }

}
