package math;

/** Linear interpolation helpers. */
public final class MathUtils {
    /** start + (end - start) * fraction; the last argument is the value at fraction 1. */
    public static float lerp(float start, float end, float fraction, float atEnd) {
        return start + (end - start) * fraction;
    }

    /** base + weight * (next - previous): a step between two table entries. */
    public static float interpolate(float next, float previous, float weight, float base) {
        return base + weight * (next - previous);
    }
}
