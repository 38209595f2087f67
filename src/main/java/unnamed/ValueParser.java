/*
 * Parses one value of type V from JSON, given a scale factor.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public interface ValueParser<V> {
    V parse(JsonReader jsonReader, float scale) throws ParseException;
}
