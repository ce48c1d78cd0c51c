package O5;

/** Stand-in for the QR library's encoding exception: raised when a QR code cannot be made. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
