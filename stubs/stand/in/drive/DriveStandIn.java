/*
 * Stand-in for Google Drive's web API v3 (https://www.googleapis.com/drive/v3/ and its upload/
 * twin), which cannot be reached here. A loopback HTTP server that keeps, in memory, the files it
 * is given and answers the calls the app's Drive tasks make through the real Drive client:
 * files.list with the two query forms the tasks send (folders by mime type and name; children by
 * "'<id>' in parents"), files.create of a folder, files.create with media (the resumable upload
 * the Drive client makes, in one chunk), files.get with alt=media and files.delete.
 * Requests need an Authorization header, as Drive's do. The app finds it through the system
 * property drive.root.url, which start() sets.
 */
package stand.in.drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveStandIn {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";

    private static final Pattern FOLDER_QUERY = Pattern.compile("\\s*mimeType\\s*=\\s*'([^']*)'\\s+and\\s+name\\s*=\\s*'([^']*)'\\s*");
    private static final Pattern PARENT_QUERY = Pattern.compile("\\s*'([^']*)'\\s+in\\s+parents\\s*");

    private static DriveStandIn instance;

    /** One stored file or folder. */
    public static final class Item {
        public final String id;
        public final String name;
        public final String mimeType;
        public final List<String> parents;
        public final byte[] content;

        Item(String id, String name, String mimeType, List<String> parents, byte[] content) {
            this.id = id;
            this.name = name;
            this.mimeType = mimeType;
            this.parents = parents;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private final HttpServer server;
    private final Map<String, Item> items = new LinkedHashMap<>();
    /** Upload session id to the file's metadata, until its content arrives. */
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    /** While set, uploads and downloads are refused (403), as a failing transfer would be. */
    public volatile boolean failTransfers;

    private DriveStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "drive-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per process and points drive.root.url at it. */
    public static synchronized DriveStandIn start() throws IOException {
        if (instance == null) {
            instance = new DriveStandIn();
        }
        System.setProperty("drive.root.url", instance.rootUrl());
        return instance;
    }

    private String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized List<Item> find(Predicate<Item> test) {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Every stored folder with this name. */
    public List<Item> folders(String name) {
        return find(item -> FOLDER_MIME.equals(item.mimeType) && item.name.equals(name));
    }

    /** The stored children of a folder id ("root" for the root). */
    public List<Item> children(String parentId) {
        return find(item -> item.parents.contains(parentId));
    }

    /** Forgets every file, and transfers work again. */
    public synchronized void clear() {
        failTransfers = false;
        items.clear();
        uploads.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Any Authorization value passes; Drive would check the token and answer 401 for a bad
            // one.
            if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                error(exchange, 401, "Login Required.");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (failTransfers && (path.startsWith("/upload/") || "media".equals(query.get("alt")))) {
                error(exchange, 403, "Transfer refused");
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(exchange, query.getOrDefault("q", ""));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                send(exchange, 200, fileJson(create(new JsonParser().parse(body(exchange)).getAsJsonObject(), new byte[0])));
            } else if (path.equals("/upload/drive/v3/files") && "resumable".equals(query.get("uploadType"))) {
                // Only resumable uploads are served; uploadType=media or multipart falls through
                // to the 404 below, though Drive accepts both.
                upload(exchange, query.get("upload_id"));
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = path.substring("/drive/v3/files/".length());
                Item item;
                synchronized (this) {
                    item = items.get(id);
                }
                if (item == null) {
                    error(exchange, 404, "File not found: " + id + ".");
                } else if (method.equals("DELETE")) {
                    synchronized (this) {
                        // Only this item goes; children of a deleted folder stay listed, whereas
                        // Drive deletes a folder's descendants with it.
                        items.remove(id);
                    }
                    send(exchange, 204, null);
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    exchange.getResponseHeaders().set("Content-Type", item.mimeType);
                    exchange.sendResponseHeaders(200, item.content.length == 0 ? -1 : item.content.length);
                    exchange.getResponseBody().write(item.content);
                } else {
                    // A plain GET, which Drive answers with the file's metadata, gets 400 here;
                    // only alt=media reads are served.
                    error(exchange, 400, "Bad Request");
                }
            } else {
                error(exchange, 404, "Not Found");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, String q) throws IOException {
        List<Item> found;
        Matcher folder = FOLDER_QUERY.matcher(q);
        Matcher parent = PARENT_QUERY.matcher(q);
        if (folder.matches()) {
            found = find(item -> item.mimeType.equals(folder.group(1)) && item.name.equals(folder.group(2)));
        } else if (parent.matches()) {
            found = children(parent.group(1));
        } else {
            // Any other query is refused here, whereas Drive parses a full query language.
            error(exchange, 400, "Invalid Value");
            return;
        }
        JsonArray files = new JsonArray();
        for (Item item : found) {
            files.add(fileJson(item));
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.add("files", files);
        // Every match comes in one response, without the nextPageToken or pageSize limit of
        // Drive's paging.
        send(exchange, 200, result);
    }

    /** Without an upload id, opens a session for the metadata; with one, stores the content sent. */
    private void upload(HttpExchange exchange, String session) throws IOException {
        if (session == null) {
            session = "u" + ids.incrementAndGet();
            synchronized (this) {
                uploads.put(session, new JsonParser().parse(body(exchange)).getAsJsonObject());
            }
            exchange.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
            send(exchange, 200, null);
            return;
        }
        JsonObject metadata;
        synchronized (this) {
            metadata = uploads.remove(session);
        }
        if (metadata == null) {
            error(exchange, 404, "No such upload session");
            return;
        }
        // The whole body is stored as the content at once and the session is dropped; a chunked
        // upload, which Drive answers with 308 until complete, would end after its first chunk.
        send(exchange, 200, fileJson(create(metadata, requestBytes(exchange))));
    }

    private synchronized Item create(JsonObject metadata, byte[] content) {
        String id = "f" + ids.incrementAndGet();
        List<String> parents = new ArrayList<>();
        if (metadata.has("parents")) {
            for (JsonElement parent : metadata.getAsJsonArray("parents")) {
                parents.add(parent.getAsString());
            }
        } else {
            parents.add("root");
        }
        String name = metadata.has("name") ? metadata.get("name").getAsString() : "Untitled";
        String mimeType = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream";
        Item item = new Item(id, name, mimeType, parents, content);
        items.put(id, item);
        return item;
    }

    private static JsonObject fileJson(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", item.id);
        json.addProperty("name", item.name);
        json.addProperty("mimeType", item.mimeType);
        return json;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(requestBytes(exchange), StandardCharsets.UTF_8);
    }

    /** The request body, unzipped when the client sent it gzip-encoded (as the Drive client does). */
    private static byte[] requestBytes(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        return in.readAllBytes();
    }

    private static void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Drive's error body: {"error": {"code": …, "message": …}}. */
    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        send(exchange, code, json);
    }
}
