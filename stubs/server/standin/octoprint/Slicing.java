package standin.octoprint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the OctoPrint server stand-in (stubs/server): the slicing API's one slicer, "cura", with
 * its profiles kept in memory (listed, read, put, patched and deleted as api/slicing does), and the
 * G-code that the files' slice command writes. No slicing engine is behind it (none is served
 * here): the G-code is a plain stand-in, centred on the bed, one move around the model's bounding
 * box (read from its binary or ASCII STL) per layer of the profile's layer height up to the
 * model's height, and it says so at its top.
 */
final class Slicing {

    static final String SLICER = "cura";

    /** The Cura profile's settings, those the slicing API hands out under "data". */
    private static final String DEFAULTS = "{\"layer_height\":0.2,\"wall_thickness\":0.8,\"solid_layer_thickness\":0.6,"
            + "\"fill_density\":20,\"fill_overlap\":15,\"bottom_thickness\":0.3,\"first_layer_width_factor\":100,"
            + "\"print_temperature\":[220,0],\"print_bed_temperature\":70,\"print_speed\":50,\"bottom_layer_speed\":20,"
            + "\"travel_speed\":150,\"filament_diameter\":[2.85,0.0],\"filament_flow\":100,\"support\":\"none\","
            + "\"support_type\":\"lines\",\"support_fill_rate\":15,\"support_angle\":60,\"support_xy_distance\":0.7,"
            + "\"support_z_distance\":0.15,\"support_dual_extrusion\":\"both\",\"platform_adhesion\":\"none\","
            + "\"brim_line_count\":20,\"raft_base_linewidth\":1.0,\"raft_base_thickness\":0.3,\"raft_airgap\":0.22,"
            + "\"raft_interface_linewidth\":0.4,\"raft_interface_thickness\":0.27,\"raft_line_spacing\":3.0,"
            + "\"raft_margin\":5.0,\"raft_surface_layers\":2,\"retraction_enable\":true,\"retraction_amount\":4.5,"
            + "\"retraction_speed\":40,\"retraction_min_travel\":1.5,\"retraction_minimal_extrusion\":0.02,"
            + "\"retraction_hop\":0.0,\"retraction_combing\":\"all\",\"retraction_dual_amount\":16.5,\"overlap_dual\":0.15,"
            + "\"fan_enabled\":true,\"fan_speed\":100,\"fan_speed_max\":100,\"fan_full_height\":0.5,\"cool_min_feedrate\":10,"
            + "\"cool_min_layer_time\":5,\"skirt_line_count\":1,\"skirt_gap\":3,\"skirt_minimal_length\":150.0,"
            + "\"solid_top\":true,\"solid_bottom\":true}";

    /** The profiles by key: displayName, description and data. */
    final Map<String, JsonObject> profiles = new LinkedHashMap<>();

    String defaultProfile = "default";

    Slicing() {
        put("default", "Default", "Default profile", new JsonObject());
        final JsonObject fine = new JsonObject();
        fine.addProperty("layer_height", 0.1);
        fine.addProperty("print_speed", 40);
        put("high_quality", "High Quality", "Thin layers, printed slower", fine);
    }

    /** Keeps a profile: the settings given over the slicer's defaults, as OctoPrint saves one. */
    void put(final String key, final String displayName, final String description, final JsonObject data) {
        final JsonObject profile = new JsonObject();
        profile.addProperty("displayName", displayName);
        profile.addProperty("description", description);
        profile.add("data", JsonParser.parseString(DEFAULTS).getAsJsonObject());
        profiles.put(key, profile);
        patch(key, data);
    }

    void patch(final String key, final JsonObject data) {
        for (final Map.Entry<String, JsonElement> e : data.entrySet()) {
            profiles.get(key).getAsJsonObject("data").add(e.getKey(), e.getValue());
        }
    }

    /** A profile as the slicing API shows it (its settings under "data" if asked). */
    JsonObject profileJson(final String key, final String base, final boolean withData) {
        final JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("default", key.equals(defaultProfile));
        o.addProperty("resource", base + "/api/slicing/" + SLICER + "/profiles/" + key);
        for (final String name : new String[] {"displayName", "description"}) {
            if (!profiles.get(key).get(name).isJsonNull()) {
                o.add(name, profiles.get(key).get(name));
            }
        }
        if (withData) {
            o.add("data", profiles.get(key).get("data"));
        }
        return o;
    }

