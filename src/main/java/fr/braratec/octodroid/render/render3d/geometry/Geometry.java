package fr.braratec.octodroid.render.render3d.geometry;

/**
 * Geometry of the 3D viewer.
 */
public final class Geometry {

    private Geometry() {
    }

    /**
     * A point in model space, in millimetres.
     */
    public static class Point {
        public final float x;
        public final float y;
        public final float z;

        public Point(final float x, final float y, final float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public String toString() {
            return "Point(" + x + ", " + y + ", " + z + ")";
        }
    }
}
