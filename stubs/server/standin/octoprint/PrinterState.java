package standin.octoprint;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the OctoPrint server stand-in (stubs/server): what the server knows, in memory, and the
 * OctoPrint answers computed from it. There is no printer behind it: a connect makes the printer
 * operational, heaters move towards their targets over time, and a started job runs through its
 * file at a rate taken from the file's lines.
 */
final class PrinterState {

    static final String SERVER_VERSION = "1.10.3";

    static final String API_VERSION = "0.1";

    static final double AMBIENT = 21.0;

    /** Seconds for a heater to close 63 % of the gap to its target. */
    static final double HEATING_TIME_CONSTANT = 8.0;

    /** Printing time given to each G-code line, in seconds. */
    static final double SECONDS_PER_LINE = 0.05;

    static final List<String> PORTS = Arrays.asList("/dev/ttyACM0", "VIRTUAL");

    static final List<Integer> BAUDRATES = Arrays.asList(115200, 250000);

    /** A heater: its target and offset as set, its actual temperature computed at each read. */
    static final class Heater {
        double target;
        double offset;
        private double mStart = AMBIENT;
        private long mSince = System.currentTimeMillis();

        double actual(final long now) {
            final double dt = (now - mSince) / 1000.0;
            final double goal = target > 0 ? target : AMBIENT;
            // A real OctoPrint reports the printer's measured temperature; here it is computed.
            // For example, 8 s after a target of 200 is set from 21, it reads 200 − 179·e⁻¹ ≈
            // 134.15. A target of 0 or less cools the heater toward 21.
            return goal + (mStart - goal) * Math.exp(-dt / HEATING_TIME_CONSTANT);
        }

        void setTarget(final double value, final long now) {
            mStart = actual(now);
            mSince = now;
            target = value;
        }

        JsonObject json(final long now, final boolean withOffset) {
            final JsonObject o = new JsonObject();
            o.addProperty("actual", Math.round(actual(now) * 100.0) / 100.0);
            o.addProperty("target", target);
            if (withOffset) {
                o.addProperty("offset", offset);
            }
            return o;
        }
    }

    /** A stored file or folder. */
    static final class Entry {
        final String path;
        final boolean folder;
        final byte[] data;
        final long date;
        int success;
        int failure;
        Double lastPrintTime;

        Entry(final String path, final boolean folder, final byte[] data, final long date) {
            this.path = path;
            this.folder = folder;
            this.data = data;
            this.date = date;
        }

        String name() {
            final int slash = path.lastIndexOf('/');
            return slash >= 0 ? path.substring(slash + 1) : path;
        }

        String type() {
            if (folder) {
                return "folder";
            }
            final String lower = path.toLowerCase(java.util.Locale.ROOT);
            return lower.endsWith(".stl") || lower.endsWith(".3mf") ? "model" : "machinecode";
        }

        long lines() {
            long lines = 0;
            for (final byte b : data) {
                if (b == '\n') {
                    lines++;
                }
            }
            return data.length > 0 && data[data.length - 1] != '\n' ? lines + 1 : lines;
        }

        /**
         * The largest thumbnail that the slicer embedded in the G-code ("; thumbnail begin W H LEN",
         * Base64 lines, "; thumbnail end"), as PNG bytes, or null.
         */
        byte[] thumbnail() {
            if (folder || !type().equals("machinecode")) {
                return null;
            }
            byte[] best = null;
            StringBuilder block = null;
            for (final String line : new String(data, java.nio.charset.StandardCharsets.ISO_8859_1).split("\r?\n")) {
                final String t = line.trim();
                if (t.startsWith("; thumbnail begin")) {
                    block = new StringBuilder();
                } else if (t.startsWith("; thumbnail end") && block != null) {
                    try {
                        final byte[] png = java.util.Base64.getDecoder().decode(block.toString());
                        if (best == null || png.length > best.length) {
                            best = png;
                        }
                    } catch (final IllegalArgumentException ignored) {
                        // a damaged block is skipped
                    }
                    block = null;
                } else if (block != null && t.startsWith(";")) {
                    block.append(t.substring(1).trim());
                }
            }
            return best;
        }

        /**
         * The Z height the print head is at once the print has gone through the given share (0..1)
         * of the file's lines: the last Z of a G0/G1 move up to there (0 before any).
         */
        double zAt(final double completion) {
            final String[] lines = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1).split("\r?\n");
            final long reached = Math.min(lines.length, (long) Math.floor(completion * lines()));
            double z = 0;
            for (int i = 0; i < reached; i++) {
                final String code = lines[i].split(";", 2)[0].trim().toUpperCase(java.util.Locale.ROOT);
                if (code.startsWith("G0 ") || code.startsWith("G1 ")) {
                    final java.util.regex.Matcher m = Z_WORD.matcher(code);
                    if (m.find()) {
                        z = Double.parseDouble(m.group(1));
                    }
                }
            }
            return z;
        }

