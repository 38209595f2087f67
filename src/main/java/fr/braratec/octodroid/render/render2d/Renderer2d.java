/*
 * Wraps a downloaded gcode file in either a flat canvas view or an OpenGL surface view, chosen
 * once by viewType, and places that view in a container held by RendererBase. renderFile parses
 * the file into gcodeFile. onFileReady posts a task to the UI thread for the chosen view type.
 * createCanvas2DView and createView3D each build the matching handler from gcodeFile, attach its
 * view and notify the listener. The layer, height, progress and redraw methods forward to the
 * handler that matches viewType, and return 0 or do nothing while that handler is still null.
 */
package fr.braratec.octodroid.render.render2d;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.render.RendererBase;
import fr.braratec.octodroid.render.render2d.canvas.Canvas2DViewHandler;
import fr.braratec.octodroid.render.render2d.canvas.Layer2D;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.renderer.OpenGLSurfaceView;
import fr.braratec.octodroid.render.render2d.renderer.View3DHandler;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;
import fr.braratec.octodroid.tool.Log;

import java.io.File;

import unnamed.FrontQueueTask;
import unnamed.ProfileImageDelayedTask;

public class Renderer2d extends RendererBase
{
    public enum ViewType
    {
        VIEW_2D,
        VIEW_3D
    }

    /**
     * Fixed at construction, and every forwarding method checks it, so only the handler of this
     * type is consulted even if the other one exists.
     */
    public final ViewType viewType;

    public Canvas2DViewHandler canvas2DViewHandler;
    public View3DHandler       view3DHandler;
    public GcodeFile           gcodeFile;

    /**
     * Passes null to RendererBase for the argument between the listener and rotationEnabled.
     */
    public Renderer2d(Activity activity, @NonNull ViewGroup container, boolean silent, @NonNull String who,@NonNull String fileName, @NonNull String fileHash, @NonNull String filePath, @NonNull OnRenderListener listener, @NonNull ViewType viewType, boolean rotationEnabled)
    {
        super(activity, container, silent, who, fileName, fileHash, filePath, listener, null, rotationEnabled);

        this.viewType = viewType;
    }

