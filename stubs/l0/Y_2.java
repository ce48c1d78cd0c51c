package l0;

/** Stand-in for a media3 callback argument type under its shrunk name; only unused handlers name it. */
public class Y_2 {
}
