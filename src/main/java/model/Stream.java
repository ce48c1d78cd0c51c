package model;

/** The playable file of a movie (from get_vod_info movie_data) and whether it is being downloaded. */
public class Stream {
    public final String streamId;
    public final String name;
    public final String containerExtension;
    public Boolean downloadActive = Boolean.FALSE;

    public Stream(String streamId, String name, String containerExtension) {
        this.streamId = streamId;
        this.name = name;
        this.containerExtension = containerExtension;
    }
}
