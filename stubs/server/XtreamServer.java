package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Xtream-style IPTV panel the app talks to (player_api.php), and for the maker's
 * own endpoint (api.php, always refused). Serves, on loopback, answers computed from the catalogue
 * file beside it (stubs/server/catalog.json): the login, the live/VOD/series lists and infos, the
 * short EPG and the catch-up listing, an M3U playlist of the same catalogue, and one small silent
 * MP3 (or an HLS playlist of it) for every stream URL.
 */
public final class XtreamServer {

    private final JSONObject catalog;
    private HttpServer http;

    public XtreamServer(File catalogFile) throws IOException, JSONException {
        catalog = new JSONObject(new String(Files.readAllBytes(catalogFile.toPath()), StandardCharsets.UTF_8));
    }

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, ending in "/". */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            if (path.equals("/") || path.equals("/player_api.php")) {
                Object answer = api(p);
                send(ex, answer == null ? 401 : 200, "application/json", String.valueOf(answer == null ? "" : answer));
            } else if (path.equals("/get.php")) {
                if (user(p) == null) send(ex, 401, "text/plain", "");
                else send(ex, 200, "audio/x-mpegurl", m3u(p.get("username"), p.get("password")));
            } else if (path.endsWith("/api.php")) {
                send(ex, 403, "application/json", "");
            } else if (path.endsWith(".m3u8")) {
                // Every .m3u8 path gets this same playlist, whatever the stream or credentials,
                // with one segment of the silent MP3; its 5.2 s matches 200 frames of 1152 samples
                // at 44.1 kHz (200 × 1152 / 44100 ≈ 5.22).
                send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n"
                        + "#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:5.2,\n/segment.mp3\n#EXT-X-ENDLIST\n");
            } else if (path.split("/").length >= 4 || path.equals("/segment.mp3")) {
                ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
                byte[] body = silentMp3();
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream os = ex.getResponseBody()) { os.write(body); }
            } else {
                send(ex, 404, "text/plain", "");
            }
        } catch (JSONException e) {
            send(ex, 500, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private Object api(Map<String, String> p) throws JSONException {
        JSONObject user = user(p);
        if (user == null) {
            return p.containsKey("action") ? null : new JSONObject().put("user_info", new JSONObject().put("auth", 0));
        }
        String action = p.containsKey("action") ? p.get("action") : "";
        switch (action) {
            case "": return login(user);
            case "get_live_categories": return categories("live_categories");
            case "get_vod_categories": return categories("vod_categories");
            case "get_series_categories": return categories("series_categories");
            case "get_live_streams": return liveStreams(p.get("category_id"));
            case "get_vod_streams": return vodStreams(p.get("category_id"));
            case "get_series": return series(p.get("category_id"));
            case "get_vod_info": return vodInfo(p.get("vod_id"));
            case "get_series_info": return seriesInfo(p.get("series_id"));
            case "get_short_epg": return epg(p.get("stream_id"), false);
            case "get_simple_data_table": return epg(p.get("stream_id"), true);
            // An unknown action gets an empty array rather than an error.
            default: return new JSONArray();
        }
    }

    private JSONObject user(Map<String, String> p) throws JSONException {
        JSONArray users = catalog.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.getString("username").equals(p.get("username")) && u.getString("password").equals(p.get("password"))) {
                return u;
            }
        }
        return null;
    }

    private JSONObject login(JSONObject u) throws JSONException {
        JSONObject info = new JSONObject(u.toString());
        info.put("auth", 1).put("message", "Welcome")
                .put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
        // server_info names the loopback port for plain, HTTPS and RTMP alike, though only plain
        // HTTP is served.
        String port = String.valueOf(http.getAddress().getPort());
        JSONObject server = new JSONObject().put("url", "127.0.0.1").put("port", port).put("https_port", port)
                .put("server_protocol", "http").put("rtmp_port", port).put("timezone", "UTC")
                .put("timestamp_now", System.currentTimeMillis() / 1000)
                .put("time_now", time(System.currentTimeMillis()));
        return new JSONObject().put("user_info", info).put("server_info", server);
    }

    private JSONArray categories(String key) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray cats = catalog.getJSONArray(key);
        for (int i = 0; i < cats.length(); i++) {
            out.put(new JSONObject(cats.getJSONObject(i).toString()).put("parent_id", 0));
        }
        return out;
    }

    private JSONArray liveStreams(String categoryId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = catalog.getJSONArray("live_streams");
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (categoryId != null && !categoryId.equals(s.getString("category_id"))) continue;
            // Values a panel keeps per stream are fixed here: every live stream reports the same
            // added time and empty custom_sid and direct_source. num is the 1-based position in
            // the whole catalogue list, so a category filter that keeps rows 0 and 2 yields num 1
            // and 3.
            out.put(new JSONObject(s.toString()).put("num", i + 1).put("stream_type", s.optString("stream_type", "live"))
                    .put("stream_icon", baseUrl() + "logo/" + s.getInt("stream_id") + ".png")
                    .put("added", "1700000000").put("custom_sid", "").put("direct_source", ""));
        }
        return out;
    }

    private JSONArray vodStreams(String categoryId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = catalog.getJSONArray("vod_streams");
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (categoryId != null && !categoryId.equals(s.getString("category_id"))) continue;
            JSONObject row = new JSONObject(s.toString());
            row.remove("info");
            out.put(row.put("num", i + 1).put("stream_type", "movie")
                    .put("stream_icon", baseUrl() + "poster/" + s.getInt("stream_id") + ".png")
                    .put("rating_5based", s.getDouble("rating") / 2).put("custom_sid", "").put("direct_source", ""));
        }
        return out;
    }

    private JSONArray series(String categoryId) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = catalog.getJSONArray("series");
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (categoryId != null && !categoryId.equals(s.getString("category_id"))) continue;
            out.put(seriesInfoFields(s).put("num", i + 1).put("series_id", s.getInt("series_id"))
                    .put("category_id", s.getString("category_id")).put("last_modified", "1717000000"));
        }
        return out;
    }

    private JSONObject seriesInfoFields(JSONObject s) throws JSONException {
        String cover = baseUrl() + "cover/" + s.getInt("series_id") + ".png";
        JSONObject o = new JSONObject();
        for (String k : new String[] {"name", "plot", "cast", "director", "genre", "releaseDate", "rating", "youtube_trailer"}) {
            o.put(k, s.getString(k));
        }
        return o.put("cover", cover).put("backdrop_path", new JSONArray().put(cover))
                .put("rating_5based", s.getDouble("rating") / 2).put("episode_run_time", "45");
    }

    private JSONObject vodInfo(String vodId) throws JSONException {
        JSONArray all = catalog.getJSONArray("vod_streams");
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (String.valueOf(s.getInt("stream_id")).equals(vodId)) {
                JSONObject info = new JSONObject(s.getJSONObject("info").toString());
                info.put("name", s.getString("name")).put("rating", s.getString("rating"))
                        .put("movie_image", baseUrl() + "poster/" + vodId + ".png");
                JSONObject data = new JSONObject().put("stream_id", s.getInt("stream_id")).put("name", s.getString("name"))
                        .put("added", s.getString("added")).put("category_id", s.getString("category_id"))
                        .put("container_extension", s.getString("container_extension"));
                return new JSONObject().put("info", info).put("movie_data", data);
            }
        }
        return new JSONObject();
    }

    private JSONObject seriesInfo(String seriesId) throws JSONException {
        JSONArray all = catalog.getJSONArray("series");
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            if (!String.valueOf(s.getInt("series_id")).equals(seriesId)) continue;
            JSONArray seasons = new JSONArray();
            JSONObject episodes = new JSONObject();
            JSONArray src = s.getJSONArray("seasons");
            for (int k = 0; k < src.length(); k++) {
                JSONObject season = src.getJSONObject(k);
                int number = season.getInt("season_number");
                JSONArray titles = season.getJSONArray("episodes");
                JSONArray list = new JSONArray();
                for (int e = 0; e < titles.length(); e++) {
                    // Episode ids are derived rather than stored: series "7", season 2, third
                    // episode gives "723"; the stills, durations and plots are likewise made up
                    // from the title.
                    String id = seriesId + number + (e + 1);
                    list.put(new JSONObject().put("id", id).put("episode_num", e + 1).put("season", number)
                            .put("title", titles.getString(e)).put("container_extension", "mp4")
                            .put("info", new JSONObject().put("movie_image", baseUrl() + "still/" + id + ".png")
                                    .put("duration", "00:45:00").put("plot", titles.getString(e) + ".")));
                }
                episodes.put(String.valueOf(number), list);
                seasons.put(new JSONObject().put("season_number", number).put("name", "Season " + number)
                        .put("episode_count", titles.length()).put("cover", baseUrl() + "cover/" + seriesId + ".png"));
            }
            return new JSONObject().put("seasons", seasons).put("info", seriesInfoFields(s)).put("episodes", episodes);
        }
        return new JSONObject();
    }

    /** Hour-long programmes around now: the short EPG (now and next) or the day's table with archive flags. */
    private JSONObject epg(String streamId, boolean table) throws JSONException {
        JSONObject channel = null;
        JSONArray all = catalog.getJSONArray("live_streams");
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("stream_id")).equals(streamId)) channel = all.getJSONObject(i);
        }
        JSONArray listings = new JSONArray();
        if (channel != null) {
            JSONArray shows = catalog.getJSONArray("epg");
            long hour = 3600_000L;
            long now = System.currentTimeMillis();
            // Programmes follow no schedule: slots start on whole hours of epoch time and cycle
            // through the catalogue's epg entries. At 14:20 UTC the short EPG gives 14:00 and
            // 15:00, and the table gives 11:00 to 15:00, with has_archive set only on the 11:00 to
            // 13:00 slots and only when the channel's tv_archive is 1.
            long first = (now / hour - (table ? 3 : 0)) * hour;
            int archive = channel.getInt("tv_archive");
            for (int i = 0; i < (table ? 5 : 2); i++) {
                long start = first + i * hour;
                JSONObject show = shows.getJSONObject(i % shows.length());
                JSONObject row = new JSONObject().put("id", streamId + i).put("epg_id", channel.getString("epg_channel_id"))
                        .put("title", show.getString("title")).put("description", show.getString("description"))
                        .put("lang", "en").put("channel_id", channel.getString("epg_channel_id"))
                        .put("start", time(start)).put("end", time(start + hour))
                        .put("start_timestamp", String.valueOf(start / 1000))
                        .put("stop_timestamp", String.valueOf((start + hour) / 1000));
                if (table) {
                    row.put("now_playing", start <= now && now < start + hour ? 1 : 0)
                            .put("has_archive", archive == 1 && start + hour <= now ? 1 : 0);
                }
                listings.put(row);
            }
        }
        return new JSONObject().put("epg_listings", listings);
    }

    private String m3u(String user, String pass) throws JSONException {
        StringBuilder sb = new StringBuilder("#EXTM3U\n");
        entries(sb, "live_streams", "live_categories", "live/" + user + "/" + pass + "/", null);
        entries(sb, "vod_streams", "vod_categories", "movie/" + user + "/" + pass + "/", "container_extension");
        return sb.toString();
    }

    private void entries(StringBuilder sb, String key, String catKey, String prefix, String extKey) throws JSONException {
        Map<String, String> names = new HashMap<>();
        JSONArray cats = catalog.getJSONArray(catKey);
        for (int i = 0; i < cats.length(); i++) {
            names.put(cats.getJSONObject(i).getString("category_id"), cats.getJSONObject(i).getString("category_name"));
        }
        JSONArray all = catalog.getJSONArray(key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject s = all.getJSONObject(i);
            String id = String.valueOf(s.getInt("stream_id"));
            sb.append("#EXTINF:-1 tvg-id=\"").append(id).append("\" tvg-name=\"").append(s.getString("name"))
                    .append("\" tvg-logo=\"").append(baseUrl()).append("logo/").append(id).append(".png\" group-title=\"")
                    .append(names.get(s.getString("category_id"))).append("\",").append(s.getString("name")).append('\n')
                    .append(baseUrl()).append(prefix).append(id).append('.')
                    .append(extKey == null ? "ts" : s.getString(extKey)).append('\n');
        }
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            parse(body.toString("UTF-8"), p);
        }
        return p;
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return f.format(new Date(millis));
    }

    /** About five seconds of silence: MPEG-1 layer III frames (128 kbit/s, 44.1 kHz, mono) with empty audio data. */
    private static byte[] silentMp3() {
        // Each frame is 417 bytes, 144 × 128000 / 44100 rounded down with no padding bit; only its
        // four header bytes are set.
        byte[] out = new byte[200 * 417];
        for (int i = 0; i < out.length; i += 417) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB;
            out[i + 2] = (byte) 0x90;
            out[i + 3] = (byte) 0xC0;
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body.length > 0) os.write(body);
        }
    }

    /** Runs the stand-in until stopped: {@code java server.XtreamServer [port]}. */
    public static void main(String[] args) throws Exception {
        XtreamServer server = new XtreamServer(new File("stubs/server/catalog.json"));
        System.out.println("Xtream stand-in at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
