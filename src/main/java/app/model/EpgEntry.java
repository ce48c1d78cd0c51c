package app.model;

/** One EPG entry of MultiTypeAdapter type 4: title and start/end times as the server gives them. */
public class EpgEntry {
    public String title;
    public String startTime;
    public String endTime;

    public EpgEntry(String title, String startTime, String endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
