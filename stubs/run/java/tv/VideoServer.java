// Stand-in for the video API server, which can't be had: answers the video list endpoint from videos.json.
package tv;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each request to /video/list decodes the query and counts every video whose requested typeid,
 * gameid and categoryid all match into total, while rows keeps only one page of those matches;
 * with pagenum 2 and pagesize 10, matches 11 to 20 are returned. Categories are filtered by typeid
 * alone, and every list request raises the counter that getRequests reads.
 */
public class VideoServer {

    private final JsonObject data = new Gson().fromJson(new InputStreamReader(
            VideoServer.class.getResourceAsStream("/videos.json"), StandardCharsets.UTF_8), JsonObject.class);
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    /** Serves on localhost at port, 0 for a free one. */
    public VideoServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/video/list", this::list);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** How many list requests it has answered. */
    public int getRequests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    /** The videos of typeid, gameid and categoryid, page pagenum of pagesize, and the categories of typeid. */
    private void list(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        int size = Integer.parseInt(query.getOrDefault("pagesize", "10"));
        int first = (Integer.parseInt(query.getOrDefault("pagenum", "1")) - 1) * size;
        JsonArray rows = new JsonArray();
        int total = 0;
        for (JsonElement video : data.getAsJsonArray("videos")) {
            if (matches(video, query, "typeid", "gameid", "categoryid") && total++ >= first && rows.size() < size) {
                rows.add(video);
            }
        }
        JsonArray categorys = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categorys")) {
            if (matches(category, query, "typeid")) {
                categorys.add(category);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", total);
        reply.add("rows", rows);
        reply.add("categorys", categorys);
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Whether the item has each asked-for key's value; a key not asked for matches. */
    private static boolean matches(JsonElement item, Map<String, String> query, String... keys) {
        for (String key : keys) {
            if (query.containsKey(key) && !query.get(key).equals(item.getAsJsonObject().get(key).getAsString())) {
                return false;
            }
        }
        return true;
    }
}
