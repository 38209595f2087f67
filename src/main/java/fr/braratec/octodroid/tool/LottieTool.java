/*
 * Picks one of five numbered loading animations at random and resolves its raw resource id by
 * name.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import fr.braratec.octodroid.R;

import java.util.Random;

public final class LottieTool
{
    // ==============================================================================
    // Public static methods.
    // ==============================================================================

    @RawRes
    public static int getRandomAnimation(@NonNull Context context) {

        // random value between 1 and 5
        Random random = new Random(System.currentTimeMillis());
        // nextInt(5) returns 0 to 4, so index runs from 1 to 5. For example, 3 gives
        // "lottie_loading_astronaut_3".
        int index = 1 + random.nextInt(5);
        Log.v("LottieTool","getRandomAnimation.random index: " + index);

        String resourceName = "lottie_loading_astronaut_" + index;
        // The first animation is kept as the result if the lookup by name throws.
        int drawableResourceId = R.raw.lottie_loading_astronaut_1;

        try {
            // The resource is found at run time from the built name, not by a compile-time
            // reference.
            drawableResourceId = context.getResources().getIdentifier(resourceName, "raw",
                    context.getPackageName());
        }catch (Exception ex){
            // Keep the default animation.
        }
        return drawableResourceId;
    }
}
