package fr.braratec.octodroid.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** File sizes and addresses as the screens and the SSH commands use them. */
@RunWith(RobolectricTestRunner.class)
public class StringToolTest {

    @Test
    public void sizesSwitchFromMegabytesToGigabytesAt1024MB() {
        Locale.setDefault(Locale.US);
        assertEquals("1.5 MB", StringTool.toMBGB(1572864));
        assertEquals("1023.0 MB", StringTool.toMBGB(1023f * 1024 * 1024));
        assertEquals("1.00 GB", StringTool.toMBGB(1024f * 1024 * 1024));
    }

    @Test
    public void thePortIsTakenOffTheAddressOnly() {
        assertEquals("192.168.1.20", StringTool.removeIpPort("192.168.1.20:5000"));
        assertEquals("octopi.local", StringTool.removeIpPort("octopi.local"));
        assertEquals("::1", StringTool.removeIpPort("[::1]:80"));
        // A bare IPv6 address has no port to take off.
        assertEquals("fe80::1", StringTool.removeIpPort("fe80::1"));
    }
}
