package store;

/** Stand-in for emoji2's MetadataRepo / WorkManager's Trackers: holds what it was made from. */
public class Repository {
    public final Object typeface;
    public final Object metadata;

    public Repository(Object typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
