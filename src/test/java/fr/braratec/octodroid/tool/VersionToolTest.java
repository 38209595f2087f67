package fr.braratec.octodroid.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The OctoPrint version parts the update check compares. */
@RunWith(RobolectricTestRunner.class)
public class VersionToolTest {

    @Test
    public void partsAndCandidateAreRead() {
        assertEquals(1, VersionTool.getServerVersionMajor("1.10.0rc2"));
        assertEquals(10, VersionTool.getServerVersionMinor("1.10.0rc2"));
        assertEquals(0, VersionTool.getServerVersionRevision("1.10.0rc2"));
        assertEquals(2, VersionTool.getServerVersionCandidate("1.10.0rc2"));
        assertEquals(0, VersionTool.getServerVersionCandidate("1.9.3"));
        assertEquals(3, VersionTool.getServerVersionRevision("1.9.3.dev45+g1234"));
        // Missing or unreadable parts count as 0.
        assertEquals(0, VersionTool.getServerVersionRevision("1.9"));
        assertEquals(0, VersionTool.getServerVersionMajor("unknown"));
        assertEquals(0, VersionTool.getServerVersionMinor(null));
    }
}
