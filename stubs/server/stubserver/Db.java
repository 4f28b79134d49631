// Stand-in for the school backend (not the real server): the in-memory tables of the stub
// server, loaded from stubs/server/seed.json, and the small helpers its endpoints share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Db {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    /** Seed strings like "today", "today-3", "monday+2" (a date) or "today-1 09:30" (epoch ms). */
    private static final Pattern REL = Pattern.compile("(today|monday)([+-]\\d+)?( (\\d\\d):(\\d\\d))?");

    final Path seed;
    final String base;
    final Map<String, List<JsonObject>> db = new HashMap<>();
    /** Uploaded files by URL path (e.g. "files/up/3.jpg"). */
    final Map<String, byte[]> uploads = new HashMap<>();

    Db(Path seed, String base) {
        this.seed = seed;
        this.base = base;
    }

    /** Back to the seed data; uploaded files are forgotten. */
    public synchronized void reset() {
        JsonObject root;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed, e);
        }
        db.clear();
        uploads.clear();
        for (String t : root.keySet()) {
            List<JsonObject> rows = rows(t);
            for (JsonElement e : root.getAsJsonArray(t)) rows.add(resolve(e).getAsJsonObject());
        }
    }

    /** The rows a table holds now (a copy of the list; the rows themselves are live). */
    public synchronized List<JsonObject> table(String name) {
        return new ArrayList<>(rows(name));
    }

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(resolve(m.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            Matcher m = REL.matcher(s);
            if (m.matches()) {
                LocalDate d = LocalDate.now(ZONE);
                if (m.group(1).equals("monday")) d = d.with(DayOfWeek.MONDAY);
                if (m.group(2) != null) d = d.plusDays(Integer.parseInt(m.group(2)));
                if (m.group(3) == null) return new JsonPrimitive(ymd(d));
                LocalTime t = LocalTime.of(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)));
                return new JsonPrimitive(d.atTime(t).atZone(ZONE).toInstant().toEpochMilli());
            }
            if (s.contains("{base}")) return new JsonPrimitive(s.replace("{base}", base));
        }
        return e;
    }

    // ---- tables ----

    List<JsonObject> rows(String t) {
        return db.computeIfAbsent(t, k -> new ArrayList<>());
    }

    /** Rows of table t whose fields equal the given values (key, value, key, value ...). */
    List<JsonObject> where(String t, Object... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(t)) if (matches(r, kv)) out.add(r);
        return out;
    }

    JsonObject one(String t, Object... kv) {
        List<JsonObject> l = where(t, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    static boolean matches(JsonObject r, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (!s(r, (String) kv[i]).equals(String.valueOf(kv[i + 1]))) return false;
        return true;
    }

    int count(String t, Object... kv) {
        return where(t, kv).size();
    }

    boolean delete(String t, Object... kv) {
        return rows(t).removeIf(r -> matches(r, kv));
    }

    /** Adds row to table t under the next free number in idKey (none if idKey is null). */
    JsonObject insert(String t, String idKey, JsonObject row) {
        if (idKey != null) {
            long max = 0;
            for (JsonObject r : rows(t)) max = Math.max(max, num(s(r, idKey)));
            row.addProperty(idKey, max + 1);
        }
        rows(t).add(row);
        return row;
    }

    /** Newest first by a time field; among equal times the later added first. */
    static List<JsonObject> newest(List<JsonObject> l, String timeKey) {
        Collections.reverse(l);
        l.sort(Comparator.comparingLong((JsonObject r) -> num(s(r, timeKey))).reversed());
        return l;
    }

    // ---- JSON ----

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v == null ? "" : v));
        }
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("code", 0);
        return o;
    }

    static JsonObject code(int c) {
        return obj("code", c);
    }

    /** A copy of the given fields of row; "out=in" renames. */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String[] p = k.split("=");
            JsonElement v = row.get(p[p.length - 1]);
            o.add(p[0], v == null ? new JsonPrimitive("") : v.deepCopy());
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(view.apply(r));
        return a;
    }

    /** One page (1-based) of rows with the page count: {code:0, totalKey, listKey:[...]}. */
    static JsonObject page(List<JsonObject> all, String page, int size, String totalKey, String listKey,
                           Function<JsonObject, JsonObject> view) {
        return ok(totalKey, (all.size() + size - 1) / size, listKey, array(slice(all, page, size), view));
    }

    static List<JsonObject> slice(List<JsonObject> all, String page, int size) {
        int from = (int) Math.min(all.size(), (Math.max(1, num(page)) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- dates ----

    /** Wall-clock time (java.time, so a test sandbox that fakes System time leaves it alone). */
    static long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    /** A date the app sends (yyyy-MM-dd or yyyy-M-d): the first three numbers are y, m, d. */
    static LocalDate day(String s) {
        Matcher m = Pattern.compile("(\\d+)\\D+(\\d+)\\D+(\\d+)").matcher(s == null ? "" : s);
        return m.find() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3))) : LocalDate.now(ZONE);
    }

    /** Epoch ms of the start of a day given as the app sends it. */
    static long millis(String date) {
        return day(date).atStartOfDay(ZONE).toInstant().toEpochMilli();
    }

    static LocalDate dayOf(long millis) {
        return java.time.Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static String ymd(LocalDate d) {
        return d.toString();
    }
}
