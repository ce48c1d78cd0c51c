package app.model;

/** A chooser row as the list adapter draws it: title, left icon and whether the trailing badge shows. */
public class ActionItem extends PlayerOption {
    public final int iconRes;
    public final Boolean visible;

    public ActionItem(String title, int iconRes, Boolean visible) {
        super(title);
        this.iconRes = iconRes;
        this.visible = visible;
    }
}
