package model;

/** One local video from MediaStore: its title and file path. */
public class VideoItem {
    public String title = "";
    public String path = "";
}
