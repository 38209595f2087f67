package unnamed;

/**
 * Sort direction names of the Cults API.
 */
public final class SortDirectionHelper {

    private SortDirectionHelper() {
    }

    /**
     * 1 gives "asc" and 2 gives "desc"; any other value throws IllegalArgumentException.
     */
    public static String directionName(int which) {
        switch (which) {
            case 1: return "asc";
            case 2: return "desc";
            default: throw new IllegalArgumentException("direction " + which);
        }
    }
}
