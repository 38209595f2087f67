/*
 * Static helpers over a fixed one-to-ten sequence, plain integer arithmetic and a mapping from
 * codes 1 to 4 to column names.
 */
package unnamed;

public final class IntArrayHelper {
    public static final int[] SEQUENCE = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

    /**
     * k must be between 0 and 10: a negative k fails at the array allocation and a larger k fails
     * in arraycopy. copyPrefix(3) gives {1, 2, 3}.
     */
    public static int[] copyPrefix(int k) {
        int[] out = new int[k];
        System.arraycopy(SEQUENCE, 0, out, 0, k);
        return out;
    }

    public static int subtract(int left, int right) {
        // throw null raises a NullPointerException, so a zero argument fails instead of returning.
        if (left == 0 || right == 0) throw null;
        return left - right;
    }

    public static int decrement(int k) {
        if (k == 0) throw null;
        return k - 1;
    }

    public static String columnName(int which) {
        switch (which) {
            case 1: return "created_at";
            case 2: return "home_selection_at";
            case 3: return "sales_counter";
            case 4: return "likes_counter";
            // Any code outside 1 to 4 raises a NullPointerException.
            default: throw null;
        }
    }
}
