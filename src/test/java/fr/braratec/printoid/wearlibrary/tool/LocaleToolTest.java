package fr.braratec.printoid.wearlibrary.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's language: the device one when the app has it (the first-start default of the
 * settings), English otherwise; and the chosen one applied to a context whatever the device says.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleToolTest {

    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreDeviceLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void deviceLanguageIsTakenWhenTheAppHasItElseEnglish() {
        Locale.setDefault(Locale.FRANCE);
        assertEquals(LocaleTool.Language.FRENCH, LocaleTool.getCurrentLanguage());

        Locale.setDefault(new Locale("fi", "FI"));
        assertEquals(LocaleTool.Language.ENGLISH, LocaleTool.getCurrentLanguage());
    }

    @Test
    public void chosenLanguageIsAppliedToTheContext() {
        Locale.setDefault(Locale.US);
        Context localized = LocaleTool.onAttach(RuntimeEnvironment.getApplication(), "de");

        assertEquals("de", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
