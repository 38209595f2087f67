/*
 * One layer of a parsed G-code file: its movements and the file percentages where it starts and
 * stops.
 */
package fr.braratec.octodroid.render.render2d.files;

import java.util.ArrayList;

public class Layer
{
    /**
     * Percentage of gcode done before this layer
     */
    public float gcodePercentStart = 0;
    /**
     * GcodeFile sets this when it opens the following layer.
     */
    public float gcodePercentStop  = 0;
    public ArrayList<Coordinates> coordinates;

    public Layer(float percent)
    {
        gcodePercentStart = percent;
        coordinates = new ArrayList<>();
    }

    /**
     * Uses the middle coordinate's Z: with 5 coordinates that is index 2; an empty layer gives 0.
     */
    public float getZHeight()
    {
        if(coordinates != null && !coordinates.isEmpty())
        {
            return coordinates.get(coordinates.size() / 2).Z;
        }
        return 0;
    }
}
