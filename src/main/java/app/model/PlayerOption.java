package app.model;

/** A titled choice of the source chooser; the click handler matches the title against the option strings. */
public class PlayerOption {
    public final String title;

    public PlayerOption(String title) {
        this.title = title;
    }
}
