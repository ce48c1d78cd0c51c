package storage;

import java.io.File;

/** File helpers for clearing the cache folders. */
public final class CacheUtils {
    /** Deletes everything inside dir (not dir itself). */
    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
