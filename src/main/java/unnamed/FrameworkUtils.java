/*
 * Static wrappers around three platform calls: reading a color component, registering a home key
 * receiver with flags, and a depth-limited file tree walk.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;

import fr.braratec.octodroid.tool.watcher.HomeButtonWatcher;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.util.Set;

public final class FrameworkUtils {

    public static float getRed(final Color color) {
        // Component 0 is the first component of the color's color space.
        return color.getComponent(0);
    }

    public static void registerReceiver(final Context context, final HomeButtonWatcher.HomeKeyReceiver homeKeyReceiver, final IntentFilter intentFilter) {
        context.registerReceiver(homeKeyReceiver, intentFilter, 2);
    }

    public static void walkFileTree(final Path path, final Set set, final FileVisitor fileVisitor) throws IOException {
        // A maxDepth of 1 visits the start path and its direct entries, never deeper.
        java.nio.file.Files.walkFileTree(path, set, 1, fileVisitor);
    }
}
