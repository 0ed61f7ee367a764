/*
 * Stand-in for the servers the app talks to, which are not here: the host of the remote settings
 * and playlists, the Firebase Realtime Database (its tree as JSON at /firebase/.json), the Planet
 * channel server (/planet/api.php: tokens, and the signed channel addresses of planet.json), and the
 * YouTube Data API v3 with the stream look-up of the YouTube extractor stand-in. It serves the
 * files of one data folder on this machine (stubs/data by default) and answers the YouTube calls
 * from its youtube.json.
 */
package com.drasanix.india.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LocalServer implements AutoCloseable {

    /** The port the app's settings point at. */
    public static final int PORT = 8765;

    private final HttpServer server;
    private final Path root;

    public LocalServer(Path root) throws IOException {
        this.root = root.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/firebase/.json")) {
                // Query parameters such as auth or orderBy are ignored and the whole tree comes
                // back, where the Realtime Database REST API would apply them.
                send(exchange, 200, "application/json", Files.readAllBytes(root.resolve("database.json")));
            } else if (path.equals("/planet/api.php")) {
                JSONObject answer = planet(query);
                if (answer == null)
                    send(exchange, 403, "text/plain", "refused".getBytes(StandardCharsets.UTF_8));
                else
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/youtube/")) {
                JSONObject answer = youtube(path.substring("/youtube/".length()), query);
                if (answer == null)
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else
                    send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file))
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else
                    send(exchange, 200, type(file), Files.readAllBytes(file));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /* ------------------------------ Planet ------------------------------ */

    private final Set<String> planetTokens = ConcurrentHashMap.newKeySet();

    /**
     * Without a category: a new token. With one and a token it issued: the category's channels of
     * planet.json, each address signed with that token. Else null (refused).
     */
    private JSONObject planet(Map<String, String> query) throws IOException, JSONException {
        if (!query.containsKey("cat_id")) {
            String token = UUID.randomUUID().toString();
            planetTokens.add(token);
            return new JSONObject().put("LIVETV", new JSONObject().put("token", new JSONObject().put("wmsAuthSign", token)));
        }
        String token = query.get("wmsAuthSign");
        JSONArray channels = new JSONObject(new String(Files.readAllBytes(root.resolve("planet.json")), StandardCharsets.UTF_8))
                .getJSONObject("categories").optJSONArray(query.get("cat_id"));
        if (channels == null || token == null || !planetTokens.contains(token))
            return null;
        JSONArray signed = new JSONArray();
        for (int i = 0; i < channels.length(); i++)
            signed.put(new JSONObject().put("id", channels.getJSONObject(i).getInt("id"))
                    .put("channel_url", channels.getJSONObject(i).getString("channel_url") + "?wmsAuthSign=" + token));
        return new JSONObject().put("LIVETV", signed);
    }

    /* ------------------------------ YouTube ------------------------------ */

    private JSONObject youtube(String call, Map<String, String> query) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(root.resolve("youtube.json")), StandardCharsets.UTF_8));
        JSONObject videos = data.getJSONObject("videos");
        // No API key is checked here, unlike the YouTube Data API.
        switch (call) {
            case "v3/playlistItems": {
                JSONArray ids = data.getJSONObject("playlists").optJSONArray(query.get("playlistId"));
                if (ids == null)
                    return null;
                return page(toList(ids), query, id -> new JSONObject()
                        .put("id", id)
                        .put("snippet", new JSONObject().put("resourceId", new JSONObject().put("videoId", id))));
            }
            case "v3/search": {
                String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                List<String> found = new ArrayList<>();
                for (java.util.Iterator<String> it = videos.keys(); it.hasNext(); ) {
                    String id = it.next();
                    if (videos.getJSONObject(id).getString("title").toLowerCase(Locale.ROOT).contains(q))
                        found.add(id);
                }
                // Sorted by id, where YouTube search ranks results by relevance by default.
                found.sort(null);
                return page(found, query, id -> new JSONObject()
                        .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", id)));
            }
            case "v3/videos": {
                JSONArray items = new JSONArray();
                for (String id : query.getOrDefault("id", "").split(",")) {
                    JSONObject video = videos.optJSONObject(id);
                    if (video == null)
                        continue;
                    items.put(new JSONObject()
                            .put("id", id)
                            .put("snippet", new JSONObject()
                                    .put("title", video.getString("title"))
                                    .put("description", video.optString("description"))
                                    .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", video.optString("thumbnail")))))
                            .put("contentDetails", new JSONObject().put("duration", video.optString("duration", "PT0S")))
                            .put("statistics", new JSONObject()
                                    .put("viewCount", video.optString("viewCount", "0"))
                                    .put("likeCount", video.optString("likeCount", "0"))
                                    .put("dislikeCount", video.optString("dislikeCount", "0"))
                                    .put("favoriteCount", "0")
                                    .put("commentCount", video.optString("commentCount", "0"))));
                }
                return new JSONObject().put("items", items);
            }
            case "streams": {
                JSONObject video = videos.optJSONObject(query.get("v"));
                return video == null ? null : video.getJSONObject("streams");
            }
            default:
                return null;
        }
    }

    private interface Item {
        JSONObject of(String id) throws JSONException;
    }

    /** One page of ids: maxResults of them from the offset the page token names. */
    private static JSONObject page(List<String> ids, Map<String, String> query, Item item) throws JSONException {
        int size = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        // Page tokens here are "P" plus an offset, e.g. P10 for the third page of five; YouTube's
        // own tokens are opaque.
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken").substring(1)) : 0;
        JSONArray items = new JSONArray();
        for (int i = from; i < Math.min(ids.size(), from + size); i++)
            items.put(item.of(ids.get(i)));
        JSONObject answer = new JSONObject().put("items", items)
                .put("pageInfo", new JSONObject().put("totalResults", ids.size()).put("resultsPerPage", size));
        if (from + size < ids.size())
            answer.put("nextPageToken", "P" + (from + size));
        return answer;
    }

    /* ------------------------------ HTTP ------------------------------ */

    private static List<String> toList(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++)
            list.add(array.getString(i));
        return list;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null)
            return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String type(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json"))
            return "application/json";
        if (name.endsWith(".png"))
            return "image/png";
        if (name.endsWith(".html"))
            return "text/html";
        if (name.endsWith(".mp4"))
            return "video/mp4";
        return "text/plain; charset=utf-8";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
