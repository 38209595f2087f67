/*
 * Key set for a Lottie JsonReader, matching nm, hd and it to indices 0, 1 and 2.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeJsonKeys {
  public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "hd", "it");
}
