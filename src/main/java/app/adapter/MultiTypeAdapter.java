/*
 * Renders one of five row kinds, fixed per instance by viewType: 0 profile posters, 1 series
 * programs, 2 action rows, 3 stored videos, and 4 or any other value EPG entries.
 * onCreateViewHolder inflates the layout and holder for that kind. onBindViewHolder casts the
 * holder, and the item at each position, to the matching types, so the list may contain only the
 * item class the viewType expects. extra carries per-kind data; only the EPG kind reads it, as the
 * Boolean passed to the time formatter.
 */
package app.adapter;

import recycler.RowAdapter;
import recycler.ItemHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import app.callbacks.ActionClickListener;
import app.model.ActionItem;
import app.model.EpgEntry;
import app.model.PosterItem;
import app.model.SeriesItem;
import model.VideoItem;
import tv.player.R;
import tv.player.util.AppUtils;

public final class MultiTypeAdapter extends RowAdapter {
    /**
     * The list is stored as passed, so later changes the caller makes to it show up at the next
     * count or bind.
     */
    public final ArrayList items;
    public final int viewType;
    /**
     * Untyped; only EPG rows read it, casting it to Boolean.
     */
    public final Object extra;

    public MultiTypeAdapter(ArrayList items, Object extra, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.extra = extra;
    }

    /**
     * Shortcut for the EPG kind: fixes viewType at 4 and stores ampm as extra for formatTime.
     */
    public MultiTypeAdapter(Boolean ampm, ArrayList items) {
        this.viewType = 4;
        this.items = items;
        this.extra = ampm;
    }

