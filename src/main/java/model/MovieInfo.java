/*
 * Immutable holder for one movie's details, with the constructor taking the eleven values in field
 * order.
 */
package model;

/** Details of one movie from get_vod_info. */
public class MovieInfo {
    public final String tmdbId, name, movieImage, releaseDate, episodeRunTime, youtubeTrailer, director, cast, plot, genre, rating;

    /**
     * All arguments are positional strings, so swapping two, such as director and cast, still
     * compiles; callers must pass them in field order.
     */
    public MovieInfo(String tmdbId, String name, String movieImage, String releaseDate, String episodeRunTime,
                     String youtubeTrailer, String director, String cast, String plot, String genre, String rating) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.movieImage = movieImage;
        this.releaseDate = releaseDate;
        this.episodeRunTime = episodeRunTime;
        this.youtubeTrailer = youtubeTrailer;
        this.director = director;
        this.cast = cast;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
