/*
 * Stand-in for Google Drive's web API v3 (https://www.googleapis.com/drive/v3/ and its upload/
 * twin), which cannot be reached here. A loopback HTTP server that keeps, in memory, the files it
 * is given and answers the calls the app's Drive tasks make through the real Drive client:
 * files.list with the two query forms the tasks send (folders by mime type and name; children by
 * "'<id>' in parents"), files.create of a folder, files.create with media (the resumable upload
 * the Drive client makes), files.get with alt=media (ranged download) and files.delete.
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveStandIn {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";

    private static final Pattern FOLDER_QUERY =
            Pattern.compile("\\s*mimeType\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'\\s+and\\s+name\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'\\s*");
    private static final Pattern PARENT_QUERY = Pattern.compile("\\s*'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents\\s*");
    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+|\\*)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final List<String> DEFAULT_FIELDS = Arrays.asList("kind", "id", "name", "mimeType");

    private static DriveStandIn instance;

    /** One stored file or folder. */
    public static final class Item {
        public final String id;
        public final String name;
        public final String mimeType;
        public final List<String> parents;
        public final byte[] content;
        public final long createdTime;

        Item(String id, String name, String mimeType, List<String> parents, byte[] content) {
            this.id = id;
            this.name = name;
            this.mimeType = mimeType;
            this.parents = parents;
            this.content = content;
            this.createdTime = System.currentTimeMillis();
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    private static final class Upload {
        final JsonObject metadata;
        final ByteArrayOutputStream received = new ByteArrayOutputStream();

        Upload(JsonObject metadata) {
            this.metadata = metadata;
        }
    }

    private final HttpServer server;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger();

    private DriveStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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
            instance = new DriveStandIn(0);
        }
        System.setProperty("drive.root.url", instance.rootUrl());
        return instance;
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Every stored folder with this name. */
    public synchronized List<Item> folders(String name) {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (FOLDER_MIME.equals(item.mimeType) && item.name.equals(name)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The stored children of a folder id ("root" for the root). */
    public synchronized List<Item> children(String parentId) {
        List<Item> found = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.parents.contains(parentId)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Forgets every file. */
    public synchronized void clear() {
        items.clear();
        uploads.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
                error(exchange, 401, "required", "Login Required.");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (path.equals("/drive/v3/files")) {
                if (method.equals("GET")) {
                    list(exchange, query);
                } else if (method.equals("POST")) {
                    JsonObject metadata = new JsonParser().parse(body(exchange)).getAsJsonObject();
                    send(exchange, 200, fileJson(create(metadata, new byte[0]), null));
                } else {
                    error(exchange, 405, "methodNotAllowed", "Method not allowed");
                }
            } else if (path.equals("/upload/drive/v3/files")) {
                upload(exchange, query);
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = path.substring("/drive/v3/files/".length());
                Item item;
                synchronized (this) {
                    item = items.get(id);
                }
                if (item == null) {
                    error(exchange, 404, "notFound", "File not found: " + id + ".");
                } else if (method.equals("DELETE")) {
                    delete(id);
                    send(exchange, 204, null);
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    download(exchange, item);
                } else if (method.equals("GET")) {
                    send(exchange, 200, fileJson(item, query.get("fields")));
                } else {
                    error(exchange, 405, "methodNotAllowed", "Method not allowed");
                }
            } else {
                error(exchange, 404, "notFound", "Not Found");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "badRequest", String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        String q = query.getOrDefault("q", "");
        List<Item> found;
        Matcher folder = FOLDER_QUERY.matcher(q);
        Matcher parent = PARENT_QUERY.matcher(q);
        if (folder.matches()) {
            String mimeType = unescape(folder.group(1));
            String name = unescape(folder.group(2));
            found = new ArrayList<>();
            synchronized (this) {
                for (Item item : items.values()) {
                    if (item.mimeType.equals(mimeType) && item.name.equals(name)) {
                        found.add(item);
                    }
                }
            }
        } else if (parent.matches()) {
            found = children(unescape(parent.group(1)));
        } else {
            error(exchange, 400, "invalid", "Invalid Value");
            return;
        }
        String fields = query.get("fields");
        String fileFields = null;
        if (fields != null) {
            int open = fields.indexOf("files(");
            fileFields = open < 0 ? "" : fields.substring(open + 6, fields.indexOf(')', open));
        }
        JsonObject result = new JsonObject();
        if (fields == null) {
            result.addProperty("kind", "drive#fileList");
            result.addProperty("incompleteSearch", false);
        }
        JsonArray files = new JsonArray();
        for (Item item : found) {
            files.add(fileJson(item, fileFields));
        }
        result.add("files", files);
        send(exchange, 200, result);
    }

    private void upload(HttpExchange exchange, Map<String, String> query) throws IOException {
        String type = query.get("uploadType");
        if ("resumable".equals(type) && query.get("upload_id") == null) {
            String session = "u" + ids.incrementAndGet();
            synchronized (this) {
                uploads.put(session, new Upload(new JsonParser().parse(body(exchange)).getAsJsonObject()));
            }
            exchange.getResponseHeaders().set("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + session);
            send(exchange, 200, null);
        } else if ("resumable".equals(type)) {
            Upload upload;
            synchronized (this) {
                upload = uploads.get(query.get("upload_id"));
            }
            if (upload == null) {
                error(exchange, 404, "notFound", "No such upload session");
                return;
            }
            byte[] chunk = requestBytes(exchange);
            upload.received.write(chunk);
            String range = exchange.getRequestHeaders().getFirst("Content-Range");
            Matcher matcher = range == null ? null : CONTENT_RANGE.matcher(range);
            if (matcher != null && matcher.matches() && (matcher.group(3).equals("*")
                    || Long.parseLong(matcher.group(2)) + 1 < Long.parseLong(matcher.group(3)))) {
                // More bytes to come: tell the client what has arrived so far.
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload.received.size() - 1));
                send(exchange, 308, null);
                return;
            }
            synchronized (this) {
                uploads.remove(query.get("upload_id"));
            }
            send(exchange, 200, fileJson(create(upload.metadata, upload.received.toByteArray()), null));
        } else {
            error(exchange, 400, "invalid", "Invalid upload type");
        }
    }

    private void download(HttpExchange exchange, Item item) throws IOException {
        byte[] content = item.content;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher matcher = range == null ? null : RANGE.matcher(range);
        if (matcher == null || !matcher.matches() || content.length == 0) {
            exchange.getResponseHeaders().set("Content-Type", item.mimeType);
            exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
            exchange.getResponseBody().write(content);
            return;
        }
        int first = Integer.parseInt(matcher.group(1));
        long last = matcher.group(2).isEmpty() ? content.length - 1 : Math.min(Long.parseLong(matcher.group(2)), content.length - 1);
        if (first >= content.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + content.length);
            exchange.sendResponseHeaders(416, -1);
            return;
        }
        int length = (int) (last - first + 1);
        exchange.getResponseHeaders().set("Content-Type", item.mimeType);
        exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + content.length);
        exchange.sendResponseHeaders(206, length);
        exchange.getResponseBody().write(content, first, length);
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

    /** Deletes a file, or a folder with everything in it. */
    private synchronized void delete(String id) {
        items.remove(id);
        for (Item child : children(id)) {
            delete(child.id);
        }
    }

    private static JsonObject fileJson(Item item, String fields) {
        List<String> wanted = DEFAULT_FIELDS;
        if (fields != null) {
            wanted = new ArrayList<>();
            for (String field : fields.split(",")) {
                wanted.add(field.trim());
            }
        }
        JsonObject json = new JsonObject();
        for (String field : wanted) {
            switch (field) {
                case "kind":
                    json.addProperty("kind", "drive#file");
                    break;
                case "id":
                    json.addProperty("id", item.id);
                    break;
                case "name":
                    json.addProperty("name", item.name);
                    break;
                case "mimeType":
                    json.addProperty("mimeType", item.mimeType);
                    break;
                case "size":
                    if (!FOLDER_MIME.equals(item.mimeType)) {
                        // Drive writes 64-bit numbers as strings.
                        json.addProperty("size", String.valueOf(item.content.length));
                    }
                    break;
                case "createdTime":
                case "modifiedTime":
                    json.addProperty(field, rfc3339(item.createdTime));
                    break;
                case "starred":
                    json.addProperty("starred", false);
                    break;
                case "parents":
                    JsonArray parents = new JsonArray();
                    item.parents.forEach(parents::add);
                    json.add("parents", parents);
                    break;
                default:
                    break;
            }
        }
        return json;
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private static String unescape(String quoted) {
        return quoted.replaceAll("\\\\(.)", "$1");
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
        return readAll(in);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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

    private static void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.add("errors", errors);
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        send(exchange, code, json);
    }

    /** Runs the stand-in alone and prints its root URL. */
    public static void main(String[] args) throws Exception {
        DriveStandIn standIn = new DriveStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Drive stand-in at " + standIn.rootUrl());
        Thread.currentThread().join();
    }
}
