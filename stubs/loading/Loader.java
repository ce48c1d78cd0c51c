package loading;

/** Stand-in for Glide's ModelLoader (type only). */
public interface Loader {
}
