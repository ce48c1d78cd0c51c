/*
 * Sends results from category, EPG and subscription loaders to one of several screens, chosen by
 * the kind number given at construction. Each method casts target to the class its kind expects,
 * so kind and target must agree. Each method acts only for its own kinds and returns for all
 * others. A category load shows the screen's dialog when it starts; on success it replaces the
 * screen's list, attaches a new FilterAdapter and selects a category again. EPG results set the
 * live player's title, and subscription results either open home or report that activation is not
 * active.
 */
package tv.player.callbacks;

import android.view.View;

import java.util.ArrayList;

import app.adapter.FilterAdapter;
import app.listeners.CategoryListener;
import app.listeners.EpgListener;
import app.model.CatchUpEntry;
import callback.SubscriptionListener;
import tv.player.R;
import tv.player.activity.ActivationActivity;
import tv.player.activity.FilterActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.player.PlayerLiveActivity;
import tv.player.util.AppUtils;

/**
 * Callback of several screens; kind picks the role: 4 activation check, 5 movie details, 6 downloads,
 * 7/13/14 category lists of Filter/PlaylistLiveTv/PlaylistMovie, 15 series page, 26 live short EPG.
 */
public final class MultiCallback implements CategoryListener, EpgListener, SubscriptionListener {
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLoading() {
        // Kinds with no loading dialog, such as 4 or 26, do nothing here.
        switch (kind) {
            case 7:
                ((FilterActivity) target).loadingDialog.show();
                return;
            case 13:
                ((PlaylistLiveTvActivity) target).progressDialog.show();
                return;
            case 14:
                ((PlaylistMovieActivity) target).progressDialog.show();
                return;
            default:
        }
    }

    @Override
    public void onCategoriesLoaded(ArrayList categories, boolean success) {
        switch (kind) {
            case 7: {
                FilterActivity a = (FilterActivity) target;
                // The dialog is dismissed before the checks, so it closes even when the screen is
                // finishing or the load failed. On failure the existing list is left as it was.
                a.loadingDialog.dismiss();
                if (a.isFinishing() || !success) {
                    return;
                }
                a.categories.clear();
                a.categories.addAll(categories);
                a.categoryAdapter = new FilterAdapter(a, a.categories, a::selectCategory);
                a.filterRecycler.setAdapter(a.categoryAdapter);
                // Clamps the saved position to the last index. With 5 categories and
                // selectedPosition 7, index 4 is selected; an empty list gives -1.
                a.selectCategory(Math.min(a.selectedPosition, a.categories.size() - 1));
                return;
            }
            case 13: {
                PlaylistLiveTvActivity a = (PlaylistLiveTvActivity) target;
                a.progressDialog.dismiss();
                if (a.isFinishing() || !success) {
                    return;
                }
                a.channelList.clear();
                a.channelList.addAll(categories);
                a.filterAdapter = new FilterAdapter(a, a.channelList, a::selectCategory);
                a.rvFilterOptionList.setAdapter(a.filterAdapter);
                // The saved index is reused as it stands, with no clamping to the new list size.
                a.selectCategory(a.selectedIndex);
                return;
            }
            case 14: {
                PlaylistMovieActivity a = (PlaylistMovieActivity) target;
                a.progressDialog.dismiss();
                if (a.isFinishing() || !success) {
                    return;
                }
                a.movieList.clear();
                a.movieList.addAll(categories);
                a.categoryAdapter = new FilterAdapter(a, a.movieList, a::selectCategory);
                a.rvCategoryList.setAdapter(a.categoryAdapter);
                a.selectCategory(a.selectedIndex);
                return;
            }
            default:
        }
    }

    @Override
    public void onEpgLoaded(ArrayList programmes) {
        if (kind != 26) {
            return;
        }
        PlayerLiveActivity a = (PlayerLiveActivity) target;
        if (a.isFinishing()) {
            return;
        }
        // A null or empty programme list hides the EPG strip.
        if (programmes == null || programmes.isEmpty()) {
            a.epgLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first entry is used, as a CatchUpEntry or an EpgEntry. An entry of any other
        // type leaves the title unchanged, but the strip is still shown.
        Object now = programmes.get(0);
        if (now instanceof CatchUpEntry) {
            a.titleView.setText(AppUtils.decodeTitle(((CatchUpEntry) now).title));
        } else if (now instanceof app.model.EpgEntry) {
            a.titleView.setText(AppUtils.decodeTitle(((app.model.EpgEntry) now).title));
        }
        a.epgLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscriptionStatus(String status, String a, String b, String c, String d, String e, String f) {
        if (kind != 4) {
            return;
        }
        ActivationActivity activity = (ActivationActivity) target;
        // The check button is re-enabled and relabelled whatever the status, so the user can check
        // again.
        activity.secondButton.setEnabled(true);
        activity.secondButton.setText(R.string.activation_check_again);
        // Status "1" opens home and closes activation. Any other value keeps the screen and shows
        // the not-active message.
        if ("1".equals(status)) {
            AppUtils.openHome(activity);
            activity.finish();
        } else {
            activity.messageView.setText(R.string.activation_not_active);
        }
    }

    /** Series page load starting: the loading bar shows while the grid is still empty. */
    public void onVisibilityChanged() {
        // There is no kind check here; target is cast straight to SeriesActivity, so this only
        // works when target is one.
        SeriesActivity a = (SeriesActivity) target;
        if (a.episodes.isEmpty()) {
            a.loadingBar.setVisibility(View.VISIBLE);
        }
    }
}
