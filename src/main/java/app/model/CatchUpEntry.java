package app.model;

/** One programme of a catch-up EPG listing ("yyyy-MM-dd HH:mm:ss" start/end, unix timestamps, archive flag). */
public class CatchUpEntry {
    public final String start, end, title, startTimestamp, stopTimestamp;
    public final int archiveFlag;

    public CatchUpEntry(String start, String end, String title, String startTimestamp, String stopTimestamp, int archiveFlag) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.archiveFlag = archiveFlag;
    }
}
