// Stands in for the remote short-drama catalogue server (a MacCMS-style /api.php/provide/vod API) that
// the source plugin (com.velrelin.extra) calls over HTTP: answers list, search and detail queries
// computed from dramas.json beside this file, and serves the files in media/ at /media/<name>.
package catalogue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CatalogueServer {
    /** The folder holding dramas.json and media/, relative to the project folder. */
    static final Path DIR = Paths.get("stubs", "catalogue");
    /** The host the data's URLs name; replaced by this server's own base URL when served. */
    static final String PLACEHOLDER = "http://catalogue.invalid";

    private static HttpServer server;
    private static volatile boolean failing;

    private CatalogueServer() {
    }

    /** Starts on an ephemeral port of 127.0.0.1 and returns the base URL. */
    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        stop();
        failing = false;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php/provide/vod", CatalogueServer::vod);
        server.createContext("/media/", CatalogueServer::media);
        server.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** While set, every request is answered with HTTP 500. */
    public static void setFailing(boolean fail) {
        failing = fail;
    }

    private static void vod(HttpExchange ex) throws IOException {
        if (failing) {
            send(ex, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject data = JsonParser.parseString(
                new String(Files.readAllBytes(DIR.resolve("dramas.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        int limit = data.get("limit").getAsInt();
        JsonArray found = new JsonArray();
        List<String> ids = q.containsKey("ids") ? Arrays.asList(q.get("ids").split(",")) : null;
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (ids != null && !ids.contains(d.get("vod_id").getAsString())) continue;
            if (q.containsKey("t") && !q.get("t").equals(d.get("type_id").getAsString())) continue;
            if (q.containsKey("wd") && !d.get("vod_name").getAsString().contains(q.get("wd"))) continue;
            found.add(d);
        }
        int page = Math.max(1, q.containsKey("pg") ? Integer.parseInt(q.get("pg")) : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(page * limit, found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 1);
        out.addProperty("msg", "数据列表");
        out.addProperty("page", page);
        out.addProperty("pagecount", (found.size() + limit - 1) / limit);
        out.addProperty("limit", String.valueOf(limit));
        out.addProperty("total", found.size());
        out.add("list", list);
        String body = out.toString().replace(PLACEHOLDER, baseUrl());
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        Path file = DIR.resolve("media").resolve(name);
        if (failing || name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            send(ex, failing ? 500 : 404, "text/plain", new byte[0]);
            return;
        }
        String type = Files.probeContentType(file);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** java catalogue.CatalogueServer [port]: serves until the process ends. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
