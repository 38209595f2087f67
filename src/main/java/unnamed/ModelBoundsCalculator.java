/*
 * Computes the selected model's bounding box on a background thread after rotation, scaling and
 * centering. Every vertex is rotated by the model's rotation matrix and fed into the model's
 * running min and max. The X and Y limits are then scaled about the model's last center and
 * written back, and Z is shifted so the model sits just above zero.
 */
package unnamed;

import android.opengl.Matrix;
import android.os.AsyncTask;

import fr.braratec.octodroid.render.render3d.files.ModelFile;
import fr.braratec.octodroid.render.render3d.geometry.Geometry;
import fr.braratec.octodroid.render.render3d.renderer.ViewerRenderer;

public final class ModelBoundsCalculator extends AsyncTask<Void,Void,Void> {
    public final ViewerRenderer renderer;

    public ModelBoundsCalculator(ViewerRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // to be safe..
        try {
            // Works on the model at the renderer's selected index; the min and max are reset first
            // so bounds from a previous pass do not carry over.
            ModelFile modelFile = renderer.modelFiles.get(renderer.selectedIndex);
            modelFile.initMaxMin();

            float[] vertexArray = modelFile.getVertexArray();
            float[] vector4 = new float[4];
            float[] vectorRotated4 = new float[4];
            float[] transformMatrix = new float[16];
            float[] rotationMatrix = modelFile.getRotationMatrix();

            // Vertices are packed as x, y, z triples, so the step is 3; a length not divisible by
            // 3 ends in the caught index exception.
            for (int i=0; i < vertexArray.length; i+=3)
            {
                // vector4[3] stays 0, so the multiply applies only the rotation part of the matrix
                // and no translation.
                vector4[0] = vertexArray[i];
                vector4[1] = vertexArray[i+1];
                vector4[2] = vertexArray[i+2];

                Matrix.setIdentityM(transformMatrix,0);
                Matrix.multiplyMM(transformMatrix,0,rotationMatrix,0,transformMatrix,0);
                Matrix.multiplyMV(vectorRotated4,0,transformMatrix,0, vector4,0);

                modelFile.adjustMaxMin(vectorRotated4[0],vectorRotated4[1],vectorRotated4[2]);
            }


            float fModelMaxX =  modelFile.getMaxX();
            float fModelMinX =  modelFile.getMinX();
            float fModelMaxY =  modelFile.getMaxY();
            float fModelMinY =  modelFile.getMinY();
            float fModelMaxZ =  modelFile.getMaxZ();
            float fModelMinZ =  modelFile.getMinZ();

            Geometry.Point c = modelFile.getLastCenter();

            //now we know center debth and scaling factors..
            float maxx = c.x + (fModelMaxX * Math.abs(renderer.scaleFactorX));
            float maxy = c.y + (fModelMaxY * renderer.scaleFactorY);
            float maxz = c.z + (fModelMaxZ * renderer.scaleFactorZ);

            float minx = c.x + (fModelMinX * Math.abs(renderer.scaleFactorX));
            float miny = c.y + (fModelMinY * renderer.scaleFactorY);
            float minz = c.z + (fModelMinZ * renderer.scaleFactorZ);

            // Z limits are written only after the Z shift below is worked out.
            modelFile.setMaxX( maxx );
            modelFile.setMaxY( maxy );
            modelFile.setMinX( minx );
            modelFile.setMinY( miny );


            //move to 0!
            float adjustZ = minz == 0? 0 : -modelFile.getMinZ()+0.1f;
            // The shift is -getMinZ() + 0.1, taken from the rotated, unscaled minimum; with a raw
            // minimum of -4 the shift is 4.1.
            modelFile.setAdjustZ(adjustZ);

            modelFile.setMinZ( minz + adjustZ);
            modelFile.setMaxZ( maxz + adjustZ);

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