    JsonObject profilesJson(final String base) {
        final JsonObject o = new JsonObject();
        for (final String key : profiles.keySet()) {
            o.add(key, profileJson(key, base, false));
        }
        return o;
    }

    /** GET api/slicing: the slicer, configured, with its profiles. */
    JsonObject slicersJson(final String base) {
        final JsonObject cura = JsonParser.parseString("{\"key\":\"" + SLICER + "\",\"displayName\":\"CuraEngine\","
                + "\"sameDevice\":true,\"default\":true,\"configured\":true,"
                + "\"extensions\":{\"source\":[\"stl\"],\"destination\":[\"gco\",\"gcode\",\"g\"]}}").getAsJsonObject();
        cura.add("profiles", profilesJson(base));
        final JsonObject o = new JsonObject();
        o.add(SLICER, cura);
        return o;
    }

    /** The stand-in G-code for a model, with a profile's settings, on a bed of that size. */
    byte[] gcode(final PrinterState.Entry model, final String key, final double bedWidth, final double bedDepth) {
        final JsonObject data = profiles.get(key).getAsJsonObject("data");
        final double layer = Math.max(0.01, data.get("layer_height").getAsDouble());
        final double radius = data.getAsJsonArray("filament_diameter").get(0).getAsDouble() / 2;
        final double[] b = bounds(model.data);
        final double dx = bedWidth / 2 - (b[0] + b[3]) / 2;
        final double dy = bedDepth / 2 - (b[1] + b[4]) / 2;
        final double[][] corners = {{b[0], b[1]}, {b[3], b[1]}, {b[3], b[4]}, {b[0], b[4]}};
        final int layers = Math.max(1, (int) Math.ceil((b[5] - b[2]) / layer - 1e-9));
        final int travel = data.get("travel_speed").getAsInt() * 60;
        final int print = data.get("print_speed").getAsInt() * 60;
        final StringBuilder g = new StringBuilder();
        g.append("; Written by the OctoPrint stand-in's slicer, which has no slicing engine: not toolpaths, only a move\n")
                .append("; around the bounding box of ").append(model.name()).append(" on each layer (profile ").append(key).append(")\n")
                .append(";LAYER_COUNT:").append(layers).append("\nG21\nG90\nM82\nG28\nG92 E0\n");
        double e = 0;
        for (int i = 0; i < layers; i++) {
            g.append(String.format(Locale.ROOT, ";LAYER:%d\nG0 Z%.3f F300\nG0 X%.3f Y%.3f F%d\n",
                    i, Math.min((i + 1) * layer, Math.max(layer, b[5] - b[2])), corners[0][0] + dx, corners[0][1] + dy, travel));
            for (int c = 1; c <= corners.length; c++) {
                final double[] from = corners[c - 1];
                final double[] to = corners[c % corners.length];
                e += Math.hypot(to[0] - from[0], to[1] - from[1]) * layer * 0.4 / (Math.PI * radius * radius);
                g.append(String.format(Locale.ROOT, "G1 X%.3f Y%.3f E%.5f F%d\n", to[0] + dx, to[1] + dy, e, print));
            }
        }
        return g.append("M84\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static final Pattern VERTEX = Pattern.compile("vertex\\s+([-+0-9.eE]+)\\s+([-+0-9.eE]+)\\s+([-+0-9.eE]+)");

    /** A binary or ASCII STL's bounding box: min x, y, z, then max x, y, z (all 0 with no vertex). */
    static double[] bounds(final byte[] stl) {
        final double[] b = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        final ByteBuffer binary = ByteBuffer.wrap(stl).order(ByteOrder.LITTLE_ENDIAN);
        if (stl.length >= 84 && 84 + 50L * (binary.getInt(80) & 0xFFFFFFFFL) == stl.length) {
            for (int at = 84; at < stl.length; at += 50) {
                for (int v = 0; v < 9; v++) {
                    add(b, v % 3, binary.getFloat(at + 12 + 4 * v));
                }
            }
        } else {
            final Matcher m = VERTEX.matcher(new String(stl, StandardCharsets.ISO_8859_1));
            while (m.find()) {
                for (int a = 0; a < 3; a++) {
                    add(b, a, Double.parseDouble(m.group(a + 1)));
                }
            }
        }
        return b[0] > b[3] ? new double[6] : b;
    }

    private static void add(final double[] b, final int axis, final double value) {
        b[axis] = Math.min(b[axis], value);
        b[axis + 3] = Math.max(b[axis + 3], value);
    }
}
