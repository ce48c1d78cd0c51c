package app.models;

/** One saved login (users list): name, server url, credentials and type (xui, stream, playlist). */
public class LoginInfo {
    public String id;
    public String name;
    public String url;
    public String username;
    public String password;
    public String type;

    public LoginInfo(String id, String name, String url, String username, String password, String type) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.username = username;
        this.password = password;
        this.type = type;
    }
}
