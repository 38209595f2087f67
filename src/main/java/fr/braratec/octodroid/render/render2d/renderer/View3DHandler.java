/*
 * Builds the G-code surface view for a file, starts it on the last layer and forwards layer,
 * height and progress calls to it.
 */
package fr.braratec.octodroid.render.render2d.renderer;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.tool.Log;

public class View3DHandler{

    public final int layerMax;
    public OpenGLSurfaceView view;

    public View3DHandler(@NonNull Context context, @NonNull final GcodeFile gcodeFile) {
        // Highest valid layer index, e.g. 120 layers give 119; an empty file gives -1.
        layerMax = gcodeFile.getLayers().size() - 1;
        // Build errors, including running out of memory, are only logged and leave view null.
        try {
            view = new OpenGLSurfaceView(context, gcodeFile);
            view.setLayer(layerMax);
            // setLayer does not redraw by itself, so a render is requested here.
            view.requestRender();
        } catch (OutOfMemoryError e) {
            Log.e("View3DHandler", "View3DHandler.OutOfMemoryError: ", e);
        } catch (Exception e) {
            Log.e("View3DHandler", "View3DHandler.Exception: ", e);
        }
    }

    public OpenGLSurfaceView getView(){
        return view;
    }

    public int getLayerMax() {
        return layerMax;
    }

    public int getLayerCurrent() {
        return view.getLayerCurrent();
    }

    public float getZHeightCurrent() {
        return view.getZHeightCurrent();
    }

    public void setGcodeProgress(float ratio) {
        view.setGcodeProgress(ratio);
    }

    public void setLayer(int layerIndex)
    {
        view.setLayer(layerIndex);
    }
}
