/*
 * Static helpers for billing results, single-character callbacks, string joining and section
 * names.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CommonUtil {

    /**
     * Builds a {@link BillingResult} from the given values.
     *
     * @param responseCode the response code of the result
     * @param debugMessage a String used for debugging purposes (logging, for example)
     *
     */
    public static BillingResult buildBillingResult(int responseCode, String debugMessage) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        return builder.build();
    }

    public static Object applyToChar(CharSequence charSequence, int number, Function1 function1) {
        // The char is boxed to a Character for the untyped function; an index outside the sequence
        // throws from charAt.
        return function1.invoke(charSequence.charAt(number));
    }

    public static String concatFour(int capacity, String first, String second, String third, String fourth) {
        // capacity is only the builder's initial size; a longer result still fits because the
        // builder grows.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String appendListAndChar(StringBuilder builder, List list, char c) {
        // Mutates the caller's builder and returns all its contents, e.g. builder x= with list [1,
        // 2] and ')' gives x=[1, 2]).
        builder.append(list).append(c);
        return builder.toString();
    }

    public static String getSectionName(int type) {
        if(type == 1) {
            return "HEADER";
        } else if(type == 2) {
            return "BODY";
        }
        // Any type other than 1 or 2 yields the four-letter string null, not a null reference.
        return "null";
    }
}
