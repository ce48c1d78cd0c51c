package animation;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Stand-in for recyclerview's DefaultItemAnimator under a shrunk name. */
public class NoItemAnimator extends DefaultItemAnimator {
}
