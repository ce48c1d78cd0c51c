package dropdown;

import android.view.View;

/** Stand-in for the material end-icon delegate base: holds the end-icon view. */
public class SpinnerPopupBase {
    public View popupView;
}
