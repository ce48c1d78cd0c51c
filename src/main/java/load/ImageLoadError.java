package load;

/** Why an image load failed (wraps Glide's error, which may be null). */
public class ImageLoadError extends Exception {
    public ImageLoadError(Throwable cause) {
        super(cause);
    }
}
