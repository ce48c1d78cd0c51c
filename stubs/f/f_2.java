package f;

/** Stand-in for the media3 RendererCapabilities.create(format, adaptive, tunneling, hardware) flags. */
public final class f_2 {
    public static int b(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareSupport) {
        return androidx.media3.exoplayer.RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, hardwareSupport);
    }
}