        private static final java.util.regex.Pattern Z_WORD = java.util.regex.Pattern.compile("\\bZ(-?[0-9.]+)");

        /** The type's path in OctoPrint's type tree, e.g. ["machinecode", "gcode"], ["folder"]. */
        JsonArray typePath() {
            final JsonArray typePath = new JsonArray();
            typePath.add(type());
            if (!folder) {
                typePath.add(type().equals("model") ? "stl" : "gcode");
            }
            return typePath;
        }

        /**
         * OctoPrint's gcodeAnalysis estimate comes from analysing the file's moves; here it is
         * only the line count times 0.05 s, with a 1 s floor. For example, 1200 lines give 60 s,
         * and 10 lines give 1 s.
         */
        double estimatedPrintTime() {
            return Math.max(1.0, lines() * SECONDS_PER_LINE);
        }

        /** The print time in whole milliseconds, by which a job ends and its completion is counted. */
        long printMillis() {
            return Math.round(estimatedPrintTime() * 1000);
        }
    }

    // connection
    String connectionState = "Closed";
    String port;
    Integer baudrate;
    String printerProfile;

    // temperatures
    final List<Heater> tools = new ArrayList<>(Arrays.asList(new Heater()));
    final Heater bed = new Heater();
    final Heater chamber = new Heater();
    int selectedTool;
    /** The temperature samples reported on the push socket, oldest first (OctoPrint's 30 minutes at one a second). */
    final List<JsonObject> temperatureHistory = new ArrayList<>();

    // print head
    final double[] position = new double[3];
    int feedrate = 100;
    int flowrate = 100;
    double extruded;

    // files and job
    final Map<String, Entry> files = new TreeMap<>();
    Entry selected;
    long jobStart;
    long jobEnd;
    long pausedAt;
    long pausedTotal;
    boolean printing;
    boolean paused;

    // the rest
    final List<String> log = new ArrayList<>();
    boolean psuOn;
    final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
    final List<String> layers = new ArrayList<>();
    final List<String> gcodeCommands = new ArrayList<>();
    boolean autoShutdown;
    /** A shutdown waits once a print ends while automatic shutdown is on; abort drops it. */
    boolean autoShutdownPending;
    final Map<String, Integer> systemCommandsRun = new LinkedHashMap<>();
    final JsonObject timelapseConfig = new JsonObject();
    final JsonObject settings = new JsonObject();

    PrinterState() {
        timelapseConfig.addProperty("type", "off");
        final JsonObject feature = new JsonObject();
        feature.addProperty("sdSupport", false);
        feature.addProperty("temperatureGraph", true);
        settings.add("feature", feature);
        final JsonObject webcam = new JsonObject();
        webcam.addProperty("webcamEnabled", true);
        webcam.addProperty("streamUrl", "/webcam/?action=stream");
        webcam.addProperty("snapshotUrl", "/webcam/?action=snapshot");
        settings.add("webcam", webcam);
        final JsonObject plugins = new JsonObject();
        plugins.add("psucontrol", new JsonObject());
        plugins.add("printoid", new JsonObject());
        plugins.add("automaticshutdown", new JsonObject());
        settings.add("plugins", plugins);
        settings.add("temperature", new JsonObject());
    }

    boolean isConnected() {
        return !"Closed".equals(connectionState);
    }

    /** Brings the job forward to now: a job whose time has run out is done. */
    void advance(final long now, final Runnable onDone) {
        if (printing && !paused && completion(now) >= 1.0) {
            printing = false;
            jobEnd = jobStart + pausedTotal + selected.printMillis();
            selected.success++;
            autoShutdownPending = autoShutdown;
            selected.lastPrintTime = printTime(now) / 1.0;
            connectionState = "Operational";
            onDone.run();
        }
    }

    long printTime(final long now) {
        if (jobStart == 0) {
            return 0;
        }
        final long end = jobEnd != 0 ? jobEnd : paused ? pausedAt : now;
        return Math.max(0, (end - jobStart - pausedTotal) / 1000);
    }

    double completion(final long now) {
        if (selected == null || jobStart == 0) {
            return 0.0;
        }
        final long end = jobEnd != 0 ? jobEnd : paused ? pausedAt : now;
        // OctoPrint derives completion from the file position; here it comes from elapsed time
        // instead, and filepos is derived from it. For example, a 1200-line file takes 60000 ms,
        // so 30 s after the start with no pause gives 0.5, and filepos is half the byte size.
        return Math.min(1.0, Math.max(0, end - jobStart - pausedTotal) / (double) selected.printMillis());
    }

    String stateText() {
        return connectionState;
    }

    JsonObject flags() {
        final boolean connected = isConnected();
        final JsonObject f = new JsonObject();
        f.addProperty("operational", connected);
        f.addProperty("printing", printing && !paused);
        f.addProperty("paused", paused);
        // OctoPrint raises pausing, cancelling, resuming and finishing during those transitions;
        // here they are always false, because pause and resume take effect at once.
        f.addProperty("pausing", false);
        f.addProperty("cancelling", false);
        f.addProperty("resuming", false);
        f.addProperty("finishing", false);
        f.addProperty("ready", connected && !printing);
        f.addProperty("error", false);
        f.addProperty("closedOrError", !connected);
        f.addProperty("sdReady", false);
        return f;
    }

    JsonObject stateJson() {
        final JsonObject s = new JsonObject();
        s.addProperty("text", stateText());
        s.add("flags", flags());
        return s;
    }

    JsonObject temperatures(final long now, final boolean withOffset) {
        final JsonObject t = new JsonObject();
        for (int i = 0; i < tools.size(); i++) {
            t.add("tool" + i, tools.get(i).json(now, withOffset));
        }
        t.add("bed", bed.json(now, withOffset));
        t.add("chamber", chamber.json(now, withOffset));
        return t;
    }

    JsonObject fileJson(final Entry entry, final String base) {
        final JsonObject o = new JsonObject();
        o.addProperty("name", entry.name());
        o.addProperty("display", entry.name());
        o.addProperty("path", entry.path);
        o.addProperty("origin", "local");
        o.addProperty("type", entry.type());
        o.add("typePath", entry.typePath());
        final JsonObject refs = new JsonObject();
        refs.addProperty("resource", base + "/api/files/local/" + entry.path);
        if (!entry.folder) {
            refs.addProperty("download", base + "/downloads/files/local/" + entry.path);
            o.addProperty("size", entry.data.length);
            o.addProperty("date", entry.date);
            // OctoPrint reports a SHA-1 of the file here; this is only the hex of Arrays.hashCode
            // of its bytes.
            o.addProperty("hash", Integer.toHexString(Arrays.hashCode(entry.data)));
            if (entry.thumbnail() != null) {
                final String png = entry.path.replaceAll("\\.[^./]*$", "") + ".png";
                o.addProperty("thumbnail", "plugin/prusaslicerthumbnails/thumbnail/" + png + "?" + entry.date);
                o.addProperty("thumbnail_src", "prusaslicerthumbnails");
            }
            if (entry.type().equals("machinecode")) {
                final JsonObject analysis = new JsonObject();
                analysis.addProperty("estimatedPrintTime", entry.estimatedPrintTime());
                o.add("gcodeAnalysis", analysis);
            }
            final JsonObject prints = new JsonObject();
            prints.addProperty("success", entry.success);
            prints.addProperty("failure", entry.failure);
            if (entry.lastPrintTime != null) {
                final JsonObject last = new JsonObject();
                last.addProperty("success", true);
                last.addProperty("printTime", entry.lastPrintTime);
                // OctoPrint gives the time of the last print here; this gives the upload date, and
                // success is always true, since only finished prints set lastPrintTime.
                last.addProperty("date", entry.date);
                prints.add("last", last);
            }
            o.add("prints", prints);
        } else {
            o.addProperty("size", folderSize(entry.path));
            o.add("children", children(entry.path, base, false));
        }
        o.add("refs", refs);
        return o;
    }

    long folderSize(final String folder) {
        long size = 0;
        for (final Entry e : files.values()) {
            if (!e.folder && e.path.startsWith(folder + "/")) {
                size += e.data.length;
            }
        }
        return size;
    }

    /** The entries directly in a folder ("" for the root), or every one below it when recursive. */
    JsonArray children(final String folder, final String base, final boolean recursive) {
        final JsonArray list = new JsonArray();
        for (final Entry e : files.values()) {
            final String parent = e.path.contains("/") ? e.path.substring(0, e.path.lastIndexOf('/')) : "";
            if (parent.equals(folder)) {
                list.add(recursive || !e.folder ? fileJson(e, base) : folderSummary(e, base));
            }
        }
        return list;
    }

    private JsonObject folderSummary(final Entry e, final String base) {
        final JsonObject o = fileJson(e, base);
        o.remove("children");
        return o;
    }

    JsonObject jobJson(final long now) {
        final JsonObject root = new JsonObject();
        final JsonObject job = new JsonObject();
        final JsonObject file = new JsonObject();
        if (selected != null) {
            file.addProperty("name", selected.name());
            file.addProperty("display", selected.name());
            file.addProperty("path", selected.path);
            file.addProperty("origin", "local");
            file.addProperty("size", selected.data.length);
            file.addProperty("date", selected.date);
            job.addProperty("estimatedPrintTime", selected.estimatedPrintTime());
            if (selected.lastPrintTime != null) {
                job.addProperty("lastPrintTime", selected.lastPrintTime);
            }
        } else {
            file.add("name", null);
            file.add("origin", null);
            file.add("size", null);
            file.add("date", null);
            file.add("path", null);
            job.add("estimatedPrintTime", null);
        }
        job.add("file", file);
        job.add("filament", null);
        job.add("user", null);
        root.add("job", job);
        final JsonObject progress = new JsonObject();
        if (selected != null && jobStart != 0) {
            final double completion = completion(now);
            final long printTime = printTime(now);
            progress.addProperty("completion", completion * 100.0);
            progress.addProperty("filepos", (long) (completion * selected.data.length));
            progress.addProperty("printTime", printTime);
            progress.addProperty("printTimeLeft", Math.max(0L, Math.round(selected.estimatedPrintTime()) - printTime));
            progress.addProperty("printTimeLeftOrigin", "analysis");
        } else {
            progress.add("completion", null);
            progress.add("filepos", null);
            progress.add("printTime", null);
            progress.add("printTimeLeft", null);
        }
        root.add("progress", progress);
        root.addProperty("state", stateText());
        return root;
    }

    JsonObject connectionJson() {
        final JsonObject root = new JsonObject();
        final JsonObject current = new JsonObject();
        current.addProperty("state", connectionState);
        current.addProperty("port", port);
        current.addProperty("baudrate", baudrate);
        current.addProperty("printerProfile", printerProfile);
        root.add("current", current);
        final JsonObject options = new JsonObject();
        final JsonArray ports = new JsonArray();
        PORTS.forEach(ports::add);
        options.add("ports", ports);
        final JsonArray rates = new JsonArray();
        BAUDRATES.forEach(rates::add);
        options.add("baudrates", rates);
        final JsonArray profiles = new JsonArray();
        final JsonObject profile = new JsonObject();
        profile.addProperty("id", "_default");
        profile.addProperty("name", "Default");
        profiles.add(profile);
        options.add("printerProfiles", profiles);
        options.addProperty("portPreference", PORTS.get(0));
        options.addProperty("baudratePreference", BAUDRATES.get(0));
        options.addProperty("printerProfilePreference", "_default");
        options.addProperty("autoconnect", false);
        root.add("options", options);
        return root;
    }

    JsonObject profileJson() {
        final JsonObject p = new JsonObject();
        p.addProperty("id", "_default");
        p.addProperty("name", "Default");
        p.addProperty("default", true);
        p.addProperty("current", true);
        p.addProperty("model", "Generic RepRap Printer");
        p.addProperty("color", "default");
        final JsonObject volume = new JsonObject();
        volume.addProperty("width", 200);
        volume.addProperty("depth", 200);
        volume.addProperty("height", 200);
        volume.addProperty("formFactor", "rectangular");
        volume.addProperty("custom_box", false);
        volume.addProperty("origin", "lowerleft");
        p.add("volume", volume);
        p.addProperty("heatedBed", true);
        p.addProperty("heatedChamber", true);
        final JsonObject axes = new JsonObject();
        for (final String axis : new String[]{"x", "y", "z", "e"}) {
            final JsonObject a = new JsonObject();
            a.addProperty("speed", axis.equals("z") ? 200 : axis.equals("e") ? 300 : 6000);
            a.addProperty("inverted", false);
            axes.add(axis, a);
        }
        p.add("axes", axes);
        final JsonObject extruder = new JsonObject();
        extruder.addProperty("count", tools.size());
        extruder.addProperty("nozzleDiameter", 0.4);
        extruder.addProperty("sharedNozzle", false);
        final JsonArray offsets = new JsonArray();
        for (int i = 0; i < tools.size(); i++) {
            final JsonArray o = new JsonArray();
            o.add(0.0);
            o.add(0.0);
            offsets.add(o);
        }
        extruder.add("offsets", offsets);
        p.add("extruder", extruder);
        return p;
    }
}
