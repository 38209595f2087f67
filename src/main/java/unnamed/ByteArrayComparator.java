package unnamed;

import java.util.Comparator;

import fr.braratec.octodroid.api.server.octoprint.model.printer.history.History;

/**
 * Ordering picked by mode:
 * 0: byte arrays, compared byte by byte as unsigned values, a shorter array first when it is a
 *    prefix of the other (so equal sets of fingerprints always sort the same way);
 * 1: temperature history records, oldest first (by time).
 */
public final class ByteArrayComparator implements Comparator<Object> {

    public final int mode;

    public ByteArrayComparator(final int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        if (mode == 1) {
            return Integer.compare(((History) first).getTime(), ((History) second).getTime());
        }

        final byte[] a = (byte[]) first;
        final byte[] b = (byte[]) second;
        final int common = Math.min(a.length, b.length);
        for (int i = 0; i < common; i++) {
            final int diff = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (diff != 0) {
                return diff;
            }
        }
        return Integer.compare(a.length, b.length);
    }
}
