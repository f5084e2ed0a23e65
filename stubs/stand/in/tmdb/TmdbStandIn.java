/*
 * Stand-in for two outside web APIs that cannot be reached here: TMDB's API v3
 * (https://api.themoviedb.org/3/, the paths MovieService declares) and TheTVDB's episode query
 * (https://api.thetvdb.com/series/{id}/episodes/query, used by ui.tvshowslist.tvdb.TvDb), and for
 * their image servers (TMDB's https://image.tmdb.org/t/p/<size>/<file>, TheTVDB's
 * https://www.thetvdb.com/banners/<file>): each image is a small PNG of one solid colour computed
 * from its file name, so different titles show different colours.
 * A loopback HTTP server computing its answers from the made-up catalogue.json beside this file.
 */
package stand.in.tmdb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * TMDB under /3/ (popular, top_rated, discover, search, details with append_to_response, seasons;
 * 20 results a page) and TheTVDB under /tvdb/; images under /t/p/ and /banners/. Requests to /3/
 * need an api_key parameter, as TMDB's do. failNext(n) makes the next n API requests answer 500;
 * dropNext(n) cuts the next n answers off in the middle, so the client sees an IOException.
 */
public final class TmdbStandIn {
    private static final int PAGE_SIZE = 20;

    private final Map<String, Map<Long, JsonObject>> titles = new HashMap<>();
    private final Map<Integer, String> genreNames = new HashMap<>();
    private final AtomicInteger failures = new AtomicInteger();
    private final AtomicInteger drops = new AtomicInteger();
    private final HttpServer server;

