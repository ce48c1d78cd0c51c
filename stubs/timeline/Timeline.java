package timeline;

/** Stand-in for an empty media3-session default that the single-URL player's session set-up reads and never uses. */
public class Timeline {
}
