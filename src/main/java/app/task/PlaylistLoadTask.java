/*
 * Reads an M3U playlist line by line in the background and builds one Movie per channel. The
 * source is the given content Uri when present, otherwise the HTTP url. In both cases the text is
 * decoded as UTF-8 and parsed by pairing each #EXTINF line with the next plain line. onPostExecute
 * reports "1" or "0", the error message and the channels collected.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.TaggedListener;
import model.Movie;

/** Reads an M3U playlist from a URL or a chosen file off the main thread and hands its channels to the listener. */
public final class PlaylistLoadTask extends AsyncTask<String, String, String> {
    /**
     * Attribute values are read between double quotes. When an attribute is missing, find returns
     * "".
     */
    private static final Pattern LOGO = Pattern.compile("tvg-logo=\"([^\"]*)\"");
    private static final Pattern GROUP = Pattern.compile("group-title=\"([^\"]*)\"");
    /** The title: all after the first comma that stands outside the quoted attribute values. */
    private static final Pattern TITLE = Pattern.compile("^#EXTINF(?:[^\",]|\"[^\"]*\")*,(.*)$");

    private final Context context;
    private final String url;
    private final Uri file;
    private final TaggedListener listener;
    private final ArrayList<Movie> channels = new ArrayList<>();
    private String message = "";

    public PlaylistLoadTask(Context context, String url, Uri file, TaggedListener listener) {
        // The application context is stored, so this field holds no reference to the calling
        // screen.
        this.context = context.getApplicationContext();
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onLoading();
    }

    @Override
    protected String doInBackground(String... strings) {
        HttpURLConnection connection = null;
        try {
            InputStream in;
            // A chosen file takes precedence over the url. In that case connection stays null, so
            // the finally block only disconnects on the HTTP path.
            if (file != null) {
                in = context.getContentResolver().openInputStream(file);
            } else {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                in = connection.getInputStream();
            }
            // try-with-resources closes the reader, and with it the source stream, even when
            // parsing throws.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                parse(reader);
            }
            return "1";
        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null".
            message = String.valueOf(e.getMessage());
            return "0";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void parse(BufferedReader reader) throws java.io.IOException {
        Movie pending = null;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // Each #EXTINF line starts a new pending channel. An earlier one not yet matched to a
            // url is dropped.
            if (line.startsWith("#EXTINF")) {
                pending = new Movie();
                // For #EXTINF:-1 tvg-logo="a,b" group-title="News",Channel One the title is
                // "Channel One", because the comma inside the quotes is skipped.
                pending.title = find(TITLE, line).trim();
                pending.name = pending.title;
                pending.icon = find(LOGO, line);
                pending.categoryId = find(GROUP, line);
            } else if (!line.isEmpty() && !line.startsWith("#") && pending != null) {
                pending.movieUrl = line;
                // The url also serves as the stream id, since the playlist gives no separate id.
                pending.streamId = line;
                channels.add(pending);
                pending = null;
            }
        }
    }

    private static String find(Pattern pattern, String line) {
        Matcher m = pattern.matcher(line);
        return m.find() ? m.group(1) : "";
    }

    @Override
    protected void onPostExecute(String status) {
        listener.onPlaylistLoaded(status, message, channels);
    }
}
