/*
 * Opens one SQLite file at schema version 1 and keeps its writable handle in db for all queries.
 * Movie and channel tables are keyed by stream_id, and series tables by series_id, which idColumn
 * picks from the table-name suffix. Insert-style methods first delete rows with the same key and
 * then insert, so each key holds one row and a re-added item gets the newest id. Reads order by
 * id, descending for newest first or ascending for the order saved, and every null text column
 * reads back as an empty string.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.crypto.TextCodec;
import app.model.ContentItem;
import app.models.LoginInfo;
import model.DownloadItem;
import model.Movie;
import model.ServerItem;
import model.StreamInfo;
import tv.player.activity.DownloadService;

/** The app's SQLite store: favourites, recents, seek positions, downloads, server lists, saved users and single streams. */
public class AppDatabase extends SQLiteOpenHelper {
    public static final String NAME = "streambox.db";
    /**
     * Opened in the constructor, so building an AppDatabase creates or opens the file at once and
     * can run onCreate then.
     */
    public final SQLiteDatabase db;
    /**
     * Decodes the icon and video URLs stored in download_movie when getDownloads reads them.
     */
    public final TextCodec codec = new TextCodec();

    public AppDatabase(Context context) {
        super(context, NAME, null, 1);
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase d) {
        // IF NOT EXISTS lets onUpgrade rerun this method on an existing file without failing on
        // the tables already there.
        for (String table : new String[]{"fav_live", "recent_live", "fav_movie", "recent_movie"}) {
            d.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT,"
                    + " name TEXT, stream_icon TEXT, rating TEXT, category_id TEXT, added TEXT, url TEXT)");
        }
        for (String table : new String[]{"fav_series", "recent_series"}) {
            d.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, series_id TEXT,"
                    + " name TEXT, cover TEXT, rating TEXT)");
        }
        for (String table : new String[]{"movie_seek", "epi_seek"}) {
            d.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT,"
                    + " name TEXT, seek_position INTEGER)");
        }
        d.execSQL("CREATE TABLE IF NOT EXISTS download_movie (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT,"
                + " name TEXT, stream_icon TEXT, video_url TEXT, container TEXT, temp_name TEXT)");
        for (String table : new String[]{"tbl_dns_xui", "tbl_dns_stream"}) {
            d.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
        }
        d.execSQL("CREATE TABLE IF NOT EXISTS users (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT,"
                + " username TEXT, password TEXT, type TEXT)");
        d.execSQL("CREATE TABLE IF NOT EXISTS single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
        // Upgrading only adds missing tables. Tables that already exist keep their old columns.
        onCreate(d);
    }

    private static String idColumn(String table) {
        // For example, fav_series and recent_series give series_id, while fav_live, epi_seek or
        // any other name gives stream_id.
        return table.endsWith("_series") ? "series_id" : "stream_id";
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the query's projection lacks
        // the column.
        String value = c.getString(c.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }

    /** Whether the table holds the item with this id. */
    public Boolean exists(String table, String id) {
        // Only the id column is fetched, since just the match count matters.
        try (Cursor c = db.query(table, new String[]{"id"}, idColumn(table) + "=?", new String[]{id}, null, null, null)) {
            return c.getCount() > 0;
        }
    }

    /**
     * isSaved and getFavorite just call exists, and saveWithLimit just calls insert, with the same
     * arguments.
     */
    public Boolean isSaved(String table, String id) {
        return exists(table, id);
    }

    public Boolean getFavorite(String table, String id) {
        return exists(table, id);
    }

    public void saveWithLimit(String table, Object item, int limit) {
        insert(table, item, limit);
    }

    /** Adds a movie/channel (Movie) or a series (ContentItem), newest last; a positive limit keeps only that many rows. */
    public void insert(String table, Object item, int limit) {
        ContentValues values = new ContentValues();
        String id;
        // Any item that is not a ContentItem is cast to Movie, so another type throws
        // ClassCastException.
        if (item instanceof ContentItem) {
            ContentItem s = (ContentItem) item;
            id = s.seriesId;
            values.put("series_id", s.seriesId);
            values.put("name", s.name);
            values.put("cover", s.cover);
            values.put("rating", s.rating);
        } else {
            Movie m = (Movie) item;
            id = m.streamId;
            values.put("stream_id", m.streamId);
            // Stores title when name is empty, and posterUrl when icon is empty. Name and icon
            // must be non-null for isEmpty.
            values.put("name", m.name.isEmpty() ? m.title : m.name);
            values.put("stream_icon", m.icon.isEmpty() ? m.posterUrl : m.icon);
            values.put("rating", m.rating);
            values.put("category_id", m.categoryId);
            values.put("added", m.added);
            values.put("url", m.movieUrl);
        }
        // Deleting the old row first keeps one row per id. It also gives the re-added item a
        // higher id, so it reads back as newest.
        db.delete(table, idColumn(table) + "=?", new String[]{id});
        db.insert(table, null, values);
        // Keeps only the limit rows with the highest ids. For example, with a limit of 50 and 51
        // rows, the one with the lowest id, the oldest added, is deleted. A limit of 0 or less
        // keeps everything.
        if (limit > 0) {
            db.execSQL("DELETE FROM " + table + " WHERE id NOT IN (SELECT id FROM " + table + " ORDER BY id DESC LIMIT ?)",
                    new Object[]{limit});
        }
    }

    /** Movies or channels of a favourites/recents table, newest first unless reversed. */
    public ArrayList<Movie> getMovies(String table, boolean reverse) {
        ArrayList<Movie> list = new ArrayList<>();
        // A null projection reads every column. Ordering by id descending gives newest first, and
        // reverse turns that into oldest first.
        try (Cursor c = db.query(table, null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                Movie m = new Movie();
                m.streamId = text(c, "stream_id");
                m.name = text(c, "name");
                // title and posterUrl mirror name and icon, because the table stores only one of
                // each.
                m.title = m.name;
                m.icon = text(c, "stream_icon");
                m.posterUrl = m.icon;
                m.rating = text(c, "rating");
                m.categoryId = text(c, "category_id");
                m.added = text(c, "added");
                m.movieUrl = text(c, "url");
                list.add(m);
            }
        }
        if (reverse) {
            Collections.reverse(list);
        }
        return list;
    }

    /** Series of a favourites/recents table, newest first unless reversed. */
    public ArrayList<ContentItem> getSeries(String table, boolean reverse) {
        ArrayList<ContentItem> list = new ArrayList<>();
        try (Cursor c = db.query(table, null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                list.add(new ContentItem(text(c, "name"), text(c, "series_id"), text(c, "cover"), text(c, "rating")));
            }
        }
        if (reverse) {
            Collections.reverse(list);
        }
        return list;
    }

    private Cursor seek(String table, String id, String name) {
        // Matches on both stream id and name, so the same id saved under another name is a
        // separate position.
        return db.query(table, new String[]{"seek_position"}, "stream_id=? AND name=?", new String[]{id, name}, null, null, null);
    }

    public Boolean hasSeekPosition(String table, String id, String name) {
        try (Cursor c = seek(table, id, name)) {
            return c.getCount() > 0;
        }
    }

    /** The saved playback position in ms, 0 when none. */
    public long getSeekPosition(String table, String id, String name) {
        try (Cursor c = seek(table, id, name)) {
            // Reads the first match; saveSeekPosition keeps at most one row per id and name pair.
            return c.moveToFirst() ? c.getLong(0) : 0L;
        }
    }

    /** Forgets the saved position (the item was played to its end). */
    public void resetSeekPosition(String table, String id, String name) {
        db.delete(table, "stream_id=? AND name=?", new String[]{id, name});
    }

    /** Keeps the playback position in ms to resume from (one row per item). */
    public void saveSeekPosition(String table, String id, String name, long position) {
        // Delete then insert leaves exactly one row for this id and name.
        resetSeekPosition(table, id, name);
        ContentValues values = new ContentValues();
        values.put("stream_id", id);
        values.put("name", name);
        values.put("seek_position", position);
        db.insert(table, null, values);
    }

    /** Whether the movie is already downloaded with this container. */
    public Boolean hasRecord(String streamId, String container) {
        // A download is recorded per container, so one stream id in two containers counts as two
        // records.
        try (Cursor c = db.query("download_movie", new String[]{"id"}, "stream_id=? AND container=?",
                new String[]{streamId, container}, null, null, null)) {
            return c.getCount() > 0;
        }
    }

    public void removeDownload(String streamId, String container) {
        db.delete("download_movie", "stream_id=? AND container=?", new String[]{streamId, container});
    }

    public ArrayList<DownloadItem> getDownloads() {
        ArrayList<DownloadItem> list = new ArrayList<>();
        try (Cursor c = db.query("download_movie", null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.streamId = text(c, "stream_id");
                // Turns %27 in the stored name back into an apostrophe before deriving the file
                // name.
                item.title = text(c, "name").replace("%27", "'");
                // The name in the form DownloadService gives the file, which the downloads list looks for.
                item.name = DownloadService.fileStem(item.title);
                item.iconUrl = codec.decode(text(c, "stream_icon"));
                item.videoUrl = codec.decode(text(c, "video_url"));
                item.container = text(c, "container");
                item.tempName = text(c, "temp_name");
                list.add(item);
            }
        }
        return list;
    }

    /** Saved servers of a tbl_dns_* table. */
    public ArrayList<ServerItem> getAll(String table) {
        ArrayList<ServerItem> list = new ArrayList<>();
        // Ascending id, so servers come back in the order they were added.
        try (Cursor c = db.query(table, null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new ServerItem(text(c, "name"), text(c, "url")));
            }
        }
        return list;
    }

    public void addStream(StreamInfo stream) {
        ContentValues values = new ContentValues();
        values.put("name", stream.name);
        values.put("url", stream.url);
        db.insert("single_stream", null, values);
    }

    public ArrayList<StreamInfo> getSingleStreams() {
        ArrayList<StreamInfo> list = new ArrayList<>();
        try (Cursor c = db.query("single_stream", null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                // StreamInfo takes id, url, name in that order; the integer id is read as text.
                list.add(new StreamInfo(text(c, "id"), text(c, "url"), text(c, "name")));
            }
        }
        return list;
    }

    /** Saves an account (Xtream, XUI or playlist), replacing the one with the same url, username and type. */
    public void insertLogin(LoginInfo login) {
        // Removing the matching account first means re-saving updates its name and password and
        // moves it to the end of getUsers' ascending order.
        db.delete("users", "url=? AND username=? AND type=?", new String[]{login.url, login.username, login.type});
        ContentValues values = new ContentValues();
        values.put("name", login.name);
        values.put("url", login.url);
        values.put("username", login.username);
        values.put("password", login.password);
        values.put("type", login.type);
        db.insert("users", null, values);
    }

    public ArrayList<LoginInfo> getUsers() {
        ArrayList<LoginInfo> list = new ArrayList<>();
        // Ascending id gives accounts in the order they were saved.
        try (Cursor c = db.query("users", null, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new LoginInfo(text(c, "id"), text(c, "name"), text(c, "url"), text(c, "username"),
                        text(c, "password"), text(c, "type")));
            }
        }
        return list;
    }

    /** Forgets the favourites, recents and positions of the account being left. */
    public void clearAll() {
        // Covers the favourites, recents and seek tables only; servers, users, single streams and
        // downloads stay.
        for (String table : new String[]{"fav_live", "recent_live", "fav_movie", "recent_movie", "fav_series",
                "recent_series", "movie_seek", "epi_seek"}) {
            db.delete(table, null, null);
        }
    }
}
