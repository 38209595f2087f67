package fr.braratec.octodroid.receiver.messaging

import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.MoshiTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the progress parameter of a "print-progress" push turns into: the bar value and the lines
 * of the notification. It comes either as a plain percentage or as the plugin's JSON model.
 */
@RunWith(RobolectricTestRunner::class)
class PushProgressTest {

    private val moshi = MoshiTool.getMoshi()
    private val context = RuntimeEnvironment.getApplication()

    private val json = "{\"progress\":73,\"print_time\":3600,\"print_time_left\":1200," +
            "\"estimated_print_time\":4800.0,\"file_name\":\"benchy.gcode\",\"current_z\":12.4}"

    @Test
    fun progressIsReadFromAPlainValueOrFromTheJsonModel() {
        assertEquals(42, "42".toPrintProgress(moshi))
        assertEquals(73, json.toPrintProgress(moshi))
        // Unreadable values give no bar rather than a wrong one.
        assertNull("{\"progress\":".toPrintProgress(moshi))
        assertNull("abc".toPrintProgress(moshi))
        assertNull((null as String?).toPrintProgress(moshi))
    }

    @Test
    fun jsonModelGivesOneLinePerDetail() {
        val lines = json.toPrintProgressDetails(context, moshi)

        assertEquals(5, lines.size)
        assertEquals(context.getString(R.string.progress) + " 73%", lines[0])
        assertEquals(context.getString(R.string.file_label) + " benchy.gcode", lines[1])
        assertTrue(lines[3].startsWith(context.getString(R.string.remaining_time_label) + ": "))
        assertEquals(context.getString(R.string.current_z_label) + " 12.4mm", lines[4])
    }

    @Test
    fun plainValueStillGivesTheLinesAndUnreadableJsonGivesNone() {
        val lines = "42".toPrintProgressDetails(context, moshi)
        assertEquals(context.getString(R.string.progress) + " 42%", lines[0])

        // No line means no notification is posted for that push.
        assertTrue("{\"progress\":".toPrintProgressDetails(context, moshi).isEmpty())
        assertTrue((null as String?).toPrintProgressDetails(context, moshi).isEmpty())
    }
}
