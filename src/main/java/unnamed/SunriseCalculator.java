/*
 * Computes sunrise and sunset for a latitude, longitude and instant as epoch milliseconds plus a
 * 0/1 flag, storing all three in public fields that every branch overwrites. Work is done in
 * fractional days from the epoch offset noted below.
 */
package unnamed;

public final class SunriseCalculator {

    public static SunriseCalculator instance;
    public long sunriseTime;
    public long sunsetTime;
    public int polarState;

    public void computeSunTimes(double latitude, double longitude, long timestampInMillis) {
        // Days since 2000-01-01 12:00 UTC
        float daysSinceEpoch = ((timestampInMillis - 946728000000L) / 86400000.0f);
        float meanAnomaly = ((0.01720197f * (daysSinceEpoch)) + 6.24006f);
        double anomaly = meanAnomaly;
        double trueAnomaly = (Math.sin(anomaly) * 0.03341960161924362 + anomaly);
        trueAnomaly = (Math.sin(2.0f * meanAnomaly) * 3.4906598739326E-4
                + trueAnomaly);
        double eclipticLongitude = (Math.sin(meanAnomaly * 3.0f) * 5.236000106378924e-06 + trueAnomaly + 1.796593063
                + Math.PI);
        double longitudeOffset = -longitude / 360.0;
        // Snaps to a whole day after shifting by the longitude fraction, then shifts back, e.g.
        // days 10.3 at longitude 90 (offset -0.25): round(10.3 - 0.0009 + 0.25) = 11, then 11 +
        // 0.0009 - 0.25 = 10.7509.
        double approxTransit = Math.round(daysSinceEpoch - 0.0009f - longitudeOffset) + 0.0009f + longitudeOffset;
        double solarTransit = Math.sin(anomaly) * 0.0053 + approxTransit;
        solarTransit = Math.sin(2.0 * eclipticLongitude) * -0.0069 + solarTransit;
        double declination = (Math.asin((Math.sin(0.4092797040939331) * Math.sin(eclipticLongitude))));
        double latitudeRad = (0.01745329238474369 * (latitude));
        double hourAngleNumerator = (Math.sin(-0.10471975803375244)
                - Math.sin(declination) * Math.sin(latitudeRad));
        double hourAngleDenominator = (Math.cos(declination)
                * Math.cos(latitudeRad));
        double hourAngleCos = hourAngleNumerator / hourAngleDenominator;
        // A cosine outside (-1, 1) has no acos, so both times become -1 and only polarState, 1
        // here and 0 below, tells the two cases apart.
        if (hourAngleCos >= 1) {
            sunsetTime = -1;
            sunriseTime = -1;
            polarState = 1;
        } else {
            if (hourAngleCos <= -1) {
                sunsetTime = -1;
                sunriseTime = -1;
                polarState = 0;
            } else {
                // Dividing by a full turn gives a day fraction, e.g. cosine 0 gives (pi/2)/(2 pi)
                // = 0.25, placing sunrise 6 hours before and sunset 6 hours after solarTransit.
                double hourAngle = (float) (Math.acos(hourAngleCos)
                        / 6.283185307179586);
                sunsetTime = (Math.round((solarTransit + hourAngle) * 8.64E7) + 946728000000L);
                sunriseTime = (Math.round((solarTransit - hourAngle) * 8.64E7) + 946728000000L);
                // Strict comparisons: polarState is 0 only when the instant lies strictly between
                // the two times, so an instant exactly at sunrise gives 1.
                if(sunriseTime < timestampInMillis && sunsetTime > timestampInMillis) {
                    polarState = 0;
                }
                else {
                    polarState = 1;
                }
            }
        }
    }

}
