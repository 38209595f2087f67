/*
 * Key table for a Lottie JsonReader, which matches JSON property names to indexes 0 to 3 in this
 * order.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeParserOptions {
  public static final JsonReader.Options options = JsonReader.Options.of("nm", "ind", "ks", "hd");

}
