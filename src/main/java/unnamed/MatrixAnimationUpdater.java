/*
 * Animator update listener that sets a ZoomageView's image matrix to a target matrix plus
 * translation and scale offsets, each multiplied by the animated value. The nine-entry buffer and
 * the work matrix are reused on every frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import fr.braratec.octodroid.ui.view.image.ZoomageView;

public final class MatrixAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float scaleXEnd;
    public final float scaleYEnd;
    public final Matrix targetMatrix;
    public final float translateXEnd;
    public final float translateYEnd;
    public final float[] valuesBuffer;
    public final ZoomageView view;
    public final Matrix workMatrix;

    public MatrixAnimationUpdater(ZoomageView zoomageView, Matrix matrix, float f, float f2, float f3, float f4) {
        this.view = zoomageView;
        this.targetMatrix = matrix;
        this.translateXEnd = f;
        this.translateYEnd = f2;
        this.scaleXEnd = f3;
        this.scaleYEnd = f4;
        this.workMatrix = new Matrix(zoomageView.getImageMatrix());
        this.valuesBuffer = new float[9];
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        Matrix matrix = this.workMatrix;
        // set() overwrites whatever the work matrix held, so each frame starts from the target
        // matrix instead of building on the previous frame.
        matrix.set(this.targetMatrix);
        float[] values = this.valuesBuffer;
        matrix.getValues(values);
        // In Android's 3x3 matrix, entries 2 and 5 are the x and y translation and entries 0 and 4
        // the x and y scale. With a value of 0.5 and translateXEnd of 100, x translation grows by
        // 50.
        values[2] = values[2] + (this.translateXEnd * floatValue);
        values[5] = values[5] + (this.translateYEnd * floatValue);
        values[0] = values[0] + (this.scaleXEnd * floatValue);
        values[4] = values[4] + (floatValue * this.scaleYEnd);
        matrix.setValues(values);
        this.view.setImageMatrix(matrix);
    }
}
