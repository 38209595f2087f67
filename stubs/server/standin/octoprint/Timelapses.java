package standin.octoprint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

/**
 * Part of the OctoPrint server stand-in (stubs/server): the timelapses. While a print runs with the
 * timelapse configuration on, the webcam's frames are taken (type "timed": every interval seconds;
 * "zchange": at each new Z height the print reaches in its file). When the print ends they are
 * rendered, with no outside encoder, into one motion-JPEG video: an AVI file whose frames are the
 * JPEG pictures as taken, at the configured fps, the post roll added (timed with capturePostRoll:
 * more frames taken; otherwise the last frame held for postRoll seconds). Rendered files are kept
 * in memory, listed, downloaded and deleted as OctoPrint's timelapse API does; the one being
 * recorded is listed as unrendered.
 */
final class Timelapses {

    /** The rendered files' extension: motion JPEG in an AVI file. */
    static final String EXTENSION = ".avi";

    /** A rendered timelapse. */
    static final class Movie {
        final String name;
        final byte[] data;
        final long date;

        Movie(final String name, final byte[] data, final long date) {
            this.name = name;
            this.data = data;
            this.date = date;
        }
    }

    final Map<String, Movie> rendered = new TreeMap<>();

    // the recording, while there is one
    private String mPrefix;
    private String mGcode;
    private JsonObject mConfig;
    private long mStarted;
    private long mLastShot;
    private double mLastZ;
    private final List<byte[]> mFrames = new ArrayList<>();

    boolean isRecording() {
        return mPrefix != null;
    }

    /** Starts recording the print of a file (its first frame at once) if the configuration is on. */
    void start(final JsonObject config, final PrinterState.Entry file, final long now, final Supplier<byte[]> shot) {
        final String type = config.has("type") ? config.get("type").getAsString() : "off";
        if (type.equals("off") || file == null) {
            return;
        }
        mConfig = config.deepCopy();
        mGcode = file.name();
        mPrefix = mGcode.contains(".") ? mGcode.substring(0, mGcode.lastIndexOf('.')) : mGcode;
        mStarted = now;
        mLastZ = file.zAt(0.0);
        mFrames.clear();
        shoot(now, shot);
    }

    /** Takes the frames that are due while the print runs, up to its completion (0..1). */
    void advance(final PrinterState.Entry file, final double completion, final long now, final Supplier<byte[]> shot) {
        if (!isRecording()) {
            return;
        }
        if (type().equals("zchange")) {
            final double z = file.zAt(completion);
            if (z != mLastZ) {
                mLastZ = z;
                shoot(now, shot);
            }
        } else if (now - mLastShot >= interval() * 1000L) {
            shoot(now, shot);
        }
    }

