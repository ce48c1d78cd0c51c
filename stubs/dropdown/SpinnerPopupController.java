package dropdown;

import android.widget.AutoCompleteTextView;

/** Stand-in for the material dropdown-menu end-icon delegate: tracks whether the popup shows. */
public class SpinnerPopupController extends SpinnerPopupBase {
    public AutoCompleteTextView popup;
    public boolean showing;

    public void setPopupShowing(boolean showing) {
        if (popupView != null) {
            popupView.setActivated(showing);
        }
    }
}
