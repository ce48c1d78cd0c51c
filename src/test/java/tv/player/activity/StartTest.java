package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.adapter.TextImagesHolder;
import tv.player.AppDriver;
import tv.player.R;

/** The app's start: the launcher, then the source chooser when nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class StartTest {

    @Test
    public void startWithoutLoginOpensTheSourceChooser() throws Exception {
        AppDriver.launch(LauncherActivity.class, null);
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("the launcher opened no screen", next);
        assertEquals(SelectPlayerActivity.class.getName(), next.getComponent().getClassName());

        SelectPlayerActivity chooser = (SelectPlayerActivity) AppDriver.open(next);
        RecyclerView options = chooser.findViewById(R.id.players_list);
        // Five optional sources (all on by default), the two players, and local storage on a phone.
        assertEquals(8, options.getAdapter().getItemCount());
        AppDriver.settle(200);
        TextView first = ((TextImagesHolder) options.findViewHolderForAdapterPosition(0)).titleText;
        assertEquals(chooser.getString(R.string.select_xui), first.getText().toString());
    }

    @Test
    public void choosingASourceOpensItsScreen() throws Exception {
        SelectPlayerActivity chooser = AppDriver.launch(SelectPlayerActivity.class, null);
        RecyclerView options = chooser.findViewById(R.id.players_list);
        AppDriver.settle(200);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent signIn = AppDriver.nextStarted(1000);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("xtream", signIn.getStringExtra("from"));

        options.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent single = AppDriver.nextStarted(1000);
        assertEquals(AddSingleURLActivity.class.getName(), single.getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }
}
