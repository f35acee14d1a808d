// Stand-in for the app's backend, which is not here: a small HTTP server on 127.0.0.1 that keeps its data in
// memory, starts from the reference data in seed/, and answers the app's Retrofit clients in the JSON shapes they read.
package com.dortarel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /** One request as a handler sees it: path parameters, query, form or JSON fields, headers. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        public Map<String, List<String>> headers;
        public String method;
        public String path;

        public String get(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                if (h.getKey() != null && h.getKey().equalsIgnoreCase(name)) {
                    return h.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** An answer: an HTTP status and a JSON body. */
    public static class Res {
        public final int status;
        public final Object body;

        public Res(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Answers a request; null passes it on to the next route that matches (parts sharing a path). */
    public interface Handler {
        Object handle(Req req);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    public static final Gson GSON = new Gson();
    public final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    public Backend(Store store) {
        this.store = store;
        Users.register(this);
        BuyerRequests.register(this);
        Registration.register(this);
        Home.register(this);
        Buyer.register(this);
        Kitchens.register(this);
        Seller.register(this);
        SellerOrders.register(this);
        SellerHubs.register(this);
        FreeTools.register(this);
        Dishtionary.register(this);
        Credits.register(this);
        Engagement.register(this);
        SellerAccount.register(this);
        Photos.register(this);
        Planner.register(this);
        Onboarding.register(this);
    }

    /** Registers a handler for a method and a path template such as "api/users/verify-user" or "node/users/{userId}/x". */
    public void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (RuntimeException e) {
            res = new Res(500, error(e.toString()));
        }
        byte[] out = GSON.toJson(res.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Res dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        byte[] content = readAll(ex.getRequestBody());
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!r.method.equals(ex.getRequestMethod()) || !m.matches()) {
                continue;
            }
            Req req = new Req();
            req.method = r.method;
            req.path = path;
            req.headers = ex.getRequestHeaders();
            for (int i = 0; i < r.names.size(); i++) {
                req.params.put(r.names.get(i), decode(m.group(i + 1)));
            }
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            readBody(ex, content, req);
            Object body = r.handler.handle(req);
            if (body == null) {
                // The handler leaves this request to a later route of the same path (another part's).
                continue;
            }
            return body instanceof Res ? (Res) body : new Res(200, body);
        }
        return new Res(404, error("no such endpoint: " + ex.getRequestMethod() + " " + path));
    }

    private static void readBody(HttpExchange ex, byte[] body, Req req) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text, req.params);
        } else if (type.startsWith("application/json") && !text.isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                req.json = e.getAsJsonObject();
            } else {
                req.json.add("body", e);
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceFirst(".*boundary=", "");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"(; filename=\"([^\"]*)\")?[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*)\\r\\n$", Pattern.DOTALL).matcher(part);
                if (m.find()) {
                    req.params.put(m.group(1), m.group(3) != null ? m.group(3)
                            : new String(m.group(4).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // A repeated array field ("hub_ids[]=1&hub_ids[]=2") keeps all its values, comma-separated.
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.merge(key, eq < 0 ? "" : decode(pair.substring(eq + 1)), (a, b) -> key.endsWith("[]") ? a + "," + b : b);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static Map<String, Object> error(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("status", false);
        m.put("message", message);
        return m;
    }

    /** A JSON object written as alternating keys and values. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The in-memory data: the seed's reference data plus what the app creates. */
    public static class Store {
        public final JsonObject seed;
        public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
        public final Map<String, String> tokens = new ConcurrentHashMap<>();
        /** The SMS gateway's outbox: the last code sent to each phone number. */
        public final Map<String, String> outbox = new ConcurrentHashMap<>();
        public final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
        /** What the app creates, by kind (orders, dishes, menu cards ...): rows as JSON-like maps. */
        public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
        private int nextId = 1;

        public List<Map<String, Object>> table(String name) {
            return tables.computeIfAbsent(name, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
        }

        /** A new row id, unique across tables. */
        public synchronized String newId() {
            return String.valueOf(nextId++);
        }

        /** Merges the top-level keys of every .json file in the seed folder. */
        public Store(File seedDir) throws IOException {
            seed = new JsonObject();
            File[] files = seedDir.listFiles((d, n) -> n.endsWith(".json"));
            java.util.Arrays.sort(files);
            for (File f : files) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }

        /** The user that an access token belongs to, or null. */
        public Map<String, Object> userByToken(String token) {
            String id = token == null ? null : tokens.get(token);
            return id == null ? null : users.get(id);
        }
    }

    public static Backend startDefault(int port) throws IOException {
        return new Backend(new Store(new File("stubs/server/seed"))).start(port);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        startDefault(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
