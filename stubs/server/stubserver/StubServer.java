// Stand-in for the app's server: a small HTTP server on 127.0.0.1 answering every endpoint the app calls.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();

    final Store store;
    private final HttpServer http;
    private final int port;
    private final Map<String, Handler> api = new HashMap<>();
    private final Web web;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer(int port) throws Exception {
        this.port = port;
        store = new Store(port);
        AccountApi.register(api, store);
        GameApi.register(api, store);
        CommunityApi.register(api, store);
        TradeApi.register(api, store);
        web = new Web(store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public static synchronized StubServer start(int port) {
        StubServer s = RUNNING.get(port);
        if (s == null) {
            try {
                s = new StubServer(port);
            } catch (Exception e) {
                throw new IllegalStateException("stub server could not start on port " + port, e);
            }
            RUNNING.put(port, s);
        }
        return s;
    }

    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code made for this phone (any purpose), or null. */
    public String lastVerifyCode(String mobile) {
        synchronized (store) {
            return store.lastCode.get(mobile);
        }
    }

    /** The settings getConfig answers with; a test may switch one (e.g. android_store_code). */
    public JsonObject config() {
        return store.db.getAsJsonObject("config");
    }

    public static void main(String[] a) throws Exception {
        start(18080);
        System.out.println("stub server listening on http://127.0.0.1:18080/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            Req q = new Req(store, path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
            Handler h = api.get(path);
            if (h != null && "POST".equals(ex.getRequestMethod())) {
                JsonObject env = new JsonObject();
                synchronized (store) {
                    try {
                        JsonElement data = Store.j(h.handle(q));
                        env.addProperty("code", 1);
                        env.addProperty("msg", "success");
                        env.add("data", data);
                    } catch (ApiError e) {
                        env.addProperty("code", 0);
                        env.addProperty("msg", e.getMessage());
                        env.add("data", null);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Web.Reply r;
            synchronized (store) {
                r = web.get(path, q);
            }
            if (r == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: /" + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, r.type, r.bytes);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

interface Handler {
    Object handle(Req q) throws Exception;
}

/** An error answer: the envelope with a non-success code and this message. */
class ApiError extends RuntimeException {
    ApiError(String msg) {
        super(msg);
    }
}