    public final void attachView(@NonNull View view)
    {
        mContainer.removeAllViews(); // just to be sure...

        // The view fills the container with MATCH_PARENT params of the container's own layout
        // type; a container of none of these three types is left empty.
        if      (mContainer instanceof LinearLayout)     mContainer.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        else if (mContainer instanceof RelativeLayout)   mContainer.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        else if (mContainer instanceof FrameLayout)      mContainer.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Needs gcodeFile to be parsed already, since the handler is built from it, and must run on
     * the UI thread because it changes the view hierarchy. Any view already in the container is
     * replaced, and the listener then gets onRender with this renderer's id, true and false.
     */
    public static void createView3D(Renderer2d renderer)
    {
        renderer.view3DHandler = new View3DHandler(renderer.mContext, renderer.gcodeFile);
        renderer.attachView(renderer.view3DHandler.getView());
        renderer.mListener.onRender(renderer.getWho(), true, false);
    }

    /**
     * Same steps as createView3D, but for the canvas handler.
     */
    public static void createCanvas2DView(Renderer2d renderer)
    {
        renderer.canvas2DViewHandler = new Canvas2DViewHandler(renderer.mContext, renderer.gcodeFile);
        renderer.attachView(renderer.canvas2DViewHandler.getView());
        renderer.mListener.onRender(renderer.getWho(), true, false);
    }

    public @Nullable Layer2D get2DView()
    {
        return ( canvas2DViewHandler != null ? canvas2DViewHandler.getView() : null );
    }

    public @Nullable OpenGLSurfaceView get3DView()
    {
        return ( view3DHandler != null ? view3DHandler.getView() : null );
    }

    public @Nullable GcodeFile getGcodeFile()
    {
        return gcodeFile;
    }

    /**
     * Returns 0 while the handler for viewType does not exist yet, which is also the value for the
     * first layer.
     */
    public int getLayerCurrent()
    {
        if      ( ( viewType == ViewType.VIEW_2D ) && ( canvas2DViewHandler != null ) )  return canvas2DViewHandler.getLayerCurrent();
        else if ( ( viewType == ViewType.VIEW_3D ) && ( view3DHandler != null ) )        return view3DHandler.getLayerCurrent();


        return 0;
    }

    public int getLayerMax()
    {
        if      ((viewType == ViewType.VIEW_2D) && (canvas2DViewHandler != null))  return canvas2DViewHandler.getLayerMax();
        else if ((viewType == ViewType.VIEW_3D) && (view3DHandler != null))        return view3DHandler.getLayerMax();


        return 0;
    }

    public float getZHeightCurrent()
    {
        if      ((viewType == ViewType.VIEW_2D) && (canvas2DViewHandler != null))  return canvas2DViewHandler.getZHeightCurrent();
        else if ((viewType == ViewType.VIEW_3D) && (view3DHandler != null))        return view3DHandler.getZHeightCurrent();


        return 0;
    }

    /**
     * The 2D view is redrawn through invalidate, the OpenGL view through requestRender.
     */
    public void requestRender()
    {
        if      ((viewType == ViewType.VIEW_2D) && (canvas2DViewHandler != null))  canvas2DViewHandler.getView().invalidate();
        else if ((viewType == ViewType.VIEW_3D) && (view3DHandler != null))        view3DHandler.getView().requestRender();
    }

    public void setLayer(int layer)
    {
        if      ((viewType == ViewType.VIEW_2D) && (canvas2DViewHandler != null))  canvas2DViewHandler.setLayer(layer);
        else if ((viewType == ViewType.VIEW_3D) && (view3DHandler != null))        view3DHandler.setLayer(layer);
    }

    public void setGcodeProgress(float progress)
    {
        if      ((viewType == ViewType.VIEW_2D) && (canvas2DViewHandler != null))  canvas2DViewHandler.setGcodeProgress(progress);
        else if ((viewType == ViewType.VIEW_3D) && (view3DHandler != null))        view3DHandler.setGcodeProgress(progress);
    }

    /**
     * Stepping stops at getLayerMax; for the canvas handler that is the layer count minus one, so
     * with 10 layers a current layer of 9 gives 10, which is above 9, and nothing changes. With no
     * handler both getters return 0 and the step is skipped.
     */
    public void increaseActualLayer()
    {
        int layer = getLayerCurrent() + 1;

        if (layer <= getLayerMax())
        {
            setLayer(layer);
        }
    }

    /**
     * From layer 0 the candidate is -1, so setLayer is not called.
     */
    public void decreaseActualLayer()
    {
        int layer = getLayerCurrent() - 1;

        if (layer >= 0)
        {
            setLayer(layer);
        }
    }

    @Override
    public int getWho()
    {
        // This id is what the listener receives from createView3D, createCanvas2DView and
        // onFileProgress.
        return 2;
    }

    @Override
    public void onFileReady(@NonNull File file)
    {
        Log.i("Renderer2", "onFileReady.data: " + file);

        // Nothing is posted if the activity is missing or finishing; the 2D and 3D cases post
        // different task types, each given this renderer and its own number.
        if      ( ( viewType == ViewType.VIEW_2D )  && ( mContext != null ) && ( ! mContext.isFinishing() ) )  mContext.runOnUiThread(new ProfileImageDelayedTask(this, 4));
        else if ( ( viewType == ViewType.VIEW_3D )  && ( mContext != null ) && ( ! mContext.isFinishing() ) )  mContext.runOnUiThread(new FrontQueueTask(this, 9));
    }

    @Override
    public void onFileProgress(int progress)
    {
        // Moves the listener call to the UI thread; unlike onFileReady, mContext is not checked
        // for null or finishing here.
        mContext.runOnUiThread(() -> mListener.onRenderProgress(getWho(), 2, progress));
    }

    @Override
    public void attachTo(@NonNull ViewGroup container)
    {
        // The old container gives up its views so the same view can be added elsewhere, since a
        // view can have only one parent.
        if (mContainer != null)
        {
            mContainer.removeAllViews(); // remove current view(s)
        }

        mContainer = container;

        mContainer.removeAllViews(); // remove current view(s)

        // If the handler for viewType is not built yet, the container stays empty; a later
        // createCanvas2DView or createView3D call attaches to this new container.
        if       (viewType == ViewType.VIEW_2D)
        {
            if ((canvas2DViewHandler!=null) && (canvas2DViewHandler.getView()!=null))
            {
                attachView(canvas2DViewHandler.getView());
            }
        }
        else if (viewType == ViewType.VIEW_3D)
        {
            if ((view3DHandler!=null) && (view3DHandler.getView()!=null))
            {
                attachView(view3DHandler.getView());
            }
        }
    }

    @Override
    public void renderFile()
    {
        Log.d("Renderer2", "renderFile");

        // Each call parses the file again into a new GcodeFile, replacing the previous one;
        // handlers built earlier keep the GcodeFile they were given.
        File file = new File(mDownloadedFilePath);
        gcodeFile = new GcodeFile(mContext, this, mProgressDialog, mSilent);
        gcodeFile.openGcodeFile(file);
    }

}
