package unnamed;

public final class ArrayUtils {

    //########################################//
    //                                        //
    //      Constants                         //
    //                                        //
    //########################################//

    public static final int[]    EMPTY_INTS    = {};
    public static final long[]   EMPTY_LONGS   = {};
    public static final Object[] EMPTY_OBJECTS = {};


    /**
     * Binary search over the first {@code size} entries of a sorted array.
     * Returns the index of {@code value}, or the bitwise complement of its insertion point.
     */
    public static int binarySearchInt(int size, int value, int[] array) {
        // Only indexes below size are searched; the array must be sorted ascending up to there.
        int high = size - 1;
        int low = 0;

        while (low <= high) {
            // Unsigned shift keeps the midpoint right even if low + high overflows an int.
            int mid = low + high >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                // If several entries are equal, any one of their indexes may be returned.
                return mid;
            }
        }

        // Gives a negative result when the value is missing; with size 0 it returns ~0, which is
        // -1.
        return ~low;
    }

    /**
     * Binary search over the first {@code size} entries of a sorted array.
     * Returns the index of {@code value}, or the bitwise complement of its insertion point.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int high = size - 1;
        int low = 0;

        while (low <= high) {
            // Unsigned shift keeps the midpoint right even if the sum overflows.
            int mid = low + high >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }

        // Not found: ~low; for example, 5 in {1, 3, 7} gives ~2, which is -3.
        return ~low;
    }

}
