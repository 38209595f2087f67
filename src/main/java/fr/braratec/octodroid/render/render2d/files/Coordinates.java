/*
 * One parsed G0/G1 movement: the nozzle position, the layer index it was recorded in, the file
 * progress percentage at that line, and its resolved extrusion type.
 */
package fr.braratec.octodroid.render.render2d.files;

public class Coordinates
{
    public enum Type
    {
        UNKNOWN, SKIRT, RETRACT, INNER_PERIMETER, OUTER_PERIMETER, COMPENSATE, FILL, MOVE, BRIDGE, SUPPORT, SKIN
    }

    public int layer = 0;
    public int line;
    public float X = 0;
    public float Y = 0;
    public float Z = 0;
    public float gcodePercent = 0;
    public Type type;
}
