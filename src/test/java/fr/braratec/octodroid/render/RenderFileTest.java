/*
 * Drives the 2D G-code renderer and the STL loader under Robolectric against small files written
 * to temporary storage, then checks the geometry they produce. Both loaders answer through
 * listener callbacks. Each test therefore stores the callback's argument in an atomic or
 * thread-safe holder and blocks with until() until it is set. The G-code test reads back the layer
 * list and the X/Y/Z bounds. The STL tests load one triangle in two encodings through loadStl and
 * compare the arrays, then check that a missing file yields one error callback.
 */
package fr.braratec.octodroid.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static fr.braratec.octodroid.StandInHome.until;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.render.render2d.Renderer2d;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.files.Layer;
import fr.braratec.octodroid.render.render3d.files.ModelFile;
import fr.braratec.octodroid.render.render3d.files.StlFile;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;

/** The G-code viewer: a file parsed into layers and drawn, and the STL models of the 3D viewer. */
@RunWith(RobolectricTestRunner.class)
public class RenderFileTest {

    /**
     * A Cura file: only the moves between the layer count and the end are kept, a layer of one
     * move is dropped and the bounds are worked out again without it.
     */
    @Test
    public void curaFileIsRenderedIn2dByLayers() throws Exception {
        // The renderer is given both the bare file name and the absolute path of this file.
        final File file = File.createTempFile("cube", ".gcode");
        // The moves before ;LAYER_COUNT and after M104 fall outside the kept range. Their Z 5 and
        // Z 10, and their X/Y of 0 and 100, must therefore not appear in the bounds asserted
        // below. The single move under ;LAYER:2 forms the layer that gets dropped.
        Files.write(file.toPath(), String.join("\n",
                ";PRINT TIME: 120",
                "G1 X0 Y0 Z5",
                ";LAYER_COUNT:3",
                ";LAYER:0",
                ";TYPE:WALL-OUTER",
                "G1 X10 Y10 Z0.2",
                "G1 X20 Y10",
                "G1 X20 Y20",
                ";LAYER:1",
                ";TYPE:FILL",
                "G1 X10 Y10 Z0.4",
                "G1 X15 Y15",
                ";LAYER:2",
                "G1 X50 Y50 Z0.6",
                "M104 S0",
                "G1 X100 Y100 Z10",
                "").getBytes(StandardCharsets.US_ASCII));

        // setup() takes the activity through create, start and resume, so it can host the
        // renderer's layout.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Stays null until onRender fires, which is the condition the wait below polls; once set,
        // it holds whether rendering succeeded.
        final AtomicReference<Boolean> rendered = new AtomicReference<>();
        // The listener only records success; progress and draw-issue callbacks are ignored.
        final Renderer2d renderer = new Renderer2d(activity, new FrameLayout(activity), true, file.getName(),
                file.getAbsolutePath(), "hash", "local", new OnRenderListener() {
                    @Override public void onRender(int who, boolean success, boolean isStl) { rendered.set(success); }
                    @Override public void onRenderProgress(int who, int stage, int progress) { }
                    @Override public void onRenderDrawIssue(int issueCode) { }
                }, Renderer2d.ViewType.VIEW_2D, true);
        // The outcome is read from the onRender callback, waited for on the next line, rather than
        // from render() itself.
        renderer.render();
        until(() -> rendered.get() != null);

        assertEquals(true, rendered.get());
        assertNotNull(renderer.get2DView());
        // Two layers remain, layer 0 with three moves and layer 1 with two, and the highest layer
        // index is 1.
        assertEquals(1, renderer.getLayerMax());
        final GcodeFile gcode = renderer.getGcodeFile();
        // Layer 0 keeps all three moves written under ;LAYER:0, including the one that sets Z 0.2.
        assertEquals(3, gcode.getLayers().get(0).coordinates.size());
        final Layer second = gcode.getLayers().get(1);
        assertEquals(2, second.coordinates.size());
        // Z0.4 is the only height written in layer 1; its second move carries no Z.
        assertEquals(0.4f, second.getZHeight(), 1e-6);
        // Min X is 10, not 0, because the G1 X0 before the layer count is not kept. Max X and max
        // Y of 20 leave out the dropped layer's X50/Y50 and the X100/Y100 after M104.
        assertEquals(10f, gcode.getMinimalX(), 1e-6);
        assertEquals(20f, gcode.getMaximalX(), 1e-6);
        assertEquals(20f, gcode.getMaximalY(), 1e-6);
        // Z spans 0.2 to 0.4; the dropped layer's 0.6 and the Z 5 and Z 10 outside the range do
        // not count.
        assertEquals(0.2f, gcode.getMinimalZ(), 1e-6);
        assertEquals(0.4f, gcode.getMaximalZ(), 1e-6);
    }

