package fr.braratec.octodroid.fragment.adapter.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import fr.braratec.octodroid.fragment.adapter.script.holder.ScriptTextWatcher;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScriptType;

/**
 * Editing a G-code script of the scripts screen: every change of the field is written into the
 * script before the screen is told of the edit (which then counts as unsaved), and only the
 * script of that field changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScriptEditTest {

    @Test
    public void typedTextIsWrittenIntoItsScriptBeforeTheEditIsReported() {
        final GcodeScript afterCancel = new GcodeScript(GcodeScriptType.AFTER_PRINT_CANCELLED, null);
        final GcodeScript afterDone = new GcodeScript(GcodeScriptType.AFTER_PRINT_DONE, "M84");
        final List<String> reported = new ArrayList<>();

        final EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new ScriptTextWatcher(afterCancel, script -> {
            assertSame(afterCancel, script);
            reported.add(script.getScript());
        }));

        field.setText("G28 X0");
        field.getText().append("\nM104 S0");

        assertEquals("G28 X0\nM104 S0", afterCancel.getScript());
        assertEquals(2, reported.size());
        assertEquals("G28 X0", reported.get(0));
        assertEquals("G28 X0\nM104 S0", reported.get(1));
        assertEquals("M84", afterDone.getScript());

        field.setText("");
        assertEquals("", afterCancel.getScript());
        assertEquals(3, reported.size());
    }
}
