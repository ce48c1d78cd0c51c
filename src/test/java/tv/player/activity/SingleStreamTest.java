package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;

/** Single stream and local videos: add a URL from the chooser, the stream list, the single-URL and local players. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class SingleStreamTest {

    @Test
    public void addStreamUrl() throws Exception {
        XtreamServer server = AppDriver.server();
        try {
            AppDriver.online();
            SelectPlayerActivity chooser = AppDriver.launch(SelectPlayerActivity.class, null);
            RecyclerView options = chooser.findViewById(R.id.players_list);
            AppDriver.settle(200);
            options.findViewHolderForAdapterPosition(4).itemView.performClick();
            Activity add = AppDriver.open(AppDriver.nextStarted(1000));
            ((EditText) add.findViewById(R.id.input_playlist_name)).setText("News");
            ((EditText) add.findViewById(R.id.input_url)).setText(server.baseUrl() + "live/demo/demo123/101.ts");
            add.findViewById(R.id.btn_addPlaylist).performClick();
            Intent next = AppDriver.nextStarted(5000);
            System.out.println("NEXT " + next);
            Activity list = AppDriver.open(next);
            AppDriver.settle(1000);
            RecyclerView grid = list.findViewById(R.id.rvDownloads);
            System.out.println("GRID " + grid.getAdapter() + " " + (grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount()));
            System.out.println("LOGIN " + add.getSharedPreferences("streambox_sph", 0).getAll());
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent play = AppDriver.nextStarted(2000);
            System.out.println("PLAY " + play + " " + (play == null ? "" : play.getExtras()));
            Activity player = AppDriver.open(play);
            AppDriver.settle(2000);
            System.out.println("PLAYER " + player.isFinishing());
            list.findViewById(R.id.btnExit).performClick();
            System.out.println("EXIT " + AppDriver.nextStarted(1000) + " " + add.getSharedPreferences("streambox_sph", 0).getAll());
        } finally {
            server.stop();
        }
    }
}
