/*
 * On each animation frame, copies the view's current image matrix, replaces one of its nine values
 * with the animator's current value, and sets the copy back on the view. The other eight values
 * come from the view at that frame, not from when the animation began.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.ui.view.image.ZoomageView;

/**
 * The listener used while animating one value of the image matrix.
 *
 */
public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    //########################################//
    //                                        //
    //      Constants                         //
    //                                        //
    //########################################//

    private final static int STATE_VALUE_CNT = 9;


    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final ZoomageView view;
    /**
     * Index into the row-major 3x3 value array, e.g. Matrix.MSCALE_X is 0 and MTRANS_X is 2;
     * values outside 0 to 8 throw ArrayIndexOutOfBoundsException on the first update.
     */
    public final int         index;

    /**
     * Both buffers are allocated once in the constructor and reused on every update, so updates
     * create no new arrays or matrices here.
     */
    public final float[] values;
    public final Matrix  matrix;

    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//


    public ZoomAnimationListener(final ZoomageView view, final int index) {
        super();

        this.view = view;
        this.index = index;

        this.values = new float[STATE_VALUE_CNT];
        this.matrix = new Matrix();
    }

    //########################################//
    //                                        //
    //      Intfc : ValueAnimator.AnimatorUpdateListener //
    //                                        //
    //########################################//

    @Override
    public void onAnimationUpdate(@NonNull final ValueAnimator animation) {
        matrix.set(view.getImageMatrix());
        matrix.getValues(values);
        // The cast unboxes a Float, as a ValueAnimator built with ofFloat yields; any other value
        // type throws ClassCastException.
        values[index] = (float) animation.getAnimatedValue();
        matrix.setValues(values);
        view.setImageMatrix(matrix);
    }

}
