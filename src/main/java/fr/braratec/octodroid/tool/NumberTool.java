package fr.braratec.octodroid.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stateless numeric helpers. All methods are static.
 */
public final class NumberTool
{
    // ---------------------------------------------------------------------------------------------
    //  PUBLIC METHODS
    // ---------------------------------------------------------------------------------------------

    /**
     * Round the <code>number</code>, using the half-up strategy and taking
     * <code>scale</code> decimals into account.
     *
     * @param number The number to be rounded
     * @param scale The number of decimals to keep, after the decimal point.
     * @return The rounded number, as a double.
     *
     * Ex:<br>
     * <code>
     *     NumberTool.round(2.54321987, 2) // => 2.54<br>
     *     NumberTool.round(4.438624, 3) // => 4.439<br>
     *     NumberTool.round(4.2, 1) // => 4.2<br>
     *     NumberTool.round(4.15, 1) // => 4.2<br>
     *     NumberTool.round(4.15, 4) // => 4.15<br>
     * </code>
     *
     */
    public static double round(double number, int scale)
    {
        // Going through Double.toString builds the decimal from the shortest printed form, not the
        // exact binary value. That is why 4.15 rounds to 4.2 at scale 1 instead of 4.1. A negative
        // scale rounds to tens, hundreds and so on. NaN or an infinite value makes the BigDecimal
        // constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(number)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Truncate the <code>number</code> to two decimals.
     *
     * @param number The number to be truncated.
     * @return The truncated number, as a double.
     *
     * Ex:<br>
     * <code>
     *     NumberTool.roundDown5(2.54321987) // => 2.54<br>
     *     NumberTool.roundDown5(2.53746987) // => 2.53<br>
     * </code>
     *
     */
    public static double roundDown5(double number)
    {
        // RoundingMode.DOWN truncates toward zero. For example, 2.537 becomes 2.53, and -2.537
        // gives -2.53. Going through Double.toString works on the shortest printed form, so 0.29
        // stays 0.29. NaN or an infinite value makes the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(Double.toString(number)).setScale(2, RoundingMode.DOWN).doubleValue();
    }
}
