/*
 * Switches an ImageDecoder to the low-RAM memory policy, which lets it decode using less memory at
 * some cost in quality.
 */
package unnamed;

import android.graphics.ImageDecoder;

/**
 * ImageDecoder helpers.
 */
public final class ImageDecoderUtils {

    public static void setDefaultMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }
}
