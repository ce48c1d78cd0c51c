package q2;

/** Stand-in for Glide's GIF header parser: b is its data buffer, c its header. */
public final class c_2 {
    public Object b;
    public Object c;
}
