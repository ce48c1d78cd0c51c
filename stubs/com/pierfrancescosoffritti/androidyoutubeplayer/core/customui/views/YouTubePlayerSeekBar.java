package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views;

import android.widget.TextView;

/** Stand-in for the custom-ui YouTubePlayerSeekBar (library not served): its video-time label H. */
public class YouTubePlayerSeekBar {
    public TextView H;
}
