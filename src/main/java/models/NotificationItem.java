package models;

/** One message of the notifications screen: its title and its HTML contents. */
public class NotificationItem {
    public final String title;
    public final String contents;

    public NotificationItem(String title, String contents) {
        this.title = title;
        this.contents = contents;
    }
}
