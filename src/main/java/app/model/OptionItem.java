package app.model;

/** One choice of an option dialog: its label and the value it stands for. */
public class OptionItem {
    public String title;
    public int value;

    public OptionItem(String title, int value) {
        this.title = title;
        this.value = value;
    }
}
