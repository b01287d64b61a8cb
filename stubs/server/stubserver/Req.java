// Stand-in for the app's server: one request, its JSON or multipart body and the query string read as fields.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Req {

    static class Part {
        final String field;
        final String fileName;
        final byte[] bytes;

        Part(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final Store store;
    final String path;
    final JsonObject body = new JsonObject();
    final List<Part> files = new ArrayList<>();

    Req(Store store, String path, String query, String contentType, byte[] raw) {
        this.store = store;
        this.path = path;
        if (query != null) {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    body.addProperty(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
        }
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), raw);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (java.util.Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(String boundary, byte[] raw) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int next = indexOf(raw, sep, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (file != null) {
                    files.add(new Part(name, file, content));
                } else if (name != null) {
                    body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int k = 0; k < b.length; k++) {
                if (a[i + k] != b[k]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    boolean has(String k) {
        return body.has(k) && !body.get(k).isJsonNull();
    }

    String str(String k) {
        return Store.s(body, k).trim();
    }

    int num(String k, int def) {
        String v = str(k);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String need(String k, String what) {
        String v = str(k);
        if (v.isEmpty()) {
            throw new ApiError("请输入" + what);
        }
        return v;
    }

    int pageNo() {
        JsonObject p = body.has("pagination") && body.get("pagination").isJsonObject() ? body.getAsJsonObject("pagination") : null;
        String v = Store.s(p, "page");
        return v.isEmpty() ? 1 : Integer.parseInt(v);
    }

    int pageCount() {
        JsonObject p = body.has("pagination") && body.get("pagination").isJsonObject() ? body.getAsJsonObject("pagination") : null;
        String v = Store.s(p, "count");
        return v.isEmpty() ? 10 : Integer.parseInt(v);
    }

    /** The member named by member_id; a body without member_id stands for the member signed in last. */
    JsonObject member() {
        if (!body.has("member_id")) {
            return store.session;
        }
        return store.member(str("member_id"));
    }

    JsonObject needMember() {
        JsonObject m = member();
        if (m == null) {
            throw new ApiError("请先登录");
        }
        return m;
    }

    String memberId() {
        JsonObject m = member();
        return m == null ? "" : Store.s(m, "id");
    }
}
