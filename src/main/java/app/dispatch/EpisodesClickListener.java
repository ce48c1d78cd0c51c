/*
 * Handles clicks on the episode player screen, choosing the behaviour from the action code fixed
 * at construction. Action 0 hides the player controls and menu button. It then builds a
 * full-screen dialog through the activity's EpisodesDialogController, which lists
 * AppConfig.episodeSegments with the current episode selected. Action 1 opens the track dialog
 * only for a playing static player with a known video format. Action 2 forwards to
 * onActionClicked, and every other code acts as a back press.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixedAdapter;
import config.AppConfig;
import dialog.DialogHelper;
import app.episodes.EpisodesDialogController;
import app.listener.AdapterCallback;
import toast.ToastUtils;
import display.RecyclerUtil;

import tv.player.R;
import tv.player.activity.player.PlayerEpisodesActivity;
import tv.player.compat.DispatchClickListener;
import tv.player.util.AppUtils;

public final class EpisodesClickListener implements View.OnClickListener {
    /**
     * Chosen per instance, so one class serves several controls, each bound to its own branch of
     * onClick.
     */
    public final int action;
    public final PlayerEpisodesActivity activity;

    public EpisodesClickListener(PlayerEpisodesActivity activity, int actionKind) {
        action = actionKind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PlayerEpisodesActivity target = activity;
        switch (action) {
            case 0:
                target.playerView.hideController();
                target.menuButton.setVisibility(8);
                // Builds and shows the full-screen episode list dialog
                EpisodesDialogController controller = target.apiClient;
                // The dialog is built on the controller's own activity, so controller.activity
                // must be a PlayerEpisodesActivity for this cast to succeed.
                PlayerEpisodesActivity host = (PlayerEpisodesActivity) controller.activity;
                Dialog dialog = new Dialog(host);
                // The dialog is stored on the controller before any setup because every later step
                // reaches it through controller.dialog. So does the close button's listener, which
                // is built on the controller.
                controller.dialog = dialog;
                dialog.requestWindowFeature(1);
                ((Dialog) controller.dialog).setContentView(R.layout.dialog_list_fullscreen);
                ((Dialog) controller.dialog).findViewById(R.id.list_close).setOnClickListener(new DispatchClickListener(24, controller));
                RecyclerView list = (RecyclerView) ((Dialog) controller.dialog).findViewById(R.id.list_recycler);
                list.setLayoutManager(new LinearLayoutManager(host));
                list.setItemAnimator(new DefaultItemAnimator());
                list.setHasFixedSize(true);
                // The adapter reads the shared AppConfig.episodeSegments list directly, and item
                // events go to an AdapterCallback built on the same controller.
                MixedAdapter adapter = new MixedAdapter(host, AppConfig.episodeSegments, new AdapterCallback(0, controller));
                list.setAdapter(adapter);
                // The list is moved to the current episode and selected is set to the same
                // AppConfig.episodeIndex, so the scroll target and the selection agree.
                list.scrollToPosition(AppConfig.episodeIndex);
                adapter.selected = AppConfig.episodeIndex;
                adapter.notifyDataSetChanged();
                // The background and the animation style are set before show(), so the dialog
                // opens with them.
                RecyclerUtil.setWindowBackground((Dialog) controller.dialog, android.R.color.transparent);
                ((Dialog) controller.dialog).getWindow().getAttributes().windowAnimations = R.style.ListDialogAnimation;
                ((Dialog) controller.dialog).show();
                // Window setup runs after show(), on the window of the dialog that is now showing.
                Window window = ((Dialog) controller.dialog).getWindow();
                AppUtils.setupWindow(window);
                // The dialog fills the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return;
            case 1:
                // All three checks must pass. A null player, a paused one, or one without a video
                // format gets the no-tracks toast instead.
                if (PlayerEpisodesActivity.player != null && PlayerEpisodesActivity.player.isPlaying() && PlayerEpisodesActivity.player.getVideoFormat() != null) {
                    target.playerView.hideController();
                    DialogHelper.show(target, PlayerEpisodesActivity.player, false);
                } else {
                    ToastUtils.show(target, target.getString(R.string.no_tracks_available), 0);
                }
                return;
            case 2:
                target.onActionClicked();
                return;
            case 3:
            // Code 3 and any unknown code both end in onBackPressed.
            default:
                target.onBackPressed();
        }
    }
}
