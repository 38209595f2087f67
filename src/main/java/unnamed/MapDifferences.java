/*
 * Static helpers that forward a SortedMapDifference to one of its four entry accessors and return
 * the result as a raw, nullable Map; nothing is stored, so every call reads the given difference
 * directly.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.SortedMapDifference;

import java.util.Map;

public final class MapDifferences<K, V> {

    @Nullable
    public static Map entriesDiffering(@NonNull final SortedMapDifference diff) {
        return diff.entriesDiffering_2();
    }

    @Nullable
    public static Map entriesInCommon(@NonNull final SortedMapDifference diff) {
        return diff.entriesInCommon_2();
    }

    @Nullable
    public static Map entriesOnlyOnLeft(@NonNull final SortedMapDifference diff) {
        return diff.entriesOnlyOnLeft_2();
    }

    @Nullable
    public static Map entriesOnlyOnRight(@NonNull final SortedMapDifference diff) {
        return diff.entriesOnlyOnRight_2();
    }
}
