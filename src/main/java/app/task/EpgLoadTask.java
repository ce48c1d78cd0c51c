/*
 * Filters the catch-up screen's programme list down to one day on a background thread. On the main
 * thread it then refills the screen's list, attaches a new adapter and refreshes the views. The
 * kind is passed on to the ClickAction of the rows.
 */
package app.task;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import actions.ClickAction;
import app.adapter.MultiViewAdapter;
import app.model.CatchUpEntry;
import model.DayItem;
import tv.player.R;
import tv.player.activity.catchup.CatchUpEpgActivity;

/** Fills the catch-up screen's programme list with the programmes of one day (DayItem.id is yyyy-MM-dd). */
public final class EpgLoadTask extends AsyncTask<String, Void, ArrayList> {
    public final CatchUpEpgActivity activity;
    public final int kind;
    public final DayItem day;

    public EpgLoadTask(CatchUpEpgActivity activity, int kind, DayItem day) {
        this.activity = activity;
        this.kind = kind;
        this.day = day;
    }

    @Override
    protected ArrayList doInBackground(String... strings) {
        ArrayList result = new ArrayList();
        for (Object o : activity.programmes) {
            CatchUpEntry entry = (CatchUpEntry) o;
            // Matching is by text prefix: an entry belongs to the day whose id begins its start
            // text, followed by the time. Entries with no start are dropped.
            if (entry.start != null && entry.start.startsWith(day.id)) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // If the screen is finishing, nothing happens, so no views are touched after it closes.
        if (activity.isFinishing()) {
            return;
        }
        // epgList is cleared and refilled in place, so the adapter created below and anything else
        // holding that list see the same object.
        activity.epgList.clear();
        activity.epgList.addAll(result);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MultiViewAdapter(activity.epgList, new ClickAction(kind, activity)));
        activity.updateViews();
    }
}
