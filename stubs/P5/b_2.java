package P5;

/** Stand-in for the QR library's bit matrix: C columns by D rows of dark (true) or light modules; never filled here. */
public final class b_2 {
    public int C;
    public int D;

    public boolean a(int x, int y) {
        return false;
    }
}
