package model;

/** One saved server (DNS) entry: a display name and its url. */
public class ServerItem {
    public final String name;
    public final String url;

    public ServerItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
