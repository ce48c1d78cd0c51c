package com.bumptech.glide.manager;

import android.app.Activity;
import android.widget.LinearLayout;

import app.listener.EpisodeSelectListener;
import request.MovieRequest;

/** Builds the server request parameters and gates opening an item behind an ad (no ad here: opens at once). */
public class r_2 {
    public final Activity activity;
    public final EpisodeSelectListener listener;

    public r_2(Activity activity, int kind) {
        this(activity, kind, null);
    }

    public r_2(Activity activity, int kind, EpisodeSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static MovieRequest h(String action, String username, String password) {
        return new MovieRequest().put("username", username).put("password", password).put("action", action);
    }

    public static MovieRequest j(String action, String idKey, String id, String username, String password) {
        return h(action, username, password).put(idKey, id);
    }

    public static MovieRequest k(String username, String password) {
        return new MovieRequest().put("username", username).put("password", password);
    }

    /** The login report sent to the maker's endpoint after a sign-in. */
    public MovieRequest buildLoginUrl(String kind, String url, String username, String password, String deviceInfo) {
        return new MovieRequest().put("login_type", kind).put("url", url).put("username", username)
                .put("password", password).put("device_info", deviceInfo);
    }

    public void handlePosition(int position) {
        if (listener != null) {
            listener.onOpen(position);
        }
    }

    /** The break when a player's play timeout ends: no ad here, so a playing player goes on at once. */
    public void u(boolean enabled, boolean wasPlaying, callback.Action then) {
        if (wasPlaying) {
            then.run();
        }
    }

    public void s(LinearLayout layout, String adUnitId) {
        if (layout != null) {
            layout.removeAllViews();
            layout.setVisibility(android.view.View.GONE);
        }
    }
}
