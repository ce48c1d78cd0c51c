package loading;

/** Stand-in for a Glide loader's data opener (type only). */
public interface DataOpener {
}
