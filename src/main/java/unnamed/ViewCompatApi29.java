/*
 * API 29 implementation of ViewCompatBase that calls View methods public from API 29 directly:
 * layout bounds, transition alpha, animation matrix and matrix conversion between the view's local
 * space and the screen.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(29)
public final class ViewCompatApi29 extends ViewCompatBase {

    @Override
    public void setLeftTopRightBottom(@NonNull View v, int left, int top, int right, int bottom) {
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setBackgroundLayer(int v2, @NonNull View view) {
        // Hands both arguments on to TransitionVisibilityHelper, value first, then view.
        TransitionVisibilityHelper.applyTransitionVisibility(v2, view);
    }

    @Override
    public float getTransitionAlpha(@NonNull View view) {
        // Transition alpha is kept apart from the view's normal alpha.
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setAnimationMatrix(@NonNull View view, @Nullable Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    @Override
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        // The given matrix is modified in place rather than a new one being returned.
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
