package listeners;

/** Row callback of MixedAdapter's episode (mode 4) and channel (mode 5) lists: told which row was picked. */
public interface MixedListener {
    void onItemSelected(int position);
}
