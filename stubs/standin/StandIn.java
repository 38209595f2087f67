package standin;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;

/**
 * Shared support of the stand-ins in stubs/ (no outside library behind it): the application
 * context that the hosted services (Firebase and Play stand-ins) reach without being handed one,
 * the folder under the app's files where they keep what they are given, and the main thread
 * their callbacks run on.
 */
public final class StandIn {

    private static volatile Context sContext;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    /** Remembers the context given by a caller (its application context is kept). */
    public static void attach(final Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /**
     * The running application, as the platform knows it (asked each time, so a new application in
     * the same process, as in tests, is followed), else the context a caller gave.
     */
    public static Context context() {
        Context context = null;
        try {
            final Class<?> activityThread = Class.forName("android.app.ActivityThread");
            context = (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (final ReflectiveOperationException | RuntimeException e) {
            context = null;
        }
        if (context == null) {
            context = sContext;
        }
        if (context == null) {
            throw new IllegalStateException("no application context");
        }
        return context;
    }

    /** A folder of the app's private files that belongs to the named stand-in. */
    public static File folder(final String service) {
        final File dir = new File(context().getFilesDir(), "standin-" + service);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        return dir;
    }

    public static String readText(final File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Writes through a temporary file then renames it, so a reader never sees half a file. */
    public static void writeText(final File file, final String text) throws IOException {
        final File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot replace " + file);
        }
    }

    public static void onMain(final Runnable runnable) {
        MAIN.post(runnable);
    }
}
