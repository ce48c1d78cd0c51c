/*
 * Dispatches the live player's buttons by the mode fixed at construction. The actions are: open
 * the full-screen channel list, go back, start the current channel, toggle play/pause, toggle a
 * favorite, open the track dialog, open multi-screen, or step to the previous or next channel.
 * Several branches read AppConfig.channels at AppConfig.currentIndex, so those two shared values
 * must point at a valid channel when a tap arrives.
 */
package app.dispatch;

import app.adapter.MixedAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.SelectionHandler;
import channel.ChannelDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import display.RecyclerUtil;
import dialog.DialogHelper;
import config.AppConfig;
import model.Movie;
import database.AppDatabase;
import toast.ToastUtils;
import playback.Player;

import tv.player.R;
import tv.player.activity.MultipleScreenActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.compat.Dismissor;
import tv.player.util.AppUtils;

public final class LivePlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final PlayerLiveActivity activity;

    public LivePlayerClickListener(PlayerLiveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Player player;
        // Values 0 to 7 each have their own branch; any other mode steps to the next channel.
        switch (mode) {
            case 0: {
                // Show channel list
                activity.playerView.hideController();
                ChannelDialog channelDialog = activity.dialogHelper;
                PlayerLiveActivity owner;
                // The new dialog uses the ChannelDialog's owner, cast to PlayerLiveActivity, as
                // its context. It is stored in channelDialog.dialog, the same object handed to the
                // close button's Dismissor and to the list's SelectionHandler.
                Dialog dialog = new Dialog(owner = (PlayerLiveActivity) channelDialog.owner);
                channelDialog.dialog = dialog;
                // requestWindowFeature has to run before setContentView, because Android rejects a
                // feature request once content has been added.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ((Dialog) channelDialog.dialog).setContentView(R.layout.dialog_list_fullscreen);
                ((Dialog) channelDialog.dialog).findViewById(R.id.list_close).setOnClickListener(new Dismissor(25, channelDialog));
                RecyclerView channelList = (RecyclerView) ((Dialog) channelDialog.dialog).findViewById(R.id.list_recycler);
                channelList.setLayoutManager(new LinearLayoutManager(owner));
                channelList.setItemAnimator(new DefaultItemAnimator());
                channelList.setHasFixedSize(true);
                // The adapter shows AppConfig.channels, the same list that the favorite and
                // multi-screen branches index with currentIndex.
                MixedAdapter adapter = new MixedAdapter(owner, AppConfig.channels, new SelectionHandler(1, channelDialog), (byte) 0);
                channelList.setAdapter(adapter);
                // Scrolling to currentIndex and setting adapter.selected mark the playing channel.
                // notifyDataSetChanged then redraws the rows so the new selection shows.
                channelList.scrollToPosition(AppConfig.currentIndex);
                adapter.selected = AppConfig.currentIndex;
                adapter.notifyDataSetChanged();
                RecyclerUtil.setWindowBackground((Dialog) channelDialog.dialog, android.R.color.transparent);
                ((Dialog) channelDialog.dialog).getWindow().getAttributes().windowAnimations = R.style.ListDialogAnimation;
                ((Dialog) channelDialog.dialog).show();
                // The window is adjusted after show(), so the list covers the whole screen.
                Window window = ((Dialog) channelDialog.dialog).getWindow();
                AppUtils.prepareWindow(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                break; }
            case 1:
                // Back / finish
                activity.onBackPressed();
                break;
            case 2:
                // Play current channel (play button)
                activity.statusIcon.setVisibility(View.GONE);
                activity.prevChannelButton.setVisibility(View.VISIBLE);
                activity.nextChannelButton.setVisibility(View.VISIBLE);
                activity.setLoadingVisible(true);
                activity.playCurrentChannel();
                break;
            case 3: {
                // Play/pause toggle
                player = PlayerLiveActivity.player;
                // Flips playWhenReady, then reads it back to pick the icon: the pause icon while
                // set to play, the play arrow while paused.
                player.setPlayWhenReady(!player.getPlayWhenReady());
                activity.overlayIcon.setImageResource(PlayerLiveActivity.player.getPlayWhenReady() ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
                break; }
            case 4:
                // Favorite toggle (favoriteButton)
                if (Boolean.TRUE.equals(activity.recentStore.getFavorite("fav_live", ((Movie) AppConfig.channels.get(AppConfig.currentIndex)).streamId))) {
                    // The favorite lookup runs again before the delete, inside the try. If the
                    // lookup or the delete throws, the stack trace is printed, yet the outline
                    // heart and the removed toast are still shown.
                    AppDatabase store = activity.recentStore;
                    String streamId = ((Movie) AppConfig.channels.get(AppConfig.currentIndex)).streamId;
                    try {
                        if (Boolean.TRUE.equals(store.getFavorite("fav_live", streamId))) {
                            store.db.delete("fav_live", "stream_id=?", new String[]{streamId});
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.favoriteButton.setImageResource(R.drawable.heart_outline);
                    Toast.makeText(activity, activity.getString(R.string.removed_from_favourites), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached whenever getFavorite did not return TRUE, including a null result.
                    // The current channel's Movie is then inserted into fav_live with a final
                    // argument of 0.
                    activity.recentStore.insert("fav_live", (Movie) AppConfig.channels.get(AppConfig.currentIndex), 0);
                    activity.favoriteButton.setImageResource(R.drawable.heart);
                    Toast.makeText(activity, activity.getString(R.string.added_to_favourites), Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                // Requires active playback with a source
                player = PlayerLiveActivity.player;
                // The null test comes first, so the two later calls never run on a missing player.
                // The dialog opens only while the player is set to play and has a source;
                // otherwise a toast is shown.
                if (player == null || !player.getPlayWhenReady() || PlayerLiveActivity.player.getSource() == null) {
                    ToastUtils.show(activity, activity.getString(R.string.no_tracks_available), Toast.LENGTH_SHORT);
                } else {
                    activity.playerView.hideController();
                    // The live listener passes true here, where the movie and local listeners pass
                    // false.
                    DialogHelper.show(activity, PlayerLiveActivity.player, true);
                }
                break;
            case 6:
                // Open multi-screen view with the current channel
                activity.startActivity(new Intent(activity, MultipleScreenActivity.class)
                        .putExtra("is_player", true)
                        .putExtra("stream_id", ((Movie) AppConfig.channels.get(AppConfig.currentIndex)).streamId));
                // Finishing right after startActivity takes this player off the back stack. The
                // new screen gets the current channel's stream_id and the is_player flag.
                activity.finish();
                break;
            case 7:
                // Previous channel
                activity.previousChannel();
                break;
            default:
                // Next channel
                activity.nextChannel();
                break;
        }
    }
}
