package fr.braratec.octodroid.render.render3d.witebox;

/**
 * The default plate, a Witbox's (297 x 210 x 200 mm), as half sizes: the viewer centres the
 * plate on the origin.
 */
public final class WitboxFaces {

    public static final int WITBOX_LONG   = 148;
    public static final int WITBOX_WITDH  = 105;
    public static final int WITBOX_HEIGHT = 100;

    private WitboxFaces() {
    }
}
