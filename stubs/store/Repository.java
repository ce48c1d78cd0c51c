package store;

/** Stand-in for emoji2's MetadataRepo / WorkManager's Trackers (type only). */
public class Repository {
    public Repository(Object typeface, Object metadata) {
    }
}
