// Stand-in for the servers the app talks to (JSON feeds, pages, streams, downloads, images) and for
// the YouTube Data API v3 server (playlistItems, search, videos), all on localhost.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One HTTP server on localhost:8765. It serves the files under stubs/data by path, and answers the
 * YouTube Data API v3 list calls under /youtube/v3/ from stubs/data/youtube.json, which holds
 * "videos" (the fields of a video that the app reads) and "playlistItems" (playlist id to video ids).
 * Pages are cut by maxResults (default 5); a page token is the start index.
 */
public class LocalServer {
    public static final int PORT = 8765;
    private static final File DATA = new File("stubs/data");
    private static HttpServer server;

    /** Starts the server once (waiting while another run on this machine holds the port); returns its base URL. */
    public static synchronized String start() {
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            } catch (java.net.BindException e) {
                if (tries > 1200) throw new UncheckedIOException(e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw new UncheckedIOException(e);
                }
                continue;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", LocalServer::serveFile);
            server.createContext("/youtube/v3/", LocalServer::serveYouTube);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "local-server");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so its dispatcher thread is a daemon too and lets the JVM end
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return "http://localhost:" + PORT + "/";
    }

    private static void serveFile(HttpExchange ex) throws IOException {
        File file = new File(DATA, ex.getRequestURI().getPath());
        if (!file.isFile()) {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        String name = file.getName();
        String type;
        switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "json": type = "application/json; charset=UTF-8"; break;
            case "html": type = "text/html; charset=UTF-8"; break;
            case "m3u8": type = "application/vnd.apple.mpegurl"; break;
            case "apk": type = "application/vnd.android.package-archive"; break;
            default: type = "application/octet-stream";
        }
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    /**
     * Unlike the YouTube Data API v3, the key and part parameters are never read: every call
     * succeeds without a key, and each item carries every stored field of a video whatever part
     * asks for.
     */
    private static void serveYouTube(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JsonObject db = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "youtube.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        Map<String, JsonObject> videos = new LinkedHashMap<>();
        for (JsonElement v : db.getAsJsonArray("videos")) {
            videos.put(v.getAsJsonObject().get("id").getAsString(), v.getAsJsonObject());
        }
        List<String> ids = Arrays.asList(q.getOrDefault("id", "").split(","));
        List<JsonElement> items = new ArrayList<>();
        String call = ex.getRequestURI().getPath().substring("/youtube/v3/".length());
        String kind;
        if (call.equals("playlistItems")) {
            kind = "youtube#playlistItemListResponse";
            String playlistId = q.get("playlistId");
            JsonArray videoIds = db.getAsJsonObject("playlistItems").getAsJsonArray(playlistId);
            for (int i = 0; videoIds != null && i < videoIds.size(); i++) {
                JsonObject video = videos.get(videoIds.get(i).getAsString());
                JsonObject snippet = video.getAsJsonObject("snippet").deepCopy();
                snippet.addProperty("playlistId", playlistId);
                snippet.addProperty("position", i);
                snippet.add("resourceId", videoId(video));
                JsonObject details = new JsonObject();
                details.add("videoId", video.get("id"));
                JsonObject item = resource("youtube#playlistItem", playlistId + "_" + i, snippet);
                item.add("contentDetails", details);
                items.add(item);
            }
        } else if (call.equals("search")) {
            kind = "youtube#searchListResponse";
            // The API's search ranks its results and can also return channels and playlists; here
            // matching is a case-insensitive substring test on title plus description, and only
            // videos come back, in file order.
            String term = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            for (JsonObject video : videos.values()) {
                JsonObject snippet = video.getAsJsonObject("snippet");
                String text = snippet.get("title").getAsString() + "\n" + snippet.get("description").getAsString();
                if (text.toLowerCase(Locale.ROOT).contains(term)) {
                    JsonObject item = resource("youtube#searchResult", null, snippet);
                    item.add("id", videoId(video));
                    items.add(item);
                }
            }
        } else if (call.equals("videos")) {
            kind = "youtube#videoListResponse";
            for (JsonObject video : videos.values()) {
                if (ids.contains(video.get("id").getAsString())) {
                    items.add(video);
                }
            }
        } else {
            send(ex, 404, "text/plain", "Not found");
            return;
        }
        // The real API's page tokens are opaque strings; here a token is the start index, and
        // maxResults is not held to the API's range of 0 to 50. Example: maxResults 5 over 12
        // items gives pages from tokens 0, 5 and 10, with nextPageToken 5, then 10, then none.
        int start = Integer.parseInt(q.getOrDefault("pageToken", "0"));
        // A look-up by id is not paged.
        int max = !q.containsKey("id") ? Integer.parseInt(q.getOrDefault("maxResults", "5")) : Math.max(items.size(), 1);
        int end = Math.min(start + max, items.size());
        JsonObject response = new JsonObject();
        response.addProperty("kind", kind);
        if (end < items.size()) {
            response.addProperty("nextPageToken", String.valueOf(end));
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", items.size());
        pageInfo.addProperty("resultsPerPage", max);
        response.add("pageInfo", pageInfo);
        JsonArray page = new JsonArray();
        for (JsonElement item : items.subList(Math.min(start, end), end)) {
            page.add(item);
        }
        response.add("items", page);
        send(ex, 200, "application/json; charset=UTF-8", response.toString());
    }

    private static JsonObject resource(String kind, String id, JsonObject snippet) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        if (id != null) {
            o.addProperty("id", id);
        }
        o.add("snippet", snippet);
        return o;
    }

    private static JsonObject videoId(JsonObject video) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#video");
        o.add("videoId", video.get("id"));
        return o;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
