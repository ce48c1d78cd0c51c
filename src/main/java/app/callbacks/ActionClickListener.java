/*
 * Routes clicks from many screens, adapters and dialogs through one View.OnClickListener, choosing
 * the action by the integer kind given at construction. ownerRef and dataRef are plain Objects
 * that each case casts to the types it expects, so every caller must pass the pair that matches
 * its kind or onClick throws ClassCastException. Most list cases read the clicked row's position
 * from the view holder and then look up the matching entry in a list held by the adapter, its
 * listener or the owning activity. Several cases write shared AppConfig lists or SharedPreferences
 * before starting the next activity.
 */
package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import actions.ClickAction;
import app.action.ItemClickAction;
import app.adapter.ChannelViewHolder;
import app.adapter.IconViewHolder;
import app.adapter.ImageCardHolder;
import app.adapter.ImageTextHolder;
import app.adapter.ListViewHolder;
import app.adapter.MenuListAdapter;
import app.adapter.MixedAdapter;
import app.adapter.MovieViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.MultiViewAdapter;
import app.adapter.OnIndexSelectedListener;
import app.adapter.OptionAdapter;
import app.adapter.PosterAdapter;
import app.adapter.PosterViewHolder;
import app.adapter.PositionListener;
import app.adapter.ProfileHolder;
import app.adapter.RadioViewHolder;
import app.adapter.SelectionListener;
import app.adapter.StorageHolder;
import app.adapter.TextImagesHolder;
import app.adapter.TitleLayoutHolder;
import api.ApiClient;
import app.catchup.CatchUpDayViewHolder;
import app.catchup.CatchUpViewHolder;
import config.AppConfig;
import app.dialog.DialogTask;
import app.dialog.OptionDialog;
import app.dispatch.TaskDispatcher;
import app.epg.EpgViewHolder;
import app.model.CatchUpEntry;
import app.model.ContentItem;
import model.DayItem;
import model.DownloadItem;
import app.model.EpisodeSegment;
import app.model.PosterItem;
import model.Movie;
import app.model.OptionItem;
import app.model.PlayerOption;
import app.model.SeriesInfo;
import model.ServerItem;
import model.VideoItem;
import app.task.EpgLoadTask;
import app.youtube.PlayerController;
import toast.ToastUtils;
import tv.player.R;
import tv.player.activity.AddPlaylistActivity;
import tv.player.activity.AddSingleURLActivity;
import tv.player.activity.DetailsMovieActivity;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.activity.DownloadActivity;
import tv.player.activity.RadioActivity;
import tv.player.activity.SelectPlayerActivity;
import tv.player.activity.SignInActivity;
import tv.player.activity.SignInDeviceActivity;
import tv.player.activity.UsersListActivity;
import tv.player.activity.catchup.CatchUpEpgActivity;
import tv.player.activity.epg.EPGOneActivity;
import tv.player.activity.epg.EPGTwoActivity;
import tv.player.activity.player.PlayerDownloadActivity;
import tv.player.activity.player.PlayerLocalActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.activity.setting.SettingFormatActivity;
import tv.player.activity.setting.SettingMultiScreenActivity;
import tv.player.activity.setting.SettingTimeFormatActivity;
import tv.player.activity.ui.LocalStorageActivity;
import tv.player.callbacks.MultiCallback;
import tv.player.compat.ItemAdapter;
import tv.player.compat.RadioAdapter;
import tv.player.util.AppUtils;
import youtube.player.core.JsYouTubePlayer;

