/*
 * Builds the app's AlertDialogs from static methods, each of which first returns without showing
 * anything when the activity is null or finishing. Confirm-style dialogs pass the positive button
 * to an ActionListener or ConfirmListener and do nothing on the negative button. The start notice
 * stores a flag in the shared preferences file once OK is pressed. The track picker flattens the
 * player's current tracks into one list of labels, with parallel lists of groups and track
 * indexes, and turns the chosen row into a track selection override.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import java.util.ArrayList;
import java.util.List;

import listener.ActionListener;
import listener.ConfirmListener;
import tv.player.R;

/** The app's standard dialogs: exit, logout, section refresh, "no data yet", the start notice and the player track picker. */
public class DialogHelper {
    public final Context context;

    public DialogHelper(Context context) {
        this.context = context;
    }

    private static boolean canShow(Activity activity) {
        // False for a null or finishing activity; each dialog method then returns at once.
        return activity != null && !activity.isFinishing();
    }

    public static void showExitDialog(final Activity activity) {
        if (!canShow(activity)) {
            return;
        }
        // finishAffinity() closes this activity and the activities below it in the current task
        // that share its affinity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_exit_title)
                .setMessage(R.string.dialog_exit_message)
                .setPositiveButton(R.string.dialog_yes, (d, w) -> activity.finishAffinity())
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    public static void showLogoutDialog(Activity activity, final ConfirmListener listener) {
        if (!canShow(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_logout_title)
                .setMessage(R.string.dialog_logout_message)
                .setPositiveButton(R.string.dialog_yes, (d, w) -> listener.onConfirm())
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }

    /** Asks whether to reload one section now; key is its date stamp (date_tv, date_movies or date_series). */
    public static void showRefreshDialog(Activity activity, String key, final ActionListener listener) {
        if (!canShow(activity)) {
            return;
        }
        // date_movies and date_series pick their own section names; any other key, including
        // date_tv or null, falls back to the live section.
        int section = "date_movies".equals(key) ? R.string.dialog_section_movies
                : "date_series".equals(key) ? R.string.dialog_section_series : R.string.dialog_section_live;
        // The title is the refresh title string formatted with the chosen section name.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_refresh_title, activity.getString(section)))
                .setMessage(R.string.dialog_refresh_message)
                .setPositiveButton(R.string.dialog_refresh, (d, w) -> listener.onAction())
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * showConfirm, showDatePicker and the three-argument showDialog are alternate names; each
     * shows the same refresh dialog.
     */
    public static void showConfirm(Activity activity, String key, ActionListener listener) {
        showRefreshDialog(activity, key, listener);
    }

    public static void showDatePicker(Activity activity, String key, ActionListener listener) {
        showRefreshDialog(activity, key, listener);
    }

    public static void showDialog(Activity activity, String key, ActionListener listener) {
        showRefreshDialog(activity, key, listener);
    }

    /** Says that live TV is not loaded yet and offers to load it. */
    public static void showNoDataDialog(Activity activity, final ActionListener listener) {
        if (!canShow(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_no_data_title)
                .setMessage(R.string.dialog_no_data_message)
                .setPositiveButton(R.string.dialog_load_now, (d, w) -> listener.onAction())
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /** The start notice: shown once, the first time the app starts. */
    public static void showDialog(Activity activity) {
        if (!canShow(activity)) {
            return;
        }
        // The same private preferences file as ContentStore.PREFS, named here as a literal.
        final SharedPreferences prefs = activity.getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
        // Once the flag is set, the notice is not shown again.
        if (prefs.getBoolean("start_notice_shown", false)) {
            return;
        }
        // The flag is written only when OK is pressed; the dialog stays cancelable, so closing it
        // with back leaves the flag unset and the notice returns on the next start.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_notice_title)
                .setMessage(R.string.dialog_notice_message)
                .setPositiveButton(R.string.dialog_ok, (d, w) -> prefs.edit().putBoolean("start_notice_shown", true).apply())
                .show();
    }

    public static void showTrackDialog(Activity activity, Player player, boolean isLive) {
        show(activity, player, isLive);
    }

    /** Lets the user pick the audio and subtitle track (and, for live streams, the video quality) of the player. */
    public static void show(Activity activity, final Player player, boolean isLive) {
        // A missing player makes the method return quietly, just as a closing activity does.
        if (!canShow(activity) || player == null) {
            return;
        }
        final List<String> labels = new ArrayList<>();
        final List<Tracks.Group> groups = new ArrayList<>();
        final List<Integer> indexes = new ArrayList<>();
        // Live streams also list video tracks so the quality can be picked, while other media list
        // only audio and text. The outer loop orders the rows by type, with video first.
        final int[] types = isLive ? new int[]{C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT}
                : new int[]{C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};
        for (int type : types) {
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() != type) {
                    continue;
                }
                // Unsupported tracks are left out. For each kept track, labels, groups and indexes
                // grow together, so row position which names the same track in all three lists.
                for (int i = 0; i < group.length; i++) {
                    if (!group.isTrackSupported(i)) {
                        continue;
                    }
                    // A check mark prefix marks tracks that are currently selected.
                    labels.add((group.isTrackSelected(i) ? "\u2713 " : "") + trackLabel(activity, type, group.getTrackFormat(i)));
                    groups.add(group);
                    indexes.add(i);
                }
            }
        }
        // The last row, after every track row, is subtitles off; its position equals
        // groups.size().
        labels.add(activity.getString(R.string.dialog_subtitles_off));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_tracks_title)
                .setItems(labels.toArray(new String[0]), (d, which) -> {
                    // A row past the track rows is subtitles off: it disables the text track type
                    // and leaves the other selections as they are.
                    if (which >= groups.size()) {
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
                        return;
                    }
                    Tracks.Group group = groups.get(which);
                    // Re-enables the chosen track's type, which undoes an earlier subtitles off
                    // for text, and replaces any override for that type with the single chosen
                    // track.
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                            .setTrackTypeDisabled(group.getType(), false)
                            .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), indexes.get(which)))
                            .build());
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    /**
     * Resolution is added only for video with a positive height, and a label wins over the
     * language. Example: a 1280x720 video track with language en and no label gives the video
     * string followed by ": 1280x720: en".
     */
    private static String trackLabel(Context context, int type, Format format) {
        StringBuilder sb = new StringBuilder(context.getString(type == C.TRACK_TYPE_VIDEO ? R.string.dialog_track_video
                : type == C.TRACK_TYPE_AUDIO ? R.string.dialog_track_audio : R.string.dialog_track_subtitle));
        if (type == C.TRACK_TYPE_VIDEO && format.height > 0) {
            sb.append(": ").append(format.width).append('x').append(format.height);
        }
        if (format.label != null) {
            sb.append(": ").append(format.label);
        } else if (format.language != null) {
            sb.append(": ").append(format.language);
        }
        return sb.toString();
    }
}
