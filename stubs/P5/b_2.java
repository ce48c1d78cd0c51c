package P5;

import com.google.zxing.common.BitMatrix;

/** Stand-in for the QR library's bit matrix under its shrunk names: C columns by D rows, a(x, y) dark; hands on to ZXing's BitMatrix. */
public final class b_2 {
    public final int C;
    public final int D;
    private final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.C = matrix.getWidth();
        this.D = matrix.getHeight();
    }

    public boolean a(int x, int y) {
        return matrix.get(x, y);
    }
}