/**
 * Click listener shared by several screens and adapters; {@code kind} selects the action,
 * {@code ownerRef} and {@code dataRef} carry the objects that action works on.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick; any value without its own case, including values above 21,
     * falls through to the YouTube play/pause toggle.
     */
    public final int kind;
    /**
     * Usually the adapter, activity, dialog or player controller that the action acts on; its
     * required type depends on kind.
     */
    public final Object ownerRef;
    /**
     * The second object for the action, typically the clicked view holder or view; its type also
     * depends on kind.
     */
    public final Object dataRef;

    /**
     * General constructor: the caller chooses kind and must supply ownerRef and dataRef of the
     * types that kind's case casts to.
     */
    public ActionClickListener(Object ownerRef, int kind, Object dataRef) {
        this.kind = kind;
        this.ownerRef = ownerRef;
        this.dataRef = dataRef;
    }

    /**
     * Fixes kind at 16, the local-storage video branch, storing the adapter as owner and the
     * holder as data.
     */
    public ActionClickListener(MultiTypeAdapter adapter, VideoItem videoItem, StorageHolder holder) {
        kind = 16;
        ownerRef = adapter;
        dataRef = holder;
    }

    @Override
    public void onClick(View view) {

        // Each case casts ownerRef and dataRef before use, so a mismatched kind fails at the first
        // cast rather than silently doing the wrong action.
        switch (kind) {

            case 0: {
                DetailsSeriesActivity activity = (DetailsSeriesActivity) ownerRef;
                // Builds the j3.o_2 object on the activity and passes it the series title prefixed
                // with "Series - ".
                new j3.o_2(activity).C("Series - " + ((SeriesInfo) dataRef).title);
                break;
            }

            case 14: {
                TextImagesHolder holder = ((TextImagesHolder) dataRef);
                MultiTypeAdapter adapter = (MultiTypeAdapter) ownerRef;

                // The value from holder.getAdapterPosition() indexes adapter.items and handler.items, so both lists
                // must stay in the same order.
                int index = holder.getAdapterPosition();
                // getAdapterPosition returns -1 when the holder is no longer bound to a position,
                // and get(-1) then throws IndexOutOfBoundsException; the same holds for every
                // holder-indexed case below.
                PlayerOption content = (PlayerOption) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ItemClickAction handler = (ItemClickAction) adapter.extra;
                // The choice is made by comparing this title with localized string resources, so
                // the list titles must come from the same resources or no branch matches and the
                // click does nothing.
                String data = ((ArrayList<PlayerOption>) handler.items).get(selectedIndex).title;

                SelectPlayerActivity a = (SelectPlayerActivity) handler.target;
                // Every matching branch except Downloads opens the next screen with
                // FLAG_ACTIVITY_CLEAR_TOP and a "from" extra, then finishes the selection screen
                // so Back does not return to it.
                if (data.equals(a.getString(R.string.select_xui))) {
                    Intent intent = new Intent(a, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "xtream");
                    a.startActivity(intent);
                    a.finish();
                } else if (data.equals(a.getString(R.string.select_direct_stream))) {
                    Intent intent = new Intent(a, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "stream");
                    a.startActivity(intent);
                    a.finish();
                } else if (data.equals(a.getString(R.string.select_playlist))) {
                    Intent intent = new Intent(a, AddPlaylistActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    a.startActivity(intent);
                    a.finish();
                } else if (data.equals(a.getString(R.string.select_device_id))) {
                    Intent intent = new Intent(a, SignInDeviceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    a.startActivity(intent);
                    a.finish();
                } else if (data.equals(a.getString(R.string.select_single_stream))) {
                    Intent intent = new Intent(a, AddSingleURLActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    a.startActivity(intent);
                    a.finish();
                } else if (data.equals(a.getString(R.string.select_users_list))) {
                    Intent intent = new Intent(a, UsersListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    a.startActivity(intent);
                    a.finish();
                } else if (data.equals(a.getString(R.string.select_downloads))) {
                    // Downloads is the one choice that keeps the selection screen alive, so Back
                    // returns to it.
                    a.startActivity(new Intent(a, DownloadActivity.class));
                } else if (data.equals(a.getString(R.string.local_storage))) {
                    new startup.StartupHelper(a);
                    // Stores login_type "videos" in the "streambox_sph" preferences before opening
                    // local storage; apply writes in the background, so the write is not
                    // guaranteed on disk when the next activity starts.
                    SharedPreferences.Editor editor = a.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE).edit();
                    editor.putString("login_type", "videos");
                    editor.apply();

                    Intent intent = new Intent(a, LocalStorageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "");
                    a.startActivity(intent);
                    a.finish();
                }
                break;
            }
            case 1: {
                SignInActivity activity = (SignInActivity) ownerRef;
                // Flips the visibility flag first, so the icon and transformation below both
                // reflect the new state: visible shows ic_show_pass and plain text, hidden shows
                // ic_hide_pass and masked text.
                activity.passwordVisible = !activity.passwordVisible;
                ((ImageView) dataRef).setImageResource(Boolean.TRUE.equals(activity.passwordVisible) ? R.drawable.ic_show_pass : R.drawable.ic_hide_pass);
                // HideReturnsTransformationMethod shows the characters as typed, while
                // PasswordTransformationMethod masks them; the method is applied to hostInput.
                activity.hostInput.setTransformationMethod(
                        Boolean.TRUE.equals(activity.passwordVisible) ?
                                HideReturnsTransformationMethod.getInstance() :
                                PasswordTransformationMethod.getInstance()
                );
                break;
            }
            case 2: {
                SettingFormatActivity activity = (SettingFormatActivity) ownerRef;
                int data = activity.liveFormat;
                ((ApiClient) dataRef).setStreamFormat(data);
                // Hides the save label and shows the progress indicator; the TaskDispatcher posted
                // below runs 500 ms later on the current thread's looper with code 3.
                activity.findViewById(R.id.textView_save).setVisibility(View.GONE);
                activity.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new TaskDispatcher(3, activity), 500);
                break;
            }
            case 3: {
                SettingMultiScreenActivity activity = (SettingMultiScreenActivity) ownerRef;
                ApiClient apiClient = activity.preferences;
                boolean data = ((CheckBox) dataRef).isChecked();

                // Writes through the editor held by the activity's ApiClient; the cast requires
                // that field to hold a SharedPreferences.Editor.
                android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor) apiClient.editor;
                // Saves the checkbox's state at the moment of the click under "is_screen".
                editor.putBoolean("is_screen", data);
                editor.apply();

                activity.findViewById(R.id.textView_save).setVisibility(View.GONE);
                activity.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
                // Same save-feedback pattern as the stream format case, but the delayed
                // TaskDispatcher uses code 5.
                new Handler().postDelayed(new TaskDispatcher(5, activity), 500);
                break;
            }
            case 4: {
                SettingTimeFormatActivity activity = (SettingTimeFormatActivity) ownerRef;
                boolean data = activity.is24Hours;
                android.content.SharedPreferences.Editor editor = (android.content.SharedPreferences.Editor) ((ApiClient) dataRef).editor;
                // Saves the activity's is24Hours flag under "time_format" through the ApiClient's
                // editor; the delayed TaskDispatcher below uses code 7.
                editor.putBoolean("time_format", data);
                editor.apply();

                activity.findViewById(R.id.textView_save).setVisibility(View.GONE);
                activity.findViewById(R.id.progress_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new TaskDispatcher(7, activity), 500);
                break;
            }
            case 5: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) ownerRef;
                ProfileHolder holder = (ProfileHolder) dataRef;

                int index = holder.getAdapterPosition();
                PosterItem item = (PosterItem) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ItemClickAction handler = (ItemClickAction) adapter.extra;

                DetailsMovieActivity a = (DetailsMovieActivity) handler.target;
                // The title comes from handler.items at the same position, so that list must line
                // up with adapter.items.
                String title = ((ArrayList<PosterItem>) handler.items).get(selectedIndex).title;
                // Shows the item's title as a short toast on the DetailsMovieActivity.
                Toast.makeText(a, title, Toast.LENGTH_SHORT).show();
                break;
            }
            case 6: {
                MixedAdapter adapter = (MixedAdapter) ownerRef;
                IconViewHolder holder = (IconViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                ServerItem item = (ServerItem) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                // The owning SignInActivity is reached through the ClickAction stored in
                // adapter.host.
                SignInActivity activity = (SignInActivity) ((ClickAction) adapter.host).target;
                MixedAdapter dnsAdapter = activity.dnsAdapter;

                // Marks the clicked row as selected in the activity's DNS adapter;
                // notifyDataSetChanged rebinds all rows so the previous selection is redrawn too.
                dnsAdapter.focusEnabled = Boolean.TRUE;
                dnsAdapter.selected = selectedIndex;
                dnsAdapter.notifyDataSetChanged();
                break;
            }

            case 7: {
                PosterAdapter adapter = (PosterAdapter) ownerRef;
                PosterViewHolder holder = (PosterViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                DownloadItem item = (DownloadItem) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                MultiCallback listener = adapter.listener;

                // The adapter's listener must be a MultiCallback whose target is a
                // DownloadActivity.
                DownloadActivity context = (DownloadActivity) listener.target;

                Intent intent = new Intent(context, PlayerDownloadActivity.class);
                // Title and url come from the activity's downloads at the adapter index, so
                // that list must match the adapter's items.
                intent.putExtra("channel_title", ((DownloadItem) context.downloads.get(selectedIndex)).title);
                intent.putExtra("channel_url", ((DownloadItem) context.downloads.get(selectedIndex)).path);
                context.startActivity(intent);
                break;
            }

            case 8: {
                ItemAdapter adapter = (ItemAdapter) ownerRef;
                MovieViewHolder holder = (MovieViewHolder) dataRef;
                int index = holder.getAdapterPosition();
                EpisodeSegment item = (EpisodeSegment) ((ArrayList) adapter.items).get(index);

                int selectedIndex = holder.getAdapterPosition();
                // Reaches the series screen through the EpisodeSelectHandler stored as the
                // adapter's listener and passes the clicked position to t on its episodeView.
                DetailsSeriesActivity context = ((EpisodeSelectHandler) adapter.listener).activity;
                context.episodeView.t(selectedIndex);
                break;
            }

            case 9: {
                OptionAdapter adapter = (OptionAdapter) ownerRef;
                ChannelViewHolder holder = (ChannelViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                Movie item = (Movie) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ((PositionListener) adapter.largeScreen).onPositionSelected(selectedIndex);
                break;
            }
            case 10: {
                MenuListAdapter adapter = (MenuListAdapter) ownerRef;
                ListViewHolder holder = (ListViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                Movie item = (Movie) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ((SelectionListener) adapter.listener).onPositionSelected(selectedIndex);
                break;
            }


            case 11: {
                RadioAdapter adapter = (RadioAdapter) ownerRef;
                ImageCardHolder holder = (ImageCardHolder) dataRef;

                int index = holder.getAdapterPosition();
                Movie item = (Movie) ((ArrayList) adapter.items).get(index);

                int selectedIndex = holder.getAdapterPosition();
                ClickAction handler = (ClickAction) adapter.listener;

                RadioActivity context = (RadioActivity) handler.target;
                // Publishes the clicked position and a fresh copy of the screen's radio list in
                // AppConfig before playRadio runs, so the shared list and index are already in
                // place when playback starts.
                AppConfig.radioPosition = selectedIndex;
                // Clearing before addAll replaces any list from an earlier click instead of
                // appending to it.
                if (!AppConfig.radioList.isEmpty()) AppConfig.radioList.clear();
                AppConfig.radioList.addAll(context.radioList);
                context.playRadio();
                break;
            }

            case 12: {
                OptionAdapter adapter = (OptionAdapter) ownerRef;
                RadioViewHolder holder = (RadioViewHolder) dataRef;

                // Stores the option's value, not its row position, in selectedPosition; the
                // dialog-confirm case later hands this value on unchanged.
                adapter.selectedPosition = ((ArrayList<OptionItem>) adapter.items).get(holder.getAdapterPosition()).value;
                // Rebinds every row so the old and new selection states are both redrawn.
                adapter.notifyDataSetChanged();
                break;
            }

            case 13: {
                MixedAdapter adapter = (MixedAdapter) ownerRef;
                TitleLayoutHolder holder = (TitleLayoutHolder) dataRef;

                int index = holder.getAdapterPosition();
                DayItem item = (DayItem) adapter.items.get(index);
                // Rows whose id is "0" ignore clicks: no season is loaded and the highlight does
                // not move.
                if (!item.id.equals("0")) {

                    int selectedIndex = holder.getAdapterPosition();
                    DetailsSeriesActivity context = ((EpisodeSelectHandler) adapter.options).activity;
                    // Takes the season id from the activity's seasonList at the clicked position,
                    // so that list must match the adapter's rows; seasonId is set before
                    // loadEpisodes is called.
                    context.seasonId = ((DayItem) context.seasonList.get(selectedIndex)).id;
                    context.loadEpisodes();

                    // Moves the highlight only after the episodes load has been triggered, then
                    // redraws all rows.
                    adapter.selected = holder.getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 15: {
                MenuListAdapter adapter = (MenuListAdapter) ownerRef;
                ImageTextHolder holder = (ImageTextHolder) dataRef;

                int index = holder.getAdapterPosition();
                ContentItem item = (ContentItem) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ((OnIndexSelectedListener) adapter.listener).onPositionSelected(selectedIndex);
                break;
            }
            case 16: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) ownerRef;
                StorageHolder holder = (StorageHolder) dataRef;

                int selectedIndex = holder.getAdapterPosition();
                ClickAction handler = (ClickAction) adapter.extra;

                // The adapter's extra must be a ClickAction whose target is the
                // LocalStorageActivity; title and path are read from its videos list at the
                // clicked position.
                LocalStorageActivity context = (LocalStorageActivity) handler.target;
                Intent intent = new Intent(context, PlayerLocalActivity.class);
                intent.putExtra("channel_title", ((VideoItem) context.videos.get(selectedIndex)).title);
                intent.putExtra("channel_url", ((VideoItem) context.videos.get(selectedIndex)).path);
                context.startActivity(intent);
                break;
            }

            case 17: {
                MultiViewAdapter adapter = (MultiViewAdapter) ownerRef;
                CatchUpViewHolder holder = (CatchUpViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                CatchUpEntry item = (CatchUpEntry) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ClickAction handler = (ClickAction) adapter.context;

                CatchUpEpgActivity context = (CatchUpEpgActivity) handler.target;

                // Only programmes with archiveFlag 1 respond; any other value makes the click do
                // nothing.
                if (((CatchUpEntry) context.epgList.get(selectedIndex)).archiveFlag == 1) {
                    CatchUpEntry programme = (CatchUpEntry) context.epgList.get(selectedIndex);

                    try {
                        // Start and end arrive as "yyyy-MM-dd HH:mm:ss"; the start is re-emitted
                        // as "yyyy-MM-dd:HH:mm:ss" for the URL.
                        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        SimpleDateFormat outputDateFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());

                        SimpleDateFormat outputTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

                        // A start or end string that fails to parse throws a ParseException here,
                        // which the outer catch reports as "Unexpected error".
                        Date startDate = inputDateFormat.parse(programme.start);
                        Date endDate = inputDateFormat.parse(programme.end);

                        if (startDate != null && endDate != null) {
                            String startTime = outputTimeFormat.format(startDate);
                            String endTime = outputTimeFormat.format(endDate);
                            String baseStartTimestamp = outputDateFormat.format(startDate);

                            try {
                                // Reparsing only the time of day drops the dates, so the duration
                                // is computed within one day; a programme of 24 hours or more
                                // loses whole days.
                                Date startTimeDate = outputTimeFormat.parse(startTime);
                                Date endTimeDate = outputTimeFormat.parse(endTime);

                                if (startTimeDate != null && endTimeDate != null) {
                                    long durationMillis = endTimeDate.getTime() - startTimeDate.getTime();
                                    // Integer division truncates to whole minutes, e.g. 20:00:00
                                    // to 20:59:59 gives 59 minutes, not 60. For 23:30:00 to
                                    // 00:15:00 the difference is -1395 minutes, which the midnight
                                    // correction below turns into 45.
                                    long durationMinutes = durationMillis / (60 * 1000);
                                    // A programme that crosses midnight ends "before" it starts.
                                    if (durationMinutes < 0) durationMinutes += 24 * 60;

                                    // Builds the timeshift request from the stored server URL and
                                    // credentials, the activity's streamId, the formatted start
                                    // and the minute duration; the values are concatenated as-is.
                                    String url = context.sharedPref.getServerUrl() + "streaming/timeshift.php?" + "username=" + context.sharedPref.getUsername() + "&password=" + context.sharedPref.getPassword() + "&stream=" + context.streamId + "&start=" + baseStartTimestamp + "&duration=" + String.valueOf(durationMinutes);
                                    Intent intent = new Intent(context, PlayerSingleURLActivity.class);

                                    // The title is passed through AppUtils.decodeTitle before
                                    // being shown by the player.
                                    intent.putExtra("channel_title", AppUtils.decodeTitle(programme.title));
                                    intent.putExtra("channel_url", url);

                                    context.startActivity(intent);
                                }
                            } catch (ParseException e) {
                                ToastUtils.show(context, "Date parsing error", Toast.LENGTH_SHORT);
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.show(context, "Unexpected error", Toast.LENGTH_SHORT);
                    }
                }
                break;
            }


            case 18: {
                MixedAdapter adapter = (MixedAdapter) ownerRef;
                CatchUpDayViewHolder holder = (CatchUpDayViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                DayItem item = (DayItem) adapter.items.get(index);
                // As with seasons, a day row with id "0" ignores clicks.
                if (!item.id.equals("0")) {

                    int selectedIndex = holder.getAdapterPosition();
                    ClickAction handler = (ClickAction) adapter.options;

                    CatchUpEpgActivity context = (CatchUpEpgActivity) handler.target;
                    // The day is taken from the activity's days list at the clicked position, so
                    // that list must match the adapter's rows.
                    DayItem data = (DayItem) context.days.get(selectedIndex);

                    // Starts an EpgLoadTask for the chosen day with code 2; execute takes an empty
                    // argument array.
                    EpgLoadTask task = new EpgLoadTask(context, 2, data);
                    task.execute(new String[0]);

                    // The highlight moves as soon as the load is started, without waiting for it
                    // to finish.
                    adapter.selected = holder.getAdapterPosition();
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 19: {
                MixedAdapter adapter = (MixedAdapter) ownerRef;
                EpgViewHolder holder = (EpgViewHolder) dataRef;

                int index = holder.getAdapterPosition();
                Movie item = (Movie) adapter.items.get(index);

                int selectedIndex = holder.getAdapterPosition();
                ClickAction handler = (ClickAction) adapter.options;

                // The ClickAction's own kind tells which EPG screen owns the list: 14 means
                // EPGOneActivity, and any other value is cast to EPGTwoActivity.
                switch (handler.kind) {
                    case 14:
                        EPGOneActivity epgOne = (EPGOneActivity) handler.target;
                        // Records the position on the activity and its channel adapter and redraws
                        // the list before loading; this screen's loadEpg takes no index, so
                        // selectedPosition is set before it runs.
                        epgOne.selectedPosition = selectedIndex;
                        epgOne.channelAdapter.selected = selectedIndex;
                        epgOne.channelAdapter.notifyDataSetChanged();

                        epgOne.loadEpg();
                        break;
                    default:
                        EPGTwoActivity epgTwo = (EPGTwoActivity) handler.target;
                        epgTwo.selectedPosition = selectedIndex;
                        epgTwo.channelAdapter.selected = selectedIndex;
                        epgTwo.channelAdapter.notifyDataSetChanged();

                        // The second EPG screen receives the index directly as well as storing it.
                        epgTwo.loadEpg(selectedIndex);
                        break;
                }
                break;
            }

            case 20: {
                // Here the adapter is dataRef and the dialog is ownerRef, the reverse of the
                // adapter cases above.
                OptionAdapter adapter = (OptionAdapter) dataRef;
                // selectedPosition holds the value stored by the option-row click, or whatever the
                // adapter started with if no row was clicked.
                int selectedIndex = adapter.selectedPosition;

                ((OptionDialog) ownerRef).onOptionSelected(selectedIndex);
                // Calls the static w on O4.b_2 after the dialog has received the selection.
                O4.b_2.w();
                break;
            }

            case 21: {
                Dialog dialog = (Dialog) ownerRef;
                // A click on a dialog that is no longer showing is ignored.
                if (dialog.isShowing()) {
                    Activity activity = (Activity) dataRef;
                    // Runs DialogTask with code 1 on the activity's UI thread, so it is safe to
                    // call from a click arriving on another thread.
                    activity.runOnUiThread(new DialogTask(dialog, activity, 1));
                }
                break;
            }

            default: {
                PlayerController handler = (PlayerController) ownerRef;
                // Reads the last player state recorded by the controller's state tracker; the icon
                // set below shows the action the next click will perform.
                int state = handler.stateTracker.state;
                ImageView imageView = (ImageView) dataRef;
                YouTubePlayer youTubePlayer = handler.player;

                // state 4 is treated as playing: pause it, otherwise resume playback
                if (state == 4) {
                    imageView.setImageResource(R.drawable.ic_play_arrow);
                    JsYouTubePlayer player = (JsYouTubePlayer) youTubePlayer;
                    // The player must be a JsYouTubePlayer; pauseVideo is called through its
                    // WebView with no arguments.
                    player.callFunction(player.webView, "pauseVideo", new Object[0]);
                } else {
                    imageView.setImageResource(R.drawable.ic_pause);
                    JsYouTubePlayer player = (JsYouTubePlayer) youTubePlayer;
                    // Any state other than 4 resumes, so a click while buffering or stopped also
                    // sends playVideo.
                    player.callFunction(player.webView, "playVideo", new Object[0]);
                }
                break;
            }
        }
    }
}
