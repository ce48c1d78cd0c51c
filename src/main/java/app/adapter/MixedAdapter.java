/*
 * Serves six kinds of list from one adapter, with the kind fixed by which constructor runs: server
 * names with a done icon, day titles, uppercase day headers, movie cards, numbered episode rows
 * and numbered movie rows. viewType picks both the holder in onCreateViewHolder and the branch in
 * onBindViewHolder, and the branch's casts rely on that match. Each branch colours the row at
 * index selected white, and may request focus for it, while the other rows turn grey. host and
 * options hold objects specific to each mode, which the branches cast back to the types they need.
 */
package app.adapter;

import recycler.RowAdapter;
import recycler.ItemHolder;
import tv.player.R;
import headers.HeaderHolder;
import cards.MovieCardHolder;
import rows.EpisodeRowHolder;
import rows.MovieRowHolder;
import model.DayItem;
import app.model.EpisodeSegment;
import model.Movie;
import model.ServerItem;
import listeners.MixedListener;
import app.callbacks.ActionClickListener;
import app.callbacks.EpisodeSelectHandler;
import tv.player.activity.DetailsSeriesActivity;
import tv.player.activity.SignInActivity;
import tv.player.util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public final class MixedAdapter extends RowAdapter {
    /**
     * Public and mutable. Most constructors set it from TV mode, but mode 0 starts it false, so
     * mode 0 never takes focus unless a caller sets this to true.
     */
    public Boolean focusEnabled;
    public final ArrayList items;
    /**
     * In mode 0 this holds a Boolean TV-mode flag that bind unboxes. In every other mode it holds
     * the callback passed to the constructor, which this class itself does not read.
     */
    public final Object options;

    /**
     * Set once, by the constructor, to a value from 0 to 5; 5 is handled by the default branches.
     */
    public final int viewType;
    /**
     * Index within items of the highlighted row; any negative value means no row is highlighted.
     */
    public int selected;
    /**
     * Holds what bind casts for colour and image lookups: a ClickAction in mode 0 (never cast), a
     * DetailsSeriesActivity in mode 1, a Context in modes 2 and 3, and an Activity in modes 4 and
     * 5.
     */
    public final Object host;

    /**
     * Mode 0 puts the TV-mode flag into options rather than focusEnabled, and starts with the
     * first row selected.
     */
    public MixedAdapter(SignInActivity activity, ArrayList items, actions.ClickAction host) {
        this.viewType = 0;
        this.selected = 0;
        this.focusEnabled = Boolean.FALSE;
        this.items = items;
        this.host = host;
        this.options = AppUtils.isTvMode(activity);
    }

    /**
     * Mode 1 keeps the activity as host because bind casts host to DetailsSeriesActivity when it
     * colours titles.
     */
    public MixedAdapter(DetailsSeriesActivity detailsSeriesActivity, ArrayList list, EpisodeSelectHandler adapterCallback) {
        viewType = 1;
        selected = 0;
        items = list;
        host = detailsSeriesActivity;
        options = adapterCallback;
        focusEnabled = AppUtils.isTvMode(detailsSeriesActivity);
    }

    /**
     * Mode 2 selects the last row, so with 4 items selected becomes 3. An empty list keeps the
     * initial 1, which matches no row while the list is empty.
     */
    public MixedAdapter(Context context, ArrayList list, actions.ClickAction listDialogCallback) {
        viewType = 2;
        selected = 1;
        items = list;
        host = context;
        options = listDialogCallback;
        focusEnabled = AppUtils.isTvMode(context);
        if (!list.isEmpty()) {
            selected = list.size() - 1;
        }
    }

    /**
     * Mode 3. The byte argument is never read; it only separates this overload from the mode 2
     * constructor, which takes the same other parameters.
     */
    public MixedAdapter(Context context, ArrayList list, actions.ClickAction listDialogCallback, byte i) {
        viewType = 3;
        selected = 0;
        host = context;
        items = list;
        options = listDialogCallback;
        focusEnabled = AppUtils.isTvMode(context);
    }

    /**
     * Mode 4 stores an Activity as host, which the episode branch uses for Glide and colour
     * lookups.
     */
    public MixedAdapter(Activity activity, ArrayList list, MixedListener mixedCallback) {
        viewType = 4;
        selected = 0;
        items = list;
        host = activity;
        options = mixedCallback;
        focusEnabled = AppUtils.isTvMode(activity);
    }

    /**
     * Mode 5. As in mode 3, the byte argument only selects this overload over the mode 4 one.
     */
    public MixedAdapter(Activity activity, ArrayList list, MixedListener mixedCallback, byte i) {
        viewType = 5;
        selected = 0;
        items = list;
        host = activity;
        options = mixedCallback;
        focusEnabled = AppUtils.isTvMode(activity);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Each case inflates a different layout, and the holder type returned here is the one the
        // matching bind branch casts to.
        switch (viewType) {
            case 0: {
                return new IconViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_icon_left, viewGroup, false));
            }
            case 1: {
                return new TitleLayoutHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_text_right, viewGroup, false));
            }
            case 2: {
                return new HeaderHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_large_text, viewGroup, false));
            }
            case 3: {
                return new MovieCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_movie_card, viewGroup, false));
            }
            case 4: {
                // The holder's view fields are assigned here, after construction, and each must be
                // set before bind reads it.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_episode_row, viewGroup, false);
                EpisodeRowHolder episodeRowHolder = new EpisodeRowHolder(view);
                episodeRowHolder.poster = view.findViewById(R.id.poster_view);
                episodeRowHolder.container = view.findViewById(R.id.container);
                episodeRowHolder.number = view.findViewById(R.id.text_serial);
                episodeRowHolder.title = view.findViewById(R.id.episode_title);
                return episodeRowHolder;
            }
            default: {
                // Mode 5, and any other value, builds movie rows, filled the same way as episode
                // rows.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_movie_row, viewGroup, false);
                MovieRowHolder movieRowHolder = new MovieRowHolder(view);
                movieRowHolder.number = view.findViewById(R.id.movie_serial);
                movieRowHolder.poster = view.findViewById(R.id.movie_poster);
                movieRowHolder.title = view.findViewById(R.id.movie_title);
                movieRowHolder.container = view.findViewById(R.id.movie_container);
                return movieRowHolder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        // viewType chooses the branch, and each branch casts both the holder and items.get(i) to
        // the types for that mode.
        switch (viewType) {
            case 0: {
                IconViewHolder holder = (IconViewHolder) itemHolder;
                holder.title.setText(((ServerItem) items.get(i)).name);

                // Rows whose index differs from selected hide the icon, as do all rows when
                // selected is negative, so a recycled holder does not keep an old tick.
                if (selected > -1) {
                    if (selected == i) {
                        // Focus is requested only when both focusEnabled and the TV-mode flag held
                        // in options are true.
                        if (focusEnabled && (Boolean) options) {
                            holder.container.requestFocus();
                        }
                        holder.icon.setVisibility(View.VISIBLE);
                    } else {
                        holder.icon.setVisibility(View.GONE);
                    }
                } else {
                    holder.icon.setVisibility(View.GONE);
                }

                // The handler receives the holder rather than i, along with a numeric code that
                // differs in each mode.
                holder.container.setOnClickListener(new ActionClickListener(this, 6, holder));
                break;
            }
            case 1: {
                TitleLayoutHolder holder = (TitleLayoutHolder) itemHolder;
                String title = ((DayItem) items.get(i)).title;
                holder.titleText.setText(title);
                holder.titleLayout.setOnClickListener(new ActionClickListener(this, 13, holder));
                if (selected > -1) {
                    if (selected == i) {
                        // Boolean.TRUE.equals treats a null focusEnabled as false instead of
                        // unboxing it.
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            holder.titleLayout.requestFocus();
                        }
                        holder.titleText.setTextColor(content.ColorHelper.getColor((DetailsSeriesActivity)host, R.color.white));

                    } else {
                        holder.titleText.setTextColor(content.ColorHelper.getColor((DetailsSeriesActivity)host, R.color.grey2));
                    }
                } else {
                    holder.titleText.setTextColor(content.ColorHelper.getColor((DetailsSeriesActivity)host, R.color.grey2));
                }

                break;
            }
            case 2: {
                HeaderHolder holder = (HeaderHolder) itemHolder;
                // Headers show the day title in upper case, converted with the default locale.
                String title = ((DayItem) items.get(i)).title.toUpperCase();
                holder.text.setText(title);
                holder.clickable.setOnClickListener(new ActionClickListener(this, 18, holder));
                if (selected > -1) {
                    if (selected == i) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            holder.clickable.requestFocus();
                        }
                        holder.text.setTextColor(content.ColorHelper.getColor((Context)host, R.color.white));

                    } else {
                        holder.text.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                    }
                } else {
                    holder.text.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                }

                break;
            }
            case 3: {
                MovieCardHolder movieCardHolder = (MovieCardHolder) itemHolder;
                // A local alias of items; both names refer to the same list.
                ArrayList movieItems = items;
                // The card branch takes its Context from the item view, not from host, for the
                // Glide load.
                Context context = movieCardHolder.itemView.getContext();

                // A failed load is caught here, and the title is still bound.
                try {
                    String posterUrl = ((Movie) movieItems.get(i)).posterUrl;
                    // A null or empty URL is passed on as the literal text "null", so the
                    // placeholder replaces a recycled card's poster.
                    if (posterUrl == null || posterUrl.isEmpty()) {
                        posterUrl = "null";
                    }

                    // Glide shows the placeholder colour until the image arrives; AUTOMATIC lets
                    // Glide choose the disk cache strategy from the source.
                    com.bumptech.glide.Glide.with(context).load(posterUrl).placeholder(R.color.placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(movieCardHolder.poster);

                } catch (Exception exception2) {
                    exception2.printStackTrace();
                }

                movieCardHolder.title.setText(((Movie) movieItems.get(i)).title);
                movieCardHolder.container.setOnClickListener(new ActionClickListener(this, 19, movieCardHolder));
                // Besides the colour change, the selected card shows its indicator view and all
                // other cards hide it.
                if (selected > -1) {
                    if (selected == i) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            movieCardHolder.container.requestFocus();
                        }
                        movieCardHolder.title.setTextColor(content.ColorHelper.getColor((Context)host, R.color.white));

                        movieCardHolder.indicator.setVisibility(View.VISIBLE);
                    } else {
                        movieCardHolder.title.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));

                        movieCardHolder.indicator.setVisibility(View.GONE);
                    }
                } else {
                    movieCardHolder.title.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                    movieCardHolder.indicator.setVisibility(View.GONE);
                }

                break;
            }

            case 4: {
                EpisodeRowHolder episodeRowHolder = (EpisodeRowHolder) itemHolder;
                ArrayList episodeItems = items;
                // The mode 4 constructor stores an Activity in host, so this cast matches it.
                Activity activity = (Activity)host;

                try {
                    String imageUrl = ((EpisodeSegment) items.get(i)).imageUrl;
                    // An empty URL becomes the text "null", as in the card branch, so the
                    // placeholder is shown.
                    if (imageUrl.isEmpty()) {
                        imageUrl = "null";
                    }

                    com.bumptech.glide.Glide.with(activity).load(imageUrl).placeholder(R.color.placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(episodeRowHolder.poster);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Displayed numbering starts at 1
                int position = 1;
                // Adds one for each preceding row, so the result is i + 1: row 0 shows 1 and row 3
                // shows 4.
                for (int j = 1; j < i + 1; j++) {
                    position++;
                }

                episodeRowHolder.number.setText(String.valueOf(position));

                episodeRowHolder.title.setText(((EpisodeSegment)episodeItems.get(i)).title);
                // Unlike the ActionClickListener branches, this listener receives i and the mode
                // number 4 along with the holder.
                episodeRowHolder.container.setOnClickListener(new ItemClickListener(this, i, episodeRowHolder, 4));

                if (selected > -1) {
                    if (selected == i) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            // In this branch focus goes to the title view, not the container.
                            episodeRowHolder.title.requestFocus();
                        }

                        episodeRowHolder.number.setTextColor(content.ColorHelper.getColor(activity, R.color.white));
                        // A selected episode row colours both its number and its title white.
                        episodeRowHolder.title.setTextColor(content.ColorHelper.getColor(activity, R.color.white));
                    } else {
                        episodeRowHolder.number.setTextColor(content.ColorHelper.getColor(activity, R.color.grey2));
                        episodeRowHolder.title.setTextColor(content.ColorHelper.getColor(activity, R.color.grey2));
                    }
                } else {
                    // Uses the same grey as the unselected case, but with host cast as a Context
                    // instead of the local activity.
                    episodeRowHolder.number.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                    episodeRowHolder.title.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                }

                break;
            }

            default: {
                MovieRowHolder movieRowHolder = (MovieRowHolder) itemHolder;
                ArrayList movieItems = items;
                Activity activity = (Activity)host;

                try {
                    String posterUrl = ((Movie)items.get(i)).posterUrl;
                    if (posterUrl.isEmpty()) {
                        posterUrl = "null";
                    }

                    com.bumptech.glide.Glide.with(activity).load(posterUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.color.placeholder).into(movieRowHolder.poster);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Displayed numbering starts at 1
                int position = 1;
                // Same count as the episode branch: the number shown is i + 1.
                for (int j = 1; j < i + 1; j++) {
                    position++;
                }

                movieRowHolder.number.setText(String.valueOf(position));

                movieRowHolder.title.setText(((Movie) movieItems.get(i)).title);
                // The listener receives i, the holder and the mode number 5.
                movieRowHolder.container.setOnClickListener(new ItemClickListener(this, i, movieRowHolder, 5));

                if (selected > -1) {
                    if (selected == i) {
                        if (Boolean.TRUE.equals(focusEnabled)) {
                            // In movie rows the container takes focus, not the title.
                            movieRowHolder.container.requestFocus();
                        }

                        movieRowHolder.number.setTextColor(content.ColorHelper.getColor(activity, R.color.white));
                        movieRowHolder.title.setTextColor(content.ColorHelper.getColor(activity, R.color.white));
                    } else {
                        movieRowHolder.number.setTextColor(content.ColorHelper.getColor(activity, R.color.grey2));
                        movieRowHolder.title.setTextColor(content.ColorHelper.getColor(activity, R.color.grey2));
                    }
                } else {
                    movieRowHolder.number.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                    movieRowHolder.title.setTextColor(content.ColorHelper.getColor((Context)host, R.color.grey2));
                }

                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the size of items, so an empty list shows no rows.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int i) {
        // Modes 0 to 2 use the position as the row id; modes 3 to 5 defer to the base adapter.
        switch (viewType) {
            case 0: {
                return i;
            }
            case 1: {
                return i;
            }
            case 2: {
                return i;
            }
            default: {
                return super.getItemId(i);
            }
        }
    }
}