    /**
     * Opens an STL file with StlFile and returns the model that onFileOpened hands back. Errors,
     * progress and aborts are ignored, so a file that fails to open never sets the reference this
     * waits on.
     */
    private static ModelFile loadStl(final Activity activity, final File file) throws Exception {
        final AtomicReference<ModelFile> opened = new AtomicReference<>();
        // The model passed in is the one to fill; the value returned is whatever the callback
        // delivers.
        final ModelFile model = new ModelFile(true);
        new StlFile(activity, new OnLoading3DFileListener() {
            @Override public void onFileOpened(ModelFile modelFile, File f) { opened.set(modelFile); }
            @Override public void onFileProgress(int progress) { }
            @Override public void onFileError(int errorCode) { }
            @Override public void onFileAborted() { }
        }, null).openStlFile(file, model, 1);
        until(() -> opened.get() != null);
        return opened.get();
    }

    /** The same triangle as ASCII and as binary STL gives the same model. */
    @Test
    public void asciiAndBinaryStlGiveTheSameTriangle() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One triangle whose corners span 10 in X and 5 in Z, the two ranges asserted at the end.
        final float[][] corners = {{0, 0, 0}, {10, 0, 0}, {0, 10, 5}};

        final File ascii = File.createTempFile("tri", ".stl");
        // In ASCII STL, a solid wraps a facet with its normal (0, 0, 1) and an outer loop of three
        // vertex lines.
        final StringBuilder text = new StringBuilder("solid t\nfacet normal 0 0 1\nouter loop\n");
        for (float[] c : corners) {
            // StringBuilder.append(float) writes values such as 0.0 and 10.0, which the text
            // parser has to read back as the same floats.
            text.append("vertex ").append(c[0]).append(' ').append(c[1]).append(' ').append(c[2]).append('\n');
        }
        text.append("endloop\nendfacet\nendsolid t\n");
        Files.write(ascii.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));

        final File binary = File.createTempFile("tri", ".stl");
        // The binary layout is an 80-byte header, then a 4-byte little-endian triangle count. Each
        // triangle then takes 50 bytes: 12 floats (the normal plus three vertices, 48 bytes) and a
        // 2-byte attribute count, left at zero here.
        final ByteBuffer data = ByteBuffer.allocate(80 + 4 + 50).order(ByteOrder.LITTLE_ENDIAN);
        // The header bytes stay zero, and writing starts at the count.
        data.position(80);
        data.putInt(1);
        // This normal matches the ASCII facet's, so the two normal arrays can be compared for
        // equality.
        data.putFloat(0).putFloat(0).putFloat(1);
        for (float[] c : corners) {
            data.putFloat(c[0]).putFloat(c[1]).putFloat(c[2]);
        }
        try (FileOutputStream out = new FileOutputStream(binary)) {
            // array() writes the whole 134-byte backing array, including the two trailing
            // attribute bytes that were never put.
            out.write(data.array());
        }

        final ModelFile fromText = loadStl(activity, ascii);
        final ModelFile fromBytes = loadStl(activity, binary);
        // Nine floats: x, y and z for each of the three vertices.
        assertEquals(9, fromText.getVertexArray().length);
        assertArrayEquals(fromText.getVertexArray(), fromBytes.getVertexArray(), 1e-6f);
        assertArrayEquals(fromText.getNormalArray(), fromBytes.getNormalArray(), 1e-6f);
        // Max minus min is 10 in X (corners at 0 and 10) and 5 in Z (0 and 5).
        assertEquals(10f, fromBytes.getMaxX() - fromBytes.getMinX(), 1e-6);
        assertEquals(5f, fromBytes.getMaxZ() - fromBytes.getMinZ(), 1e-6);
    }

    /** A file that cannot be read is reported once, as an error. */
    @Test
    public void unreadableStlIsReportedOnce() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A thread-safe list, so the error callback can add to it from whatever thread it runs on
        // while the test thread reads.
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        new StlFile(activity, new OnLoading3DFileListener() {
            @Override public void onFileOpened(ModelFile modelFile, File f) { }
            @Override public void onFileProgress(int progress) { }
            @Override public void onFileError(int errorCode) { errors.add(errorCode); }
            @Override public void onFileAborted() { }
        }, null).openStlFile(new File(activity.getCacheDir(), "missing.stl"), new ModelFile(true), 0);
        // Returns as soon as the first error is recorded.
        until(() -> !errors.isEmpty());
        // The sleep, then the main-looper idle, give a second report time to arrive, whether from
        // another thread or from a task posted to the main thread. The single-element check below
        // can then catch a duplicate.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The list must hold exactly one code, and that code must be -1.
        assertEquals(Collections.singletonList(-1), errors);
    }
}