    @Override
    public final int getItemCount() {
        // Every viewType counts the same way: one row per list element.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Profile rows use their position as their id; the other kinds fall back to the RowAdapter
        // default.
        return viewType == 0 ? position : super.getItemId(position);
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        switch (viewType) {
            case 0:
                ProfileHolder profileHolder = (ProfileHolder) holder;

                profileHolder.nameText.setText(((PosterItem) this.items.get(position)).title);

                ((RequestBuilder) Glide.with(profileHolder.avatarImage.getContext()).load("https://image.tmdb.org/t/p/w300" + ((PosterItem) this.items.get(position)).posterPath).placeholder(R.drawable.ic_profile_placeholder)).into(profileHolder.avatarImage);

                // Profile and action rows pass the holder and a numeric code to the listener
                // rather than the position.
                profileHolder.profileLayout.setOnClickListener(new ActionClickListener(this, 5, profileHolder));
                break;
            case 1:
                ProgramHolder programHolder = (ProgramHolder) holder;

                programHolder.titleText.setText(((SeriesItem) this.items.get(position)).title);

                programHolder.timeText.setText(((SeriesItem) this.items.get(position)).subtitle);

                programHolder.descriptionText.setText(((SeriesItem) this.items.get(position)).description);

                // Program rows pass their bind-time position, so the listener keeps that index
                // until the row is bound again.
                programHolder.itemLayout.setOnClickListener(new ItemClickListener(this, position, programHolder, 1));
                break;
            case 2:
                TextImagesHolder textImagesHolder = (TextImagesHolder) holder;

                textImagesHolder.titleText.setText(((ActionItem) this.items.get(position)).title);

                // 0 and 8 are View.VISIBLE and View.GONE, so the right icon shows only when
                // visible is TRUE; a null or FALSE flag hides it.
                int visible = Boolean.TRUE.equals(((ActionItem) this.items.get(position)).visible) ? 0 : 8;

                textImagesHolder.rightIcon.setVisibility(visible);

                // An invalid iconRes throws here. The error is logged and the left icon keeps
                // whatever image it already had, which may come from a recycled row.
                try {
                    textImagesHolder.leftIcon.setImageResource(((ActionItem) this.items.get(position)).iconRes);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                textImagesHolder.contentLayout.setOnClickListener(new ActionClickListener(this, 14, textImagesHolder));
                break;
            case 3:
                StorageHolder storageHolder = (StorageHolder) holder;
                VideoItem video = (VideoItem) this.items.get(position);

                // The path is shown without the storage prefix. Rows without the prefix show the
                // full path.
                if (video.path.contains("/storage/emulated/0/")) {
                    // Example: "/storage/emulated/0/Movies/a.mp4" shows as "Movies/a.mp4". replace
                    // removes every occurrence of the prefix, not just a leading one.
                    storageHolder.nameText.setText(video.path.replace("/storage/emulated/0/", ""));
                } else {
                    storageHolder.nameText.setText(video.path);
                }

                // The title goes into pathText and the path into nameText; StorageHolder maps
                // those fields to the storage_title and storage_subtitle views respectively.
                storageHolder.pathText.setText(video.title);

                // The loop steps once for each earlier row, leaving icon equal to position mod 7
                // plus 1: position 0 gives 1, 6 gives 7, 7 wraps back to 1, and 9 gives 3.
                int column;
                int icon = 1;

                // cycle through the seven icon colours by position
                for (column = 1; column < position + 1; column++) {
                    ++icon;
                    if (icon > 7) {
                        icon = 1;
                    }
                }

                // Colour 1 is the default branch, which covers icon value 1.
                switch (icon) {
                    case 2:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_2);
                        break;
                    case 3:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_3);
                        break;
                    case 4:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_4);
                        break;
                    case 5:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_5);
                        break;
                    case 6:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_6);
                        break;
                    case 7:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_7);
                        break;
                    default:
                        storageHolder.iconImage.setImageResource(R.color.storage_color_1);
                        break;
                }
                // Storage rows hand the VideoItem itself to the listener, not its index.
                storageHolder.storageLayout.setOnClickListener(new ActionClickListener(this, video, storageHolder));
                break;
            default:
                // Every viewType outside 0 to 3 binds as an EPG row, matching the default in
                // onCreateViewHolder.
                EpgHolder epgHolder = (EpgHolder) holder;
                EpgEntry epgEntry = (EpgEntry) this.items.get(position);

                epgHolder.titleText.setText(AppUtils.formatTitle(epgEntry.title));

                StringBuilder sb = new StringBuilder();
                // Both times use the same flag, so extra must be a Boolean or null here or the
                // cast throws; the two-argument constructor makes sure of this.
                sb.append(AppUtils.formatTime(epgEntry.startTime, (Boolean) this.extra));
                sb.append(" - ");
                sb.append(AppUtils.formatTime(epgEntry.endTime, (Boolean) this.extra));

                epgHolder.timeText.setText(sb.toString());
                break;
        }
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (viewType) {
            case 0:
                View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_profile, viewGroup, false);
                return new ProfileHolder(v1);
            case 1:
                View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_program, viewGroup, false);

                ProgramHolder programHolder = new ProgramHolder(v2);

                // ProgramHolder's views are assigned here, after construction, so a ProgramHolder
                // created any other way starts with those fields unset.
                programHolder.titleText = v2.findViewById(R.id.program_title);
                programHolder.timeText = v2.findViewById(R.id.program_time);
                programHolder.descriptionText = v2.findViewById(R.id.program_description);
                programHolder.itemLayout = v2.findViewById(R.id.program_layout);

                return programHolder;
            case 2:
                View v3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_action_row, viewGroup, false);
                return new TextImagesHolder(v3);
            case 3:
                View v4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_storage, viewGroup, false);
                return new StorageHolder(v4);
            case 4:
                View v5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_epg_entry, viewGroup, false);

                EpgHolder epgHolder = new EpgHolder(v5);

                // As with ProgramHolder, the EPG views are attached only by this factory.
                epgHolder.titleText = v5.findViewById(R.id.epg_entry_title);
                epgHolder.timeText = v5.findViewById(R.id.epg_entry_time);

                return epgHolder;
            default:
                // An unknown viewType builds the same EPG row as 4, so creation and binding agree
                // for any value.
                View back = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_epg_entry, viewGroup, false);

                EpgHolder epgHolder2 = new EpgHolder(back);

                epgHolder2.titleText = back.findViewById(R.id.epg_entry_title);
                epgHolder2.timeText = back.findViewById(R.id.epg_entry_time);

                return epgHolder2;
        }
    }
}
