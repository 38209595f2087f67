package fr.braratec.octodroid.tool;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.CostMethod;

import java.util.Locale;

/**
 * Cost utility class.
 */
public final class CostTool
{
    // ==============================================================================
    // Public static methods.
    // ==============================================================================

    /**
     * Estimate cost of specific {@link FileDetails}
     *
     * @param fileDetails to estimate the cost
     * @return the estimated cost
     */
    public static double estimateCost(@NonNull FileDetails fileDetails)
    {
        // Every input is read fresh from AppConfig on each call, so a settings change applies to
        // the next estimate without any caching.
        final CostMethod costMethod         = AppConfig.getCostMethod();
        final float      filamentLength     = (float)fileDetails.getTotalFilamentLength();
        final float      filamentDensity    = AppConfig.getFilamentDensity();
        final float      filamentDiameter   = AppConfig.getFilamentDiameter();
        final long       printTimeInSeconds = fileDetails.getEstimatedPrintTime();
        final float      costPerKilo        = AppConfig.getCostPerKilo();
        final float      costPerMeter       = AppConfig.getCostPerMeter();
        final float      costPerHour        = AppConfig.getCostPerHour();

        // Delegates to the pure overload so the formula can be exercised without AppConfig.
        return estimateCost(costMethod, filamentLength, filamentDensity, filamentDiameter,
                printTimeInSeconds, costPerKilo, costPerMeter, costPerHour);
    }

    /**
     * Estimate cost
     *
     * @param costMethod           to estimate the cost
     * @param filamentLength       to estimate the cost
     * @param filamentDensity      to estimate the cost
     * @param filamentDiameter     to estimate the cost
     * @param printTimeInSeconds   to estimate the cost
     * @param costPerKilo          to estimate the cost
     * @param costPerMeter         to estimate the cost
     * @param costPerHour          to estimate the cost
     * @return the estimated cost
     */
    public static double estimateCost(@NonNull CostMethod costMethod,
                                      final float   filamentLength,
                                      final float   filamentDensity,
                                      final float   filamentDiameter,
                                      final long    printTimeInSeconds,
                                      final float   costPerKilo,
                                      final float   costPerMeter,
                                      final float   costPerHour)
    {
        // Any method other than COST_PER_LENGTH falls back to the mass-based formula, so a newly
        // added CostMethod value is priced per kilogram until it gets its own case.
        double cost;
        switch (costMethod)
        {
            case COST_PER_LENGTH:
            {
                // costPerMeter is divided by 1000, so filamentLength is treated as millimetres: 2
                // per meter over 5000 mm gives 10.
                cost = (costPerMeter / 1000.0f) * filamentLength;
                break;
            }
            default:
            {
                // Cross-section of the filament; with a diameter of 1.75 the area is about 2.405
                // square units.
                double area = Math.pow((filamentDiameter / 2), 2) * Math.PI;
                double filamentVolume = area * filamentLength;
                double filamentMass = filamentVolume * filamentDensity;
                // Dividing by 10^6 turns grams into kilograms only if volume is in cubic
                // millimetres and density in grams per cubic centimetre: 1000 mm3 at 1.24 g/cm3
                // gives 1240 before division, 0.00124 after.
                double filamentMassKg = filamentMass / Math.pow(10, 6);
                cost = filamentMassKg * costPerKilo;
                break;
            }
        }

        // Add print time cost.
        double printTimeCost = costPerHour / 3600.0f * printTimeInSeconds;

        // Time cost is always added on top of the material cost, whichever method was used; 3 per
        // hour over 5400 s adds 4.5.
        cost += printTimeCost;

        return cost;
    }

    /**
     * Get total cost string
     *
     * @param context to get the valid string cost
     * @return the string
     */
    @NonNull
    public static String toCostStr(@NonNull Context context, long cost)
    {
        String costStr;
        // Zero and negative amounts both show the free label instead of a number.
        if (cost <= 0)
        {
            costStr = context.getString(R.string.cults_free);
        }
        else
        {
            // cost is taken in hundredths, so 1250 prints as 12.50 followed by the euro sign,
            // regardless of the configured currency unit.
            costStr = String.format(AppConfig.getLocale(), "%.2f" + "\u20AC", (float)cost/100);
        }
        return costStr;
    }

    /**
     * Get currency according to app config
     *
     * @param cost amount of currency
     * @return the currency string
     */
    public static String toCurrency(double cost)
    {

        return toCurrency(cost, AppConfig.getCostCurrency(), AppConfig.getLocale());
    }

    /**
     * Get currency
     *
     * @param cost    amount of currency
     * @param unit    unit of currency
     * @param locale  local language
     * @return        the currency string
     */
    public static String toCurrency(double cost, @NonNull String unit, @NonNull Locale locale)
    {
        // The unit follows the amount after a space and the locale picks the decimal separator,
        // e.g. "3,50 EUR" under a French locale.
        return String.format(locale, "%.2f %s", cost, unit);
    }

}
