/*
 * Key names fixed once for Lottie JsonReader option matching, by position.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeOptions {
  public static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "nm", "p", "s", "r", "hd");
}
