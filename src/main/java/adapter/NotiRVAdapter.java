/*
 * Lists notification titles and opens the tapped message on a separate web screen. Each row is a
 * NotificationItem from the shared list. The tap handler writes the row's position into the static
 * AppConfig.notificationIndex before starting NotificationsWebActivity, because the intent carries
 * no extra and that field is the only way the position is passed on. The ClickAction's target must
 * be the hosting NotificationsActivity.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import actions.ClickAction;
import config.AppConfig;
import models.NotificationItem;
import tv.player.R;
import tv.player.activity.NotificationsActivity;
import tv.player.activity.NotificationsWebActivity;

/** Rows of the notifications screen; a clicked row opens that message. */
public final class NotiRVAdapter extends RecyclerView.Adapter<NotiRVAdapter.Holder> {
    private final List items;
    private final ClickAction clickAction;

    /**
     * The kind argument is not kept. clickAction.target must be a NotificationsActivity, or the
     * cast in the click handler throws.
     */
    public NotiRVAdapter(List items, ClickAction clickAction, int kind) {
        this.items = items;
        this.clickAction = clickAction;
    }

    /** A row: the message title. */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.notification_title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every element must be a NotificationItem, because the cast happens on each bind.
        holder.title.setText(((NotificationItem) items.get(position)).title);
        holder.itemView.setOnClickListener(v -> {
            NotificationsActivity activity = (NotificationsActivity) clickAction.target;
            // The position is read when the tap happens rather than when the row was bound, so it
            // stays correct after rows shift.
            AppConfig.notificationIndex = holder.getAdapterPosition();
            activity.startActivity(new Intent(activity, NotificationsWebActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
