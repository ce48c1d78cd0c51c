/*
 * Collects up to three cast names off the UI thread and shows them in the movie details screen's
 * three cast cards. doInBackground reads the cast string from the activity's download helper,
 * splits it on commas and appends trimmed, non-blank names to the shared names list. onPostExecute
 * then walks the three card ids in order and writes the name at the same index into the first
 * TextView found inside each card.
 */
package app.callbacks;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tv.player.R;
import tv.player.activity.DetailsMovieActivity;

/** Fills the three cast cards of the movie details screen with the first names of the movie's cast; unused cards are hidden. */
public final class CastLoadTask extends AsyncTask<String, String, String> {
    public final DetailsMovieActivity activity;
    public final String tmdbId;
    public final ArrayList<String> names;

    public CastLoadTask(DetailsMovieActivity activity, String tmdbId, ArrayList names) {
        this.activity = activity;
        this.tmdbId = tmdbId;
        this.names = names;
    }

    @Override
    protected String doInBackground(String... strings) {
        // A missing download helper is handled the same way as an empty cast.
        String cast = activity.downloadHelper == null ? null : activity.downloadHelper.cast;
        // The literal text "null" is also treated as no cast. In that case the list stays as it
        // was and "0" is returned.
        if (cast == null || cast.isEmpty() || cast.equals("null")) {
            return "0";
        }
        for (String name : cast.split(",")) {
            // Entries already in names count against the cap of three. For example, "A, ,B,C,D"
            // yields A, B and C: the blank entry is skipped and D is over the cap.
            if (!name.trim().isEmpty() && names.size() < 3) {
                names.add(name.trim());
            }
        }
        return "1";
    }

    @Override
    protected void onPostExecute(String status) {
        // Skips touching views once the screen is closing.
        if (activity.isFinishing()) {
            return;
        }
        int[] cards = {R.id.cardCast1, R.id.cardCast2, R.id.cardCast3};
        for (int i = 0; i < cards.length; i++) {
            View card = activity.findViewById(cards[i]);
            if (card == null) {
                continue;
            }
            TextView label = firstText(card);
            // A card is shown only if it has both a name at its index and a label. Otherwise it is
            // hidden.
            if (i < names.size() && label != null) {
                label.setText(names.get(i));
                card.setVisibility(View.VISIBLE);
            } else {
                card.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView found, or null if the view
     * tree has none.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
