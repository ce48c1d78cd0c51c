/*
 * Shows one list in a tile grid: every row is drawn by ChannelAdapter.bind, and what a tap does
 * depends on the listener's type and the row's class. An episode handler gets an
 * ActionClickListener, and a position listener receives the tapped index. With any other listener,
 * a LoginInfo row signs that user in, and a StreamInfo row opens PlayerSingleURLActivity with its
 * name and URL. Search goes through a ListFilter of kind 2, and refresh redraws the rows once
 * items has changed.
 */
package tv.player.compat;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import actions.ClickAction;
import app.adapter.ChannelAdapter;
import app.adapter.ListFilter;
import app.adapter.MovieViewHolder;
import app.adapter.PositionListener;
import app.callbacks.ActionClickListener;
import app.callbacks.EpisodeSelectHandler;
import model.StreamInfo;
import app.models.LoginInfo;
import app.task.LoadTask;
import callback.LoginListener;
import request.RequestHelper;
import api.ApiClient;
import android.app.Activity;
import android.widget.Toast;
import tv.player.R;
import tv.player.util.AppUtils;
import tv.player.activity.UsersListActivity;
import tv.player.activity.player.PlayerSingleURLActivity;
import tv.player.activity.ui.SingleStreamActivity;

/** List of saved users, single streams, catch-up streams or episodes; the listener decides what a tap does. */
public final class ItemAdapter extends RecyclerView.Adapter<MovieViewHolder> implements Filterable {
    public ArrayList items;
    /** The full list; items is the part a search (ListFilter) shows. */
    public final ArrayList originalItems;
    public final Object listener;

    /**
     * Every constructor keeps just two things: the list, as both items and originalItems, and the
     * listener. The activity and byte arguments are not kept.
     */
    public ItemAdapter(UsersListActivity activity, ArrayList items, ClickAction listener, byte unused) {
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
    }

    public ItemAdapter(ArrayList items, PositionListener listener) {
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
    }

    public ItemAdapter(SingleStreamActivity activity, ArrayList items, ClickAction listener) {
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
    }

    public ItemAdapter(ArrayList items, EpisodeSelectHandler listener) {
        this.items = items;
        this.originalItems = items;
        this.listener = listener;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MovieViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stream_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        ChannelAdapter.bind(holder.itemView.getContext(), items.get(position), holder.icon, holder.title);
        // An episode handler is checked first and returns early, so it never reaches the generic
        // tap handling below.
        if (listener instanceof EpisodeSelectHandler) {
            holder.itemView.setOnClickListener(new ActionClickListener(this, 8, holder));
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than bind time, so a row that has moved
            // reports its current index. NO_POSITION during a pending layout change drops the tap.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // A PositionListener gets every tap whatever the row's class. Other listeners fall
            // through to the row-class checks, and rows of other classes do nothing.
            if (listener instanceof PositionListener) {
                ((PositionListener) listener).onPositionSelected(pos);
            } else if (items.get(pos) instanceof LoginInfo && v.getContext() instanceof Activity) {
                loginAs((Activity) v.getContext(), (LoginInfo) items.get(pos));
            } else if (items.get(pos) instanceof StreamInfo) {
                StreamInfo stream = (StreamInfo) items.get(pos);
                v.getContext().startActivity(new Intent(v.getContext(), PlayerSingleURLActivity.class)
                        .putExtra("channel_title", stream.name).putExtra("channel_url", stream.url));
            }
        });
    }

    /** Signs in again with a saved user: playlists open at once, Xtream logins are checked with the server first. */
    static void loginAs(Activity activity, LoginInfo user) {
        ApiClient prefs = new ApiClient(activity);
        // A playlist user is saved as the login type and profile name, and PlaylistActivity opens
        // with no server call. CLEAR_TOP plus finish leaves PlaylistActivity as the top screen.
        if ("playlist".equals(user.type)) {
            prefs.setLoginType("playlist");
            prefs.setProfileName(user.name);
            activity.startActivity(new Intent(activity, tv.player.activity.ui.PlaylistActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            activity.finish();
            return;
        }
        new LoadTask(new LoginListener() {
            @Override
            public void onLogin(String status, String username, String password, String message, int auth, String userStatus,
                                String expDate, String isTrial, String activeCons, String createdAt, String maxConnections,
                                String allowedOutputFormats, boolean xui, String version, int revision, String url, String port,
                                String httpsPort, String serverProtocol, String rtmpPort, int timestampNow, String timeNow,
                                String timezone) {
                // The callback stops if the activity is finishing. A status other than "1" only
                // shows a login-failed toast and saves nothing.
                if (activity.isFinishing()) {
                    return;
                }
                if (!"1".equals(status)) {
                    Toast.makeText(activity, R.string.error_login_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                prefs.saveLogin(username, password, message, auth, userStatus, expDate, isTrial, activeCons, createdAt,
                        maxConnections, xui, version, revision, url, port, httpsPort, serverProtocol, rtmpPort,
                        timestampNow, timeNow, timezone);
                // Saved users of type xui log in as one_ui; every other type logs in as stream.
                prefs.setLoginType("xui".equals(user.type) ? "one_ui" : "stream");
                // Format code from the server's allowed outputs: an empty string gives 0, one
                // containing m3u8 gives 2, and anything else gives 1. For example, "ts,m3u8" gives
                // 2 and "ts" gives 1.
                prefs.setStreamFormat(allowedOutputFormats.isEmpty() ? 0 : allowedOutputFormats.contains("m3u8") ? 2 : 1);
                prefs.setProfileName(user.name);
                // Both flags go through the ApiClient's editor and are applied before home opens.
                prefs.editor.putBoolean("islogged", true).putBoolean("autologin", true).apply();
                AppUtils.openHome(activity);
            }
        }, user.url, RequestHelper.forCredentials(user.username, user.password)).execute();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new ListFilter of kind 2 bound to this adapter.
        return new ListFilter(this, 2);
    }

    /** Redraws the rows after a search changed items. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
