/*
 * Formats chart axis temperatures in °C: blank at or below zero, one decimal when there is a
 * fractional part, otherwise a whole number.
 */
package fr.braratec.octodroid.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import fr.braratec.octodroid.config.AppConfig;

public final class TemperatureValueFormatter extends ValueFormatter
{
    @Override
    public final String getFormattedValue( float value)
    {
        String result = "";

        if(value <= 0f)
        {
            result = "";
        }
        else
        {
            // Fraction times 100: 37.5 gives 50, so 37.5°C; 200 gives 0, so 200°C.
            float rest = ((value * 100f) % 100f);

            if(rest > 0)
            {
                result = String.format( AppConfig.getLocale() , "%.1f°C" , value);
            }
            else
            {
                result = String.format( AppConfig.getLocale() , "%d°C" , Math.round( value ) );
            }
        }

        return result;
    }
}
