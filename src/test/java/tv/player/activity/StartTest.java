/*
 * Checks the app's first run under Robolectric: with no login stored, the launcher hands over to
 * SelectPlayerActivity, the database helper creates its tables, and each chooser option starts its
 * own screen with the expected from extra. Screens are driven through AppDriver, and each intent
 * is read as soon as a click starts it.
 */
package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TextImagesHolder;
import database.AppDatabase;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.ui.LocalStorageActivity;

/** The app's start: its set-up, the launcher, then the source chooser when nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartTest {

    @Test
    public void startWithoutLoginOpensTheSourceChooser() throws Exception {
        // The launcher is given up to five seconds to start its next screen, which also covers a
        // delayed start.
        AppDriver.launch(LauncherActivity.class, null);
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("the launcher opened no screen", next);
        assertEquals(SelectPlayerActivity.class.getName(), next.getComponent().getClassName());

        SelectPlayerActivity chooser = (SelectPlayerActivity) AppDriver.open(next);
        RecyclerView options = chooser.findViewById(R.id.players_list);
        // Five optional sources (all on by default), the two players, and local storage on a phone.
        assertEquals(8, options.getAdapter().getItemCount());
        AppDriver.settle(800);
        // The first option's title is the select_xui string.
        assertEquals(chooser.getString(R.string.select_xui),
                ((TextImagesHolder) options.findViewHolderForAdapterPosition(0)).titleText.getText().toString());
        // After 800 ms of looper time the chooser must be showing a dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue("the delayed start dialog did not show", notice != null && notice.isShowing());
    }

    @Test
    public void applicationStartCreatesTheTables() {
        // Opening the readable database runs the helper's creation, which must create each listed
        // table; other tables may also exist.
        SQLiteDatabase db = new AppDatabase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String table : new String[] {"fav_live", "recent_movie", "movie_seek", "epi_seek", "download_movie", "tbl_dns_xui", "users"}) {
            assertTrue(table + " missing from " + tables, tables.contains(table));
        }
    }

    @Test
    public void eachSourceOpensItsScreen() throws Exception {
        // Positions 5 and 6 start no screen, so their expected class and from value are null and
        // only the absence of an intent is checked.
        Class<?>[] expected = {SignInActivity.class, SignInActivity.class, AddPlaylistActivity.class,
                SignInDeviceActivity.class, AddSingleURLActivity.class, null, null, LocalStorageActivity.class};
        // The first two options both lead to SignInActivity and differ only in the from extra,
        // xtream or stream; the others send an empty string.
        String[] from = {"xtream", "stream", "", "", "", null, null, ""};
        for (int i = 0; i < expected.length; i++) {
            // A fresh chooser is launched for every option because each click that opens a screen
            // must finish the chooser.
            SelectPlayerActivity chooser = AppDriver.launch(SelectPlayerActivity.class, null);
            RecyclerView options = chooser.findViewById(R.id.players_list);
            options.scrollToPosition(i);
            AppDriver.settle(100);
            options.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent next = AppDriver.nextStarted(500);
            if (expected[i] == null) {
                assertNull("option " + i + " opened a screen", next);
                continue;
            }
            assertEquals(expected[i].getName(), next.getComponent().getClassName());
            assertEquals(from[i], next.getStringExtra("from"));
            assertTrue(chooser.isFinishing());
        }
        // login_type ends as videos because local storage, at position 7, is the last option
        // clicked.
        assertEquals("videos", RuntimeEnvironment.getApplication()
                .getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).getString("login_type", ""));
    }
}
