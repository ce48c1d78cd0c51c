/*
 * Holds the layout, avatar and name views of one profile row. MultiTypeAdapter's profile kind
 * fills them with a poster title and image.
 */
package app.adapter;

import recycler.ItemHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.R;
import tv.player.util.ImageHelperView;

public final class ProfileHolder extends ItemHolder {
    public final ImageHelperView avatarImage;
    public final LinearLayout profileLayout;
    public final TextView nameText;

    /**
     * The avatar is typed ImageHelperView, so it can serve as the Glide target in
     * MultiTypeAdapter.
     */
    public ProfileHolder(View view) {
        super(view);
        this.profileLayout = view.findViewById(R.id.profile_layout);
        this.avatarImage = view.findViewById(R.id.profile_avatar);
        this.nameText = view.findViewById(R.id.profile_name);
    }
}
