package snow;

/** Stand-in for the snowfall library's flake: a position and speed; an inactive flake is not recycled at the bottom. */
public final class SnowParticle {
    public float x, y, speed, radius;
    public boolean active = true;
}