    private TmdbStandIn(int port) throws IOException {
        JsonObject catalogue;
        try (Reader in = new InputStreamReader(TmdbStandIn.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(in).getAsJsonObject();
        }
        for (JsonElement g : catalogue.getAsJsonArray("genres")) {
            genreNames.put(g.getAsJsonObject().get("id").getAsInt(), g.getAsJsonObject().get("name").getAsString());
        }
        for (String kind : new String[]{"movie", "tv"}) {
            Map<Long, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement e : catalogue.getAsJsonArray(kind.equals("movie") ? "movies" : "tv")) {
                byId.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
            }
            titles.put(kind, byId);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "tmdb-stand-in");
            t.setDaemon(true);
            return t;
        }));
    }

    /** Starts a server on 127.0.0.1 at the given port (0: any free port). Its threads are daemons. */
    public static TmdbStandIn start(int port) throws IOException {
        TmdbStandIn standIn = new TmdbStandIn(port);
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread starter = new Thread(standIn.server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return standIn;
    }

    /** TMDB's base URL, e.g. http://127.0.0.1:41234/3/ */
    public String tmdbUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/3/";
    }

    /** TheTVDB's base URL, e.g. http://127.0.0.1:41234/tvdb/ */
    public String tvdbUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tvdb/";
    }

    /** TMDB's image base URL, e.g. http://127.0.0.1:41234/t/p/ */
    public String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/t/p/";
    }

    /** TheTVDB's image base URL, e.g. http://127.0.0.1:41234/banners/ */
    public String tvdbImageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/banners/";
    }

    /** The next n API requests answer 500; 0 ends it. */
    public void failNext(int n) {
        failures.set(n);
    }

    /** The next n answers are cut off mid-body (an IOException for the client); 0 ends it. */
    public void dropNext(int n) {
        drops.set(n);
    }

    public static void main(String[] args) throws Exception {
        TmdbStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("movies.api.url=" + standIn.tmdbUrl());
        System.out.println("tvdb.api.url=" + standIn.tvdbUrl());
        System.out.println("movies.image.url=" + standIn.imageUrl());
        System.out.println("tvdb.image.url=" + standIn.tvdbImageUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/t/p/") || path.startsWith("/banners/")) {
            // Images are never failed or cut off: failNext/dropNext count API requests only.
            send(exchange, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
            return;
        }
        Answer answer;
        if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            answer = new Answer(500, tmdbError(11, "Internal error: Something went wrong, contact TMDb."));
        } else {
            try {
                answer = route(path, query(exchange.getRequestURI().getRawQuery()));
            } catch (RuntimeException e) {
                answer = new Answer(500, tmdbError(11, "Internal error: " + e));
            }
        }
        byte[] bytes = answer.body.toString().getBytes(StandardCharsets.UTF_8);
        if (drops.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            // Cut off mid-body: the client's JSON reader meets the end of input (an IOException).
            // A closed connection would not do: OkHttp quietly retries those on a new connection.
            bytes = Arrays.copyOf(bytes, bytes.length / 2);
        }
        send(exchange, answer.status, "application/json;charset=utf-8", bytes);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 40x60 PNG of one solid colour, its hue computed from the file name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.8f));
        g.fillRect(0, 0, 40, 60);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private Answer route(String path, Map<String, String> query) {
        if (path.startsWith("/3/")) {
            return tmdb(path.substring(3).split("/"), query);
        }
        if (path.startsWith("/tvdb/")) {
            return tvdb(path.substring(6).split("/"), query);
        }
        return notFound();
    }

    private static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    // ---- TMDB

    private Answer tmdb(String[] p, Map<String, String> q) {
        // Any non-empty api_key passes here, whereas TMDB answers an unknown key with this 401. A
        // Bearer token in the Authorization header, which TMDB also accepts for v3, is never read,
        // so a request carrying only that token gets 401.
        if (q.getOrDefault("api_key", "").isEmpty()) {
            return new Answer(401, tmdbError(7, "Invalid API key: You must be granted a valid key."));
        }
        if (p.length == 2 && titles.containsKey(p[0])) {
            List<JsonObject> all = new ArrayList<>(titles.get(p[0]).values());
            if (p[1].equals("popular")) {
                return page(p[0], sorted(all, "popularity"), q);
            }
            if (p[1].equals("top_rated")) {
                return page(p[0], sorted(all, "vote_average"), q);
            }
            return details(p[0], p[1], q);
        }
        if (p.length == 2 && p[0].equals("discover") && titles.containsKey(p[1])) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : titles.get(p[1]).values()) {
                // Without with_genres the default "" splits into one empty part, which fails to
                // parse and matches no genre, so every title is rejected and discover answers an
                // empty page. TMDB's discover without that filter lists all titles.
                if (hasGenres(t, q.getOrDefault("with_genres", ""))) {
                    found.add(t);
                }
            }
            return page(p[1], sorted(found, "popularity"), q);
        }
        if (p.length == 2 && p[0].equals("search") && titles.containsKey(p[1])) {
            String words = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : titles.get(p[1]).values()) {
                if (!words.isEmpty() && title(t).toLowerCase(Locale.ROOT).contains(words)) {
                    found.add(t);
                }
            }
            return page(p[1], sorted(found, "popularity"), q);
        }
        if (p.length == 4 && p[0].equals("tv") && p[2].equals("season")) {
            JsonObject show = find("tv", p[1]);
            JsonObject season = show == null ? null : season(show, p[3]);
            if (season == null) {
                return notFound();
            }
            JsonObject body = seasonSummary(show, season);
            body.remove("episode_count");
            body.addProperty("_id", "5a" + body.get("id").getAsString());
            JsonArray episodes = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject().deepCopy();
                long id = episodeId(show, season, episode);
                episode.addProperty("id", id);
                episode.addProperty("season_number", season.get("season_number").getAsInt());
                episode.addProperty("still_path", "/e" + id + ".jpg");
                episodes.add(episode);
            }
            body.add("episodes", episodes);
            return new Answer(200, body);
        }
        return notFound();
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String field) {
        // Highest first; ties by vote count, then id, so pages never overlap.
        list.sort(Comparator.<JsonObject>comparingDouble(t -> -t.get(field).getAsDouble())
                .thenComparingInt(t -> -t.get("vote_count").getAsInt())
                .thenComparingLong(t -> t.get("id").getAsLong()));
        return list;
    }

    /** with_genres as TMDB reads it: "28,12" needs both, "28|12" either. */
    private static boolean hasGenres(JsonObject title, String withGenres) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement g : title.getAsJsonArray("genre_ids")) {
            ids.add(g.getAsInt());
        }
        for (String all : withGenres.split(",")) {
            boolean any = false;
            for (String one : all.split("\\|")) {
                try {
                    any |= ids.contains(Integer.parseInt(one.trim()));
                } catch (NumberFormatException e) {
                    // not a genre id: matches nothing
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private Answer page(String kind, List<JsonObject> list, Map<String, String> q) {
        int page;
        try {
            page = Integer.parseInt(q.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || page > 500) {
            return new Answer(400, tmdbError(22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer."));
        }
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            results.add(listItem(kind, list.get(i)));
        }
        JsonObject body = new JsonObject();
        body.addProperty("page", page);
        body.add("results", results);
        body.addProperty("total_pages", Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        body.addProperty("total_results", list.size());
        return new Answer(200, body);
    }

    /** A title as TMDB lists it: the catalogue's plain fields plus the derived image paths. */
    private static JsonObject listItem(String kind, JsonObject t) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            if (!e.getValue().isJsonArray() || e.getKey().equals("genre_ids")) {
                item.add(e.getKey(), e.getValue());
            }
        }
        item.remove("tvdb_id");
        String letter = kind.equals("movie") ? "m" : "t";
        item.addProperty("poster_path", "/" + letter + t.get("id").getAsLong() + "p.jpg");
        item.addProperty("backdrop_path", "/" + letter + t.get("id").getAsLong() + "b.jpg");
        if (kind.equals("movie")) {
            item.addProperty("original_title", t.get("title").getAsString());
            item.addProperty("adult", false);
            item.addProperty("video", false);
        } else {
            item.addProperty("original_name", t.get("name").getAsString());
        }
        return item;
    }

    /**
     * Parameters other than append_to_response, such as language, are ignored, whereas TMDB uses
     * language to translate titles and overviews.
     */
    private Answer details(String kind, String idText, Map<String, String> q) {
        JsonObject t = find(kind, idText);
        if (t == null) {
            return notFound();
        }
        long id = t.get("id").getAsLong();
        JsonObject body = listItem(kind, t);
        body.remove("genre_ids");
        JsonArray genres = new JsonArray();
        for (JsonElement g : t.getAsJsonArray("genre_ids")) {
            JsonObject genre = new JsonObject();
            genre.addProperty("id", g.getAsInt());
            genre.addProperty("name", genreNames.get(g.getAsInt()));
            genres.add(genre);
        }
        body.add("genres", genres);
        if (kind.equals("tv")) {
            JsonArray seasons = new JsonArray();
            int episodes = 0;
            String lastAired = null;
            for (JsonElement s : t.getAsJsonArray("seasons")) {
                JsonObject summary = seasonSummary(t, s.getAsJsonObject());
                episodes += summary.get("episode_count").getAsInt();
                JsonArray list = s.getAsJsonObject().getAsJsonArray("episodes");
                lastAired = list.get(list.size() - 1).getAsJsonObject().get("air_date").getAsString();
                seasons.add(summary);
            }
            body.add("seasons", seasons);
            body.addProperty("number_of_seasons", seasons.size());
            body.addProperty("number_of_episodes", episodes);
            body.addProperty("last_air_date", lastAired);
        }
        for (String part : q.getOrDefault("append_to_response", "").split(",")) {
            if (part.equals("videos")) {
                JsonArray results = new JsonArray();
                JsonArray videos = t.getAsJsonArray("videos");
                for (int i = 0; i < videos.size(); i++) {
                    JsonObject video = videos.get(i).getAsJsonObject().deepCopy();
                    video.addProperty("id", "v" + id + "x" + i);
                    video.addProperty("key", "sv" + id + "x" + i);
                    video.addProperty("site", "YouTube");
                    video.addProperty("size", 1080);
                    video.addProperty("iso_639_1", "en");
                    results.add(video);
                }
                body.add("videos", withId(id, "results", results));
            } else if (part.equals("credits")) {
                JsonArray cast = new JsonArray();
                JsonArray people = t.getAsJsonArray("cast");
                for (int i = 0; i < people.size(); i++) {
                    JsonObject person = people.get(i).getAsJsonObject().deepCopy();
                    person.addProperty("id", id * 10 + i);
                    person.addProperty("profile_path", "/p" + id + i + ".jpg");
                    person.addProperty("order", i);
                    cast.add(person);
                }
                JsonObject credits = withId(id, "cast", cast);
                // Crew is always an empty list in this stub, whereas TMDB's credits list the crew.
                credits.add("crew", new JsonArray());
                body.add("credits", credits);
            } else if (part.equals("reviews")) {
                JsonArray results = new JsonArray();
                JsonArray reviews = t.getAsJsonArray("reviews");
                for (int i = 0; i < reviews.size(); i++) {
                    JsonObject review = reviews.get(i).getAsJsonObject().deepCopy();
                    review.addProperty("id", "r" + id + "x" + i);
                    results.add(review);
                }
                JsonObject page = withId(id, "results", results);
                page.addProperty("page", 1);
                page.addProperty("total_pages", 1);
                page.addProperty("total_results", results.size());
                body.add("reviews", page);
            } else if (part.equals("similar")) {
                List<JsonObject> similar = new ArrayList<>();
                for (JsonElement s : t.getAsJsonArray("similar")) {
                    similar.add(titles.get(kind).get(s.getAsLong()));
                }
                body.add("similar", page(kind, similar, new HashMap<>()).body);
            } else if (part.equals("external_ids")) {
                JsonObject ids = new JsonObject();
                ids.addProperty("id", id);
                // imdb_id is built from the TMDB id, so id 603 gives tt0000603, whereas TMDB
                // returns the title's real IMDb id.
                ids.addProperty("imdb_id", String.format(Locale.ROOT, "tt%07d", id));
                if (t.has("tvdb_id")) {
                    ids.add("tvdb_id", t.get("tvdb_id"));
                }
                body.add("external_ids", ids);
            }
        }
        return new Answer(200, body);
    }

    private static JsonObject withId(long id, String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add(key, list);
        return o;
    }

    private static JsonObject seasonSummary(JsonObject show, JsonObject season) {
        long id = show.get("id").getAsLong() * 10 + season.get("season_number").getAsInt();
        JsonArray episodes = season.getAsJsonArray("episodes");
        JsonObject summary = new JsonObject();
        summary.addProperty("id", id);
        summary.add("season_number", season.get("season_number"));
        summary.add("name", season.get("name"));
        summary.addProperty("overview", "");
        summary.add("air_date", episodes.get(0).getAsJsonObject().get("air_date"));
        summary.addProperty("poster_path", "/s" + id + ".jpg");
        summary.addProperty("episode_count", episodes.size());
        return summary;
    }

    private static JsonObject season(JsonObject show, String number) {
        for (JsonElement s : show.getAsJsonArray("seasons")) {
            if (s.getAsJsonObject().get("season_number").getAsString().equals(number)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static long episodeId(JsonObject show, JsonObject season, JsonObject episode) {
        return show.get("id").getAsLong() * 1000 + season.get("season_number").getAsInt() * 100
                + episode.get("episode_number").getAsInt();
    }

    private JsonObject find(String kind, String idText) {
        try {
            return titles.get(kind).get(Long.parseLong(idText));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String title(JsonObject t) {
        return (t.has("title") ? t.get("title") : t.get("name")).getAsString();
    }

    private static Answer notFound() {
        return new Answer(404, tmdbError(34, "The resource you requested could not be found."));
    }

    private static JsonObject tmdbError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("success", false);
        error.addProperty("status_code", code);
        error.addProperty("status_message", message);
        return error;
    }

    // ---- TheTVDB v2: series/{tvdbId}/episodes/query?airedSeason=n

    private Answer tvdb(String[] p, Map<String, String> q) {
        // No login token is needed here, whereas TheTVDB's v2 API answers 401 to a request without
        // a JWT from its /login in the Authorization header.
        if (p.length != 4 || !p[0].equals("series") || !p[2].equals("episodes") || !p[3].equals("query")) {
            return new Answer(404, tvdbError("Not Found"));
        }
        JsonObject show = null;
        for (JsonObject t : titles.get("tv").values()) {
            if (t.get("tvdb_id").getAsString().equals(p[1])) {
                show = t;
            }
        }
        if (show == null) {
            return new Answer(404, tvdbError("ID: " + p[1] + " not found"));
        }
        String wanted = q.get("airedSeason");
        JsonArray data = new JsonArray();
        for (JsonElement s : show.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            if (wanted != null && !season.get("season_number").getAsString().equals(wanted.trim())) {
                continue;
            }
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject();
                long id = episodeId(show, season, episode);
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.add("airedSeason", season.get("season_number"));
                item.add("airedEpisodeNumber", episode.get("episode_number"));
                item.add("episodeName", episode.get("name"));
                item.add("firstAired", episode.get("air_date"));
                item.add("overview", episode.get("overview"));
                item.addProperty("filename", "episodes/" + p[1] + "/" + id + ".jpg");
                data.add(item);
            }
        }
        if (data.size() == 0) {
            return new Answer(404, tvdbError("No results for your query: map[AiredSeason:" + wanted + "]"));
        }
        // All matching episodes come back in one page, with first and last both 1, whereas TheTVDB
        // splits episode queries into pages of 100.
        JsonObject links = new JsonObject();
        links.addProperty("first", 1);
        links.addProperty("last", 1);
        links.add("next", null);
        links.add("prev", null);
        JsonObject body = new JsonObject();
        body.add("links", links);
        body.add("data", data);
        return new Answer(200, body);
    }

    private static JsonObject tvdbError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("Error", message);
        return error;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                q.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
