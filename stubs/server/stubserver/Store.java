// Stand-in for the app's server: the in-memory store, seeded from stubs/server/data.json at each start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Store {

    final JsonObject db;
    final String base;
    final long now = System.currentTimeMillis() / 1000;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCode = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    JsonObject session;
    private long seq = 20000;

    Store(int port) throws Exception {
        base = "http://127.0.0.1:" + port + "/";
        try (Reader r = new InputStreamReader(Files.newInputStream(dataFile().toPath()), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
    }

    static File dataFile() {
        File f = new File("stubs/server/data.json");
        for (File d = new File("").getAbsoluteFile(); !f.isFile() && d != null; d = d.getParentFile()) {
            f = new File(d, "stubs/server/data.json");
        }
        return f;
    }

    String newId() {
        return String.valueOf(++seq);
    }

    JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    JsonObject obj(String name) {
        return db.getAsJsonObject(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String id) {
        for (JsonObject o : where(name, x -> id != null && id.equals(s(x, "id")))) {
            return o;
        }
        return null;
    }

    JsonObject need(String name, String id, String what) {
        JsonObject o = find(name, id);
        if (o == null) {
            throw new ApiError(what + "不存在");
        }
        return o;
    }

    /** A game by its game_id, its maiyou_gameid or its comment topic id. */
    JsonObject game(String id) {
        for (JsonObject g : where("games", x -> true)) {
            if (id != null && (id.equals(s(g, "id")) || id.equals(s(g, "mid")))) {
                return g;
            }
        }
        return null;
    }

    JsonObject needGame(String id) {
        JsonObject g = game(id);
        if (g == null) {
            throw new ApiError("游戏不存在");
        }
        return g;
    }

    JsonObject member(String id) {
        return find("members", id);
    }

    // ---- time, images, numbers

    String at(double days) {
        return String.valueOf(now + (long) (days * 86400));
    }

    String atHours(double hours) {
        return String.valueOf(now + (long) (hours * 3600));
    }

    String nowTs() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    String day(String ts) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(ts) * 1000));
    }

    String url(String path) {
        return base + path;
    }

    String img(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        return name.startsWith("http") ? name : base + "img/" + name + ".png";
    }

    JsonObject image(String name) {
        return o("thumb", img(name), "source", img(name));
    }

    static String money(double v) {
        return new DecimalFormat("0.00").format(v);
    }

    // ---- JSON helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static boolean b(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.isJsonArray() ? e.getAsJsonArray().get(0).getAsString() : e.getAsString());
            }
        }
        return out;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static boolean contains(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && e.getAsString().equals(v)) {
                return true;
            }
        }
        return false;
    }

    static void remove(JsonArray a, String v) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).isJsonPrimitive() && a.get(i).getAsString().equals(v)) {
                a.remove(i);
            }
        }
    }

    static JsonElement j(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof String) {
            return new JsonPrimitive((String) v);
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) {
                a.add(j(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], j(kv[i + 1]));
        }
        return o;
    }

    /** One page of the list as the app's PaginatedBean: total and whether more pages follow. */
    static <T> List<T> page(List<T> all, Req q, JsonObject into) {
        int page = Math.max(1, q.pageNo());
        int count = Math.max(1, q.pageCount());
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        if (into != null) {
            into.add("paginated", o("total", String.valueOf(all.size()), "more", to < all.size() ? 1 : 0));
        }
        return new ArrayList<>(all.subList(from, to));
    }
}
