package G7;

/** The trailer's web player as the play/pause button sees it. */
public interface a_2 {
}
