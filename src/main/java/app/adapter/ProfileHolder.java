package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.util.ImageHelperView;

public final class ProfileHolder extends RecyclerHolder {
    public final ImageHelperView avatarImage;
    public final LinearLayout profileLayout;
    public final TextView nameText;

    public ProfileHolder(View view) {
        super(view);
        this.profileLayout = (LinearLayout) view.findViewById(2131362294);
        this.avatarImage = (ImageHelperView) view.findViewById(2131362183);
        this.nameText = (TextView) view.findViewById(2131362715);
    }

    /** Adapter position of this row. */
    public final int b() {
        return getAdapterPosition();
    }
}
