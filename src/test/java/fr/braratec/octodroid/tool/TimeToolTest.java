package fr.braratec.octodroid.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

/** The durations and dates the print screens show. */
@RunWith(RobolectricTestRunner.class)
public class TimeToolTest {

    @Test
    public void durationsAreWrittenInDaysHoursMinutes() {
        assertEquals("1h 02min 05s", TimeTool.toEasyRead(3725, true));
        assertEquals("1h 02min", TimeTool.toEasyRead(3725, false));
        assertEquals("2d 0h 00min", TimeTool.toEasyRead(2 * 86400 + 30, false));
        assertEquals("0min 45s", TimeTool.toEasyRead(45, true));
        // A negative estimate counts as nothing left.
        assertEquals("0min", TimeTool.toEasyRead(-20, false));
        assertEquals("01:02:05", TimeTool.timeToHumanRead(3725.4));
    }

    @Test
    public void iso8601DatesAreReadOrRefused() {
        Calendar utc = TimeTool.dateISO8601ToCalendar("2021-03-04T10:20:30Z");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(2021, utc.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, utc.get(Calendar.MONTH));
        assertEquals(10, utc.get(Calendar.HOUR_OF_DAY));

        Calendar offset = TimeTool.dateISO8601ToCalendar("2021-03-04T10:20:30.500+02:00");
        offset.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(8, offset.get(Calendar.HOUR_OF_DAY));

        assertNull(TimeTool.dateISO8601ToCalendar("yesterday"));
        assertNull(TimeTool.dateISO8601ToCalendar("2021-03-04T10:20:30Z trailing"));
        assertNull(TimeTool.dateISO8601ToCalendar(null));
    }
}
