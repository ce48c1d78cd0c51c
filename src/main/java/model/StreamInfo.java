package model;

/** One single stream added by URL (table single_stream): id, url and name. */
public class StreamInfo {
    public final String id;
    public final String url;
    public final String name;

    public StreamInfo(String id, String url, String name) {
        this.id = id;
        this.url = url;
        this.name = name;
    }
}
