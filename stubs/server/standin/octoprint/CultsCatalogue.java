/*
 * Keeps added creations in memory, numbered from 1, with missing fields filled with empty strings
 * or zero. A search keeps only selected creations when asked, then sorts by the given column with
 * the id as a tie-break, reversed unless the direction is ascending. It returns a page of copies
 * with the counters and the selection time removed.
 */
package standin.octoprint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the OctoPrint server stand-in process (stubs/server): a stand-in for the 3D-model site's
 * creations API that the app's model search reads (GET creations.json with sort, direction,
 * selected, offset and limit; HTTP basic credentials required). It starts empty: POST adds a
 * creation (a JSON object with at least "name"; "selected": true puts it in the site's selection),
 * and each search answers from what was added.
 */
final class CultsCatalogue {

    private final List<JsonObject> mCreations = new ArrayList<>();

    private long mNextId = 1;

    synchronized JsonObject add(final String body) {
        final JsonObject given = JsonParser.parseString(body).getAsJsonObject();
        if (!given.has("name")) {
            throw new IllegalArgumentException("a creation needs a name");
        }
        final long id = mNextId++;
        final String now = Instant.now().toString();
        final JsonObject creation = new JsonObject();
        creation.addProperty("id", id);
        creation.addProperty("name", given.get("name").getAsString());
        creation.addProperty("description", text(given, "description"));
        creation.addProperty("url", given.has("url") ? given.get("url").getAsString() : "/creations/" + id);
        creation.addProperty("illustration", text(given, "illustration"));
        creation.addProperty("published_at", now);
        creation.addProperty("price_cents", given.has("price_cents") ? given.get("price_cents").getAsLong() : 0L);
        final JsonObject givenCreator = given.has("creator") && given.get("creator").isJsonObject()
                ? given.getAsJsonObject("creator") : new JsonObject();
        final JsonObject creator = new JsonObject();
        creator.addProperty("nick", text(givenCreator, "nick"));
        creator.addProperty("url", text(givenCreator, "url"));
        creator.addProperty("avatar_url", text(givenCreator, "avatar_url"));
        creation.add("creator", creator);
        creation.addProperty("category", text(given, "category"));
        creation.add("tags", given.has("tags") ? given.getAsJsonArray("tags") : new JsonArray());
        creation.addProperty("sales_counter", given.has("sales_counter") ? given.get("sales_counter").getAsLong() : 0L);
        creation.addProperty("likes_counter", given.has("likes_counter") ? given.get("likes_counter").getAsLong() : 0L);
        if (given.has("selected") && given.get("selected").getAsBoolean()) {
            creation.addProperty("home_selection_at", now);
        }
        mCreations.add(creation);
        return creation;
    }

    private static String text(final JsonObject o, final String key) {
        final JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() ? e.getAsString() : "";
    }

    synchronized JsonArray search(final String sort, final String direction, final String selected,
                                  final int offset, final int limit) {
        final List<JsonObject> found = new ArrayList<>();
        for (final JsonObject c : mCreations) {
            if (!"yes".equals(selected) || c.has("home_selection_at")) {
                found.add(c);
            }
        }
        // A sort on created_at is answered by the published_at time that add stamps.
        final String column = sort == null || sort.equals("created_at") ? "published_at" : sort;
        Comparator<JsonObject> order = Comparator.comparing(c -> c.has(column) ? c.get(column).getAsString() : "");
        if (column.endsWith("_counter")) {
            order = Comparator.comparingLong(c -> c.get(column).getAsLong());
        }
        order = order.thenComparingLong(c -> c.get("id").getAsLong());
        found.sort("asc".equals(direction) ? order : order.reversed());
        final JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < found.size() && page.size() < Math.max(0, limit); i++) {
            final JsonObject c = found.get(i).deepCopy();
            c.remove("sales_counter");
            c.remove("likes_counter");
            c.remove("home_selection_at");
            page.add(c);
        }
        return page;
    }
}
