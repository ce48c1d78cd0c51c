package app.adapter;

import L1.RecyclerHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.player.util.ImageHelperView;

public final class ChannelHolder extends RecyclerHolder {
    public final LinearLayout channelLayout;
    public final ImageHelperView logoImage;
    public final TextView titleText;
    public final TextView subtitleText;

    public ChannelHolder(View v) {
        super(v);
        this.channelLayout = (LinearLayout) v.findViewById(2131362321);
        this.titleText = (TextView) v.findViewById(2131362706);
        this.subtitleText = (TextView) v.findViewById(2131362805);
        this.logoImage = (ImageHelperView) v.findViewById(2131362190);
    }
}
