/*
 * Blurs a bitmap in two steps: it first scales the bitmap down, which is cheap and already softens
 * it, and then runs a box blur over the small copy. The blur is one horizontal pass from the
 * pixels into a scratch array, then one vertical pass back into the pixels, so each output pixel
 * averages a square of about (2·radius+1)² neighbours.
 */
package tv.player.util.view;

import android.graphics.Bitmap;

/** Blurs a bitmap for backdrops (scaled copy, then a box blur of the given radius). */
public final class BlurImage {
    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        // Each side is kept at least 1 pixel, so a tiny scale cannot make an empty bitmap; for
        // example, 1920×1080 at scale 0.1 gives 192×108.
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false).copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        boxPass(pixels, out, width, height, radius, true);
        boxPass(out, pixels, width, height, radius, false);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each row (horizontal) or column (vertical) over a running window from i−radius to
     * i+radius, cut off at the edges, and adds or drops one pixel per step. With radius 2 and
     * length 5, the window holds pixels 0..2 at i=0 (n=3) and 0..4 at i=2 (n=5), then 1..4 at i=3
     * (n=4). Dividing by n keeps edge pixels from being darkened.
     */
    private static void boxPass(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            for (int k = 0; k < Math.min(length, radius); k++) {
                int p = in[horizontal ? line * width + k : k * width + line];
                // Alpha is read with >>> so that its top bit does not sign-extend into a negative
                // sum.
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF; n++;
            }
            for (int i = 0; i < length; i++) {
                int add = i + radius;
                if (add < length) {
                    int p = in[horizontal ? line * width + add : add * width + line];
                    a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF; n++;
                }
                int drop = i - radius - 1;
                if (drop >= 0) {
                    int p = in[horizontal ? line * width + drop : drop * width + line];
                    a -= p >>> 24; r -= (p >> 16) & 0xFF; g -= (p >> 8) & 0xFF; b -= p & 0xFF; n--;
                }
                out[horizontal ? line * width + i : i * width + line] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
