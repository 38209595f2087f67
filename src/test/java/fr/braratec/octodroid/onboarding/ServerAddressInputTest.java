package fr.braratec.octodroid.onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.IpAddressInputFilter;

/**
 * The server address fields of the onboarding (local and public address) take a host address
 * only: the filter they get keeps IPv4/IPv6 addresses and host names as typed and drops what
 * cannot be part of one, whether typed or pasted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerAddressInputTest {

    private EditText field;

    @Before
    public void setUp() {
        field = new EditText(RuntimeEnvironment.getApplication());
        // as AbstractOnboardingFragment.setIpInputFilter installs it
        field.setFilters(new InputFilter[] {new IpAddressInputFilter()});
    }

    @Test
    public void addressesAndHostNamesAreKept() {
        field.setText("192.168.1.20");
        assertEquals("192.168.1.20", field.getText().toString());

        field.setText("octopi.local");
        assertEquals("octopi.local", field.getText().toString());

        field.setText("[fe80::1]");
        assertEquals("[fe80::1]", field.getText().toString());
    }

    @Test
    public void charactersOutsideAnAddressAreDropped() {
        field.setText(" 192.168.1.20 ");
        assertEquals("192.168.1.20", field.getText().toString());

        field.setText("octopi/local@home");
        assertEquals("octopilocalhome", field.getText().toString());

        // typing one more bad character at the end leaves the field as it was
        field.setText("10.0.0.5");
        field.getText().append("/");
        assertEquals("10.0.0.5", field.getText().toString());
    }
}
