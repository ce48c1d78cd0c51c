package app.parsers;

import android.util.Log;

import app.listener.StatusListener;

/** Status listener of a fire-and-forget server report (kind 5: the login report); only logs the answer. */
public final class ResultParser implements StatusListener {
    public final int kind;

    public ResultParser(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(String status, String success, String message) {
        Log.d("ResultParser", "report " + kind + ": " + status + " " + success + " " + message);
    }
}