    /** Ends the recording and renders it; returns the new file, or null when none was recorded. */
    Movie render(final long now, final Supplier<byte[]> shot) {
        if (!isRecording()) {
            return null;
        }
        final int postRoll = number("postRoll", 0);
        if (type().equals("timed") && (!mConfig.has("capturePostRoll") || mConfig.get("capturePostRoll").getAsBoolean())) {
            for (int i = 0; i < (postRoll + interval() - 1) / interval(); i++) {
                mFrames.add(shot.get());
            }
        } else {
            final byte[] last = mFrames.get(mFrames.size() - 1);
            for (int i = 0; i < postRoll * number("fps", 25); i++) {
                mFrames.add(last);
            }
        }
        final String name = mPrefix + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(now)) + EXTENSION;
        final Movie rendered = new Movie(name, avi(mFrames, number("fps", 25)), now);
        this.rendered.put(name, rendered);
        mPrefix = null;
        mFrames.clear();
        return rendered;
    }

    /** The gcode file's name of the recording that render() ended last (for the events). */
    String gcode() {
        return mGcode;
    }

    /** GET api/timelapse's answer; the url of each file starts at the server's root. */
    JsonObject json(final JsonObject config, final boolean unrendered) {
        final JsonObject o = new JsonObject();
        o.add("config", config.deepCopy());
        o.addProperty("enabled", true);
        final JsonArray files = new JsonArray();
        for (final Movie movie : rendered.values()) {
            final JsonObject f = entry(movie.name, movie.data.length, movie.date);
            f.addProperty("url", "/downloads/timelapse/" + movie.name);
            files.add(f);
        }
        o.add("files", files);
        if (unrendered) {
            final JsonArray list = new JsonArray();
            if (isRecording()) {
                long bytes = 0;
                for (final byte[] frame : mFrames) {
                    bytes += frame.length;
                }
                final JsonObject u = entry(mPrefix, bytes, mStarted);
                u.addProperty("recording", true);
                u.addProperty("rendering", false);
                u.addProperty("processing", true);
                list.add(u);
            }
            o.add("unrendered", list);
        }
        return o;
    }

    /** The name of the timelapse being recorded, or null. */
    String recordingName() {
        return mPrefix;
    }

    private static JsonObject entry(final String name, final long bytes, final long date) {
        final JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("size", formattedSize(bytes));
        o.addProperty("bytes", bytes);
        o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(date)));
        return o;
    }

    /** As OctoPrint formats a size: "512.0B", "1.5KB", "2.3MB". */
    private static String formattedSize(final long bytes) {
        double n = bytes;
        for (final String unit : new String[]{"B", "KB", "MB", "GB"}) {
            if (n < 1024) {
                return String.format(Locale.ROOT, "%3.1f%s", n, unit);
            }
            n /= 1024.0;
        }
        return String.format(Locale.ROOT, "%3.1f%s", n, "TB");
    }

    /**
     * An AVI file (RIFF) of one motion-JPEG video stream: the main and stream headers, the frames
     * as "00dc" chunks, and the index of the chunks (each a key frame).
     */
    static byte[] avi(final List<byte[]> frames, final int fps) {
        final Riff movi = new Riff();
        final Riff index = new Riff();
        int largest = 0;
        for (final byte[] frame : frames) {
            index.fourcc("00dc").int32(0x10).int32(movi.size() + 4).int32(frame.length);
            movi.chunk("00dc", frame);
            largest = Math.max(largest, frame.length);
        }
        final Riff avih = new Riff().int32(1_000_000 / Math.max(1, fps)).int32(largest * Math.max(1, fps)).int32(0)
                .int32(0x10).int32(frames.size()).int32(0).int32(1).int32(largest)
                .int32(Webcam.WIDTH).int32(Webcam.HEIGHT).int32(0).int32(0).int32(0).int32(0);
        final Riff strh = new Riff().fourcc("vids").fourcc("MJPG").int32(0).int32(0).int32(0)
                .int32(1).int32(Math.max(1, fps)).int32(0).int32(frames.size()).int32(largest).int32(-1).int32(0)
                .int16(0).int16(0).int16(Webcam.WIDTH).int16(Webcam.HEIGHT);
        final Riff strf = new Riff().int32(40).int32(Webcam.WIDTH).int32(Webcam.HEIGHT).int16(1).int16(24)
                .fourcc("MJPG").int32(Webcam.WIDTH * Webcam.HEIGHT * 3).int32(0).int32(0).int32(0).int32(0);
        final Riff strl = new Riff().chunk("strh", strh.bytes()).chunk("strf", strf.bytes());
        final Riff hdrl = new Riff().chunk("avih", avih.bytes()).list("strl", strl);
        final Riff avi = new Riff().fourcc("AVI ").list("hdrl", hdrl).list("movi", movi).chunk("idx1", index.bytes());
        return new Riff().chunk("RIFF", avi.bytes()).bytes();
    }

    /** Little-endian RIFF pieces: numbers, four-character codes, chunks (padded to even) and lists. */
    private static final class Riff {
        private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();

        Riff int32(final int value) {
            for (int i = 0; i < 4; i++) {
                mOut.write(value >>> (8 * i));
            }
            return this;
        }

        Riff int16(final int value) {
            mOut.write(value);
            mOut.write(value >>> 8);
            return this;
        }

        Riff fourcc(final String code) {
            final byte[] b = code.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            mOut.write(b, 0, 4);
            return this;
        }

        Riff chunk(final String code, final byte[] data) {
            fourcc(code).int32(data.length);
            mOut.write(data, 0, data.length);
            if (data.length % 2 != 0) {
                mOut.write(0);
            }
            return this;
        }

        Riff list(final String type, final Riff content) {
            final byte[] data = new Riff().fourcc(type).bytes(content);
            return chunk("LIST", data);
        }

        private byte[] bytes(final Riff more) {
            final byte[] rest = more.bytes();
            mOut.write(rest, 0, rest.length);
            return bytes();
        }

        int size() {
            return mOut.size();
        }

        byte[] bytes() {
            return mOut.toByteArray();
        }
    }

    private void shoot(final long now, final Supplier<byte[]> shot) {
        mFrames.add(shot.get());
        mLastShot = now;
    }

    private String type() {
        return mConfig.get("type").getAsString();
    }

    private int interval() {
        return Math.max(1, number("interval", 10));
    }

    private int number(final String key, final int otherwise) {
        return mConfig.has(key) && !mConfig.get(key).isJsonNull() ? mConfig.get(key).getAsInt() : otherwise;
    }
}
