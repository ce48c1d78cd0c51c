/*
 * Counts the stored TV, movies and series entries off the main thread, then writes the formatted
 * totals into three text views of one of four screens. The mode picks the screen: 0 Christmas, 1
 * Halloween, 2 OneUI, any other value V. The held activity is cast to that type in both phases.
 * doInBackground stores the counts in the instance fields, and onPostExecute, which AsyncTask runs
 * on the main thread afterwards, reads them. The same instance therefore carries the data between
 * the two threads.
 */
package app.ui.callbacks;

import android.os.AsyncTask;

import tv.player.activity.ui.ChristmasUIActivity;
import tv.player.activity.ui.HalloweenUIActivity;
import tv.player.activity.ui.OneUIActivity;
import tv.player.activity.ui.VUIActivity;
import tv.player.util.AppCompatActivity;
import tv.player.util.AppUtils;

// Loads the three counters in the background and shows them on the screen's labels.
public final class StatsTask extends AsyncTask {
    /**
     * Must agree with the activity's class. Each cast sits outside the try, so a mismatch throws
     * instead of returning "0".
     */
    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Counts for TV, movies and series in that order. They start at 0 and keep that value if a
     * count throws before assignment.
     */
    public int countA = 0;
    public int countB = 0;
    public int countC = 0;

    public StatsTask(AppCompatActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                ChristmasUIActivity ac = (ChristmasUIActivity) this.activity;
                // Each count is assigned as it returns. A failure on the second count leaves
                // countA set and countB and countC at 0, and "0" is returned.
                try {
                    this.countA = ac.store.countTv();
                    this.countB = ac.store.countMovies();
                    this.countC = ac.store.countSeries();
                    return "1";
                } catch (Exception e) {
                    e.printStackTrace();
                    return "0";
                }
            case 1:
                HalloweenUIActivity ac2 = (HalloweenUIActivity) this.activity;
                try {
                    this.countA = ac2.database.countTv();
                    this.countB = ac2.database.countMovies();
                    this.countC = ac2.database.countSeries();
                    return "1";
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return "0";
                }
            case 2:
                OneUIActivity ac3 = (OneUIActivity) this.activity;
                try {
                    this.countA = ac3.store.countTv();
                    this.countB = ac3.store.countMovies();
                    this.countC = ac3.store.countSeries();
                    return "1";
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return "0";
                }
            default:
                VUIActivity ac4 = (VUIActivity) this.activity;
                try {
                    this.countA = ac4.store.countTv();
                    this.countB = ac4.store.countMovies();
                    this.countC = ac4.store.countSeries();
                    return "1";
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                // The returned status is not checked here; the labels show whatever the fields
                // hold.
                super.onPostExecute(str);
                ChristmasUIActivity ac = (ChristmasUIActivity) this.activity;
                // Views are touched only while the screen is alive, since the task can finish
                // after the activity starts closing.
                if (!ac.isFinishing()) {
                    ac.titleText.setText(AppUtils.format(Integer.valueOf(this.countA)));
                    ac.subtitleText.setText(AppUtils.format(Integer.valueOf(this.countB)));
                    ac.footerText.setText(AppUtils.format(Integer.valueOf(this.countC)));
                    return;
                }
                return;
            case 1:
                String str2 = (String) obj;
                super.onPostExecute(str2);
                HalloweenUIActivity ac2 = (HalloweenUIActivity) this.activity;
                if (!ac2.isFinishing()) {
                    ac2.titleText.setText(AppUtils.format(Integer.valueOf(this.countA)));
                    ac2.subtitleText.setText(AppUtils.format(Integer.valueOf(this.countB)));
                    ac2.footerText.setText(AppUtils.format(Integer.valueOf(this.countC)));
                    return;
                }
                return;
            case 2:
                String str3 = (String) obj;
                super.onPostExecute(str3);
                OneUIActivity ac3 = (OneUIActivity) this.activity;
                if (!ac3.isFinishing()) {
                    // OneUI uses label1 to label3 in the same TV, movies, series order.
                    ac3.label1.setText(AppUtils.format(Integer.valueOf(this.countA)));
                    ac3.label2.setText(AppUtils.format(Integer.valueOf(this.countB)));
                    ac3.label3.setText(AppUtils.format(Integer.valueOf(this.countC)));
                    return;
                }
                return;
            default:
                String str4 = (String) obj;
                super.onPostExecute(str4);
                VUIActivity ac4 = (VUIActivity) this.activity;
                if (!ac4.isFinishing()) {
                    ac4.titleText.setText(AppUtils.format(Integer.valueOf(this.countA)));
                    ac4.subtitleText.setText(AppUtils.format(Integer.valueOf(this.countB)));
                    ac4.footerText.setText(AppUtils.format(Integer.valueOf(this.countC)));
                    return;
                }
                return;
        }
    }
}
