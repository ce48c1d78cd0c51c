package L1;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Stand-in for recyclerview's DefaultItemAnimator under a shrunk name. */
public class i_2 extends DefaultItemAnimator {
}
