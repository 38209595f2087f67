/*
 * One public, mutable static switch named enabled, initially true.
 */
package unnamed;

public final class FeatureFlags {

  public static boolean enabled = true;
}
