package data;

import java.util.ArrayList;

/** The featured movies the movie dashboard rotates through, and the one shown. */
public final class AppState {
    public static ArrayList featuredMovies = new ArrayList();
    public static int featuredIndex = 0;

    private AppState() {
    }
}
