package items;

import app.model.ActionItem;

/** One entry of the source chooser (title, icon, badge), as the chooser screen builds it. */
public class MediaSessionHelper extends ActionItem {

    public MediaSessionHelper(String title, int iconRes, Boolean visible) {
        super(title, iconRes, visible);
    }
}
