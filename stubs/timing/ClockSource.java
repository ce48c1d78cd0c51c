package timing;

/** Stand-in for the Play services Clock. */
public class ClockSource {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
