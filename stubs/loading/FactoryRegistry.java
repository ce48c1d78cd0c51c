package loading;

/** Stand-in for Glide's MultiModelLoaderFactory (type only). */
public class FactoryRegistry {
}
