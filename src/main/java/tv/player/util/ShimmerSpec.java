/*
 * Plain holder of one shimmer effect's settings and their defaults: a partly transparent white
 * base under an opaque white highlight, a 1000 ms animation, full width and height ratios and a
 * 20-degree tilt. colors and positions are fixed four-slot arrays, so callers fill them in place
 * rather than replacing them.
 */
package tv.player.util;

/** Settings of one shimmer effect: colours, gradient shape and direction, sizes and animation timing. */
public class ShimmerSpec {
    public final int[] colors = new int[4];
    public final float[] positions = new float[4];
    public int baseColor = 0x4cffffff;
    public int highlightColor = 0xffffffff;
    public int shape = 0;
    public int direction = 0;
    public int fixedWidth = 0;
    public int fixedHeight = 0;
    public int repeatCount = -1;
    public int repeatMode = 1;
    public float widthRatio = 1f;
    public float heightRatio = 1f;
    public float intensity = 0f;
    public float dropoff = 0.5f;
    public float tilt = 20f;
    public boolean clipToChildren = true;
    public boolean autoStart = true;
    public boolean alphaShimmer = true;
    public boolean translucent;
    public long animationDuration = 1000L;
    public long repeatDelay;
    public long startDelay;
}
