package model;

/** One movie download: the row of table download_movie plus its progress. */
public class DownloadItem {
    public String streamId = "";
    public String name = "";
    public String title = "";
    public String url = "";
    public String videoUrl = "";
    public String iconUrl = "";
    public String container = "";
    public String tempName = "";
    public String path = "";
    public int progress;

    public DownloadItem() {
    }
}
