/*
 * Implements many unrelated callback interfaces in one class, with the int type tag and the
 * untyped target set by the constructors deciding what each callback acts on. Page, login,
 * category, playlist and EPG callbacks cast target to a screen and update its progress views, item
 * lists and stored preferences. Codec callbacks forward to a MediaCodec, and the WebView message
 * callback parses JSON session commands. Other methods build header maps, clear a preference file,
 * return parsers to a pool, and advance a download queue kept in static lists. Each method assumes
 * target holds the type it casts to, so an instance built for one purpose throws
 * ClassCastException if it receives another purpose's callback.
 */
package app.common;

import app.common.h_2;
import app.common.m_2;

import F3.I_2;

import H4.L;
import H4.b0_2;
import H4.c0_2;
import H4.h0_2;
import H4.r_2;
import H4.w_2;

import Z3.f0_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.RendererCapabilities;

import app.adapter.CategoryAdapter;
import app.adapter.ChannelAdapter;
import app.adapter.MovieAdapter;
import app.callbacks.DownloadProgress;
import app.callbacks.FilterItemListener;
import app.callbacks.FilterPlaylistItemListener;
import app.callbacks.LiveTvItemListener;
import app.callbacks.MovieItemListener;
import app.callbacks.NetworkSpeedUpdater;
import app.callbacks.PlaylistLiveTvItemListener;
import app.callbacks.PlaylistLiveTvRunnable;
import app.callbacks.PlaylistMovieItemListener;
import app.callbacks.SearchItemListener;
import app.callbacks.SeriesCategoryListener;
import app.callbacks.SeriesEditorActionListener;
import config.AppConfig;
import app.download.ProgressSource;
import app.listeners.CategoryListener;
import app.listeners.EpgListener;
import callback.LoginListener;
import app.listeners.PageListener;
import app.listeners.PlaylistListener;
import model.CategoryItem;
import model.DownloadItem;
import app.models.LoginInfo;
import app.parsers.ResultParser;
import api.ApiClient;
import app.runnables.PostedRunnable;
import app.task.RemoteFetchTask;
import toast.ToastUtils;

import c9.u_2;
import c9.v_2;

import com.google.android.gms.internal.ads.Ls;
import com.google.android.gms.internal.ads.PC;
import com.google.android.gms.internal.ads.Vc;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.fs;

import g9.g_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;



import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import tv.player.R;
import tv.player.activity.AddPlaylistActivity;
import tv.player.activity.DownloadService;
import tv.player.activity.FilterActivity;
import tv.player.activity.FilterPlaylistActivity;
import tv.player.activity.LiveTvActivity;
import tv.player.activity.MovieActivity;
import tv.player.activity.NetworkSpeedActivity;
import tv.player.activity.PlaylistLiveTvActivity;
import tv.player.activity.PlaylistMovieActivity;
import tv.player.activity.SearchActivity;
import tv.player.activity.SeriesActivity;
import tv.player.activity.SignInActivity;
import tv.player.activity.epg.EPGTwoActivity;
import tv.player.activity.ui.PlaylistActivity;
import tv.player.util.AppUtils;

/**
 * One instance answers only the callbacks that match its target: for example, one whose target is
 * a MediaCodec serves c, d and e, and one tagged 13 with a LiveTvActivity serves onLoading and
 * onPageLoaded.
 */
public final class TaggedListener implements WebMessageListenerBoundaryInterface, B0.d_2, C0.m_2, PageListener,
        LoginListener, CategoryListener, EpgListener, I_2, PlaylistListener {
    public static TaggedListener instance;
    /**
     * Dispatch tag read by onLoading and onPageLoaded, which match 7, 10, 11, 13, 14 and 16 to 20.
     * Any other tag falls to the default branch, meaning an EPGTwoActivity in onLoading and a
     * SearchActivity in onPageLoaded.
     */
    public int type;
    /**
     * Object the callbacks act on. Its runtime type must match the cast in whichever method is
     * called: an activity for UI callbacks, a MediaCodec for buffer queuing, SharedPreferences for
     * clearPrefs, an ArrayDeque for release.
     */
    public Object target;

    /**
     * Stores both values as given, with no check that target fits the tag.
     */
    public TaggedListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Bundle bundle) {
        F3.k_2 client = (F3.k_2) this.target;
        ReentrantLock reentrantLock = client.K;
        // The write and the follow-up call happen while holding K, the same lock taken by h and w.
        // Releasing in finally frees the lock even when F3.k_2.h throws.
        reentrantLock.lock();
        try {
            client.I = D3.b_2.G;
            F3.k_2.h(client);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Turns a raw WebView message into a payload object, then reads it as JSON with a method name
     * and a data.adSessionId. It starts or finishes that session in the object held in the
     * target's D field.
     */
    @Override
    public final void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        F0.t_2 messageData;
        // The boundary proxies are built from the raw invocation handlers through B9.b_2.c. Ports
        // are wrapped one by one, so an empty ports array gives an empty wrapper array.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) B9.b_2.c(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        I5.e_2[] messagePorts = new I5.e_2[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            // Each port wrapper is created with the constants 25 and false and then given its port
            // proxy in D.
            I5.e_2 messagePort = new I5.e_2(25, false);
            messagePort.D = (WebMessagePortBoundaryInterface) B9.b_2.c(WebMessagePortBoundaryInterface.class, portHandler);
            messagePorts[i] = messagePort;
        }
        // When the m_2.a.b() check passes, the payload type picks the constructor: 0 builds a
        // string-backed value, 1 an array-buffer one, and any other type leaves messageData null.
        // Otherwise the string from getData is used directly.
        if (m_2.a.b()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) B9.b_2.c(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (webMessagePayloadBoundaryInterface.getType()) {
                case 0:
                    messageData = new F0.t_2(webMessagePayloadBoundaryInterface.getAsString());
                    break;
                case 1:
                    messageData = new F0.t_2(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                    break;
                default:
                    messageData = null;
                    break;
            }
        } else {
            messageData = new F0.t_2(webMessageBoundaryInterface.getData());
        }
        // A null payload skips all handling, and no reply is sent.
        if (messageData != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) B9.b_2.c(JsReplyProxyBoundaryInterface.class, invocationHandler2);
            h_2 peer = (h_2) replyProxy.getOrCreatePeer(new f0_2(2, replyProxy));
            fs fsVar = (fs) this.target;
            // Only string payloads are accepted here
            int dataType = messageData.D;
            // An array-buffer payload (D of 1) throws IllegalStateException here. This happens
            // before the try block, so the exception leaves the method instead of being logged.
            if (dataType != 0) {
                throw new IllegalStateException("Wrong data accessor type detected. "
                        + (dataType != 0 ? dataType != 1 ? "Unknown" : "ArrayBuffer" : "String")
                        + " expected, but got " + "String");
            }
            String data = (String) messageData.E;
            try {
                // Parsing needs all three keys: a missing method, data object or adSessionId
                // raises JSONException, which is logged and otherwise ignored. For example,
                // {"method":"startSession","data":{"adSessionId":"s1"}} starts session s1.
                JSONObject jSONObject = new JSONObject(data);
                String string = jSONObject.getString("method");
                String string2 = jSONObject.getJSONObject("data").getString("adSessionId");
                boolean isStart = string.equals("startSession");
                Vc vc = (Vc) fsVar.D;
                if (isStart) {
                    // Starting is handed to Vc.u with the session id. The return stops the finish
                    // check from running on the same message.
                    Vc.u(vc, string2);
                    return;
                }
                if (string.equals("finishSession")) {
                    // Finishing looks the id up in the HashMap F, calls a() on the entry found and
                    // removes it. An unknown id or any method name other than the two does
                    // nothing.
                    bs bsVar = (bs) ((HashMap) vc.F).get(string2);
                    if (bsVar != null) {
                        bsVar.a();
                        ((HashMap) vc.F).remove(string2);
                    }
                }
            } catch (JSONException e) {
                Ls.s("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    /**
     * Shows the loading state of the screen chosen by type. List screens show the progress bar and
     * hide content only while their items list is empty, so fetching a further page leaves the
     * visible list on screen.
     */
    @Override
    public final void onLoading() {
        switch (this.type) {
            case 7: {
                AddPlaylistActivity activity = (AddPlaylistActivity) this.target;
                // Input stays disabled while the request runs; onPlaylistLoaded turns it back on
                // for an empty result or a failure status.
                AddPlaylistActivity.setInputEnabled(activity, false);
                activity.progressDialog.show();
                return;
            }
            case 10: {
                FilterActivity activity = (FilterActivity) this.target;
                if (activity.items.isEmpty()) {
                    // 0 is View.VISIBLE and 8 is View.GONE, here and in every other branch of this
                    // class.
                    activity.progressBar.setVisibility(0);
                    activity.contentView.setVisibility(8);
                }
                return;
            }
            case 11: {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) this.target;
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(0);
                    activity.contentView.setVisibility(8);
                }
                return;
            }
            case 13: {
                LiveTvActivity activity = (LiveTvActivity) this.target;
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(0);
                    activity.contentView.setVisibility(8);
                }
                return;
            }
            case 14: {
                MovieActivity activity = (MovieActivity) this.target;
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(0);
                    activity.contentView.setVisibility(8);
                }
                return;
            }
            case 16: {
                PlaylistLiveTvActivity activity = (PlaylistLiveTvActivity) this.target;
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(0);
                    activity.contentView.setVisibility(8);
                }
                return;
            }
            case 17: {
                PlaylistMovieActivity activity = (PlaylistMovieActivity) this.target;
                if (activity.items.isEmpty()) {
                    activity.progressBar.setVisibility(0);
                    activity.contentView.setVisibility(8);
                }
                return;
            }
            case 18: {
                SearchActivity activity = (SearchActivity) this.target;
                // Search always hides both the empty view and the list, because onPageLoaded
                // replaces the whole result on each search.
                activity.progressBar.setVisibility(0);
                activity.emptyView.setVisibility(8);
                activity.recyclerView.setVisibility(8);
                return;
            }
            case 19:
                ((SeriesActivity) this.target).progressDialog.show();
                return;
            case 20: {
                SignInActivity activity = (SignInActivity) this.target;
                // onLogin turns input back on when the status is not "1"; on success it opens the
                // home screen instead.
                SignInActivity.setInputEnabled(activity, false);
                activity.progressDialog.show();
                return;
            }
            default:
                ((EPGTwoActivity) this.target).progressBar.setVisibility(0);
                return;
        }
    }

    /**
     * Forwards to queueSecureInputBuffer with offset 0 and the crypto info taken from pc. The
     * buffer index, the presentation time j and the flags i2 pass through unchanged.
     */
    @Override
    public final void c(int i, PC pc, long j, int i2) {
        MediaCodec.CryptoInfo cryptoInfo = pc.i_3;
        ((MediaCodec) this.target).queueSecureInputBuffer(i, 0, cryptoInfo, j, i2);
    }

    /**
     * Passes the bundle unchanged to MediaCodec.setParameters.
     */
    @Override
    public final void d(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    /**
     * Maps to queueInputBuffer(index i, offset 0, size i2, presentation time j, flags i3). For
     * example, e(4, 1024, 33000, 0) queues 1024 bytes from the start of buffer 4 at 33000
     * microseconds.
     */
    @Override
    public final void e(int i, int i2, long j, int i3) {
        ((MediaCodec) this.target).queueInputBuffer(i, 0, i2, j, i3);
    }

    /**
     * Handles one page result, where str is a status ("1" means success) and arrayList holds the
     * page's items. On list screens a non-empty page is appended and the page counter advances.
     * The adapter is built on the first load (isLoadingMore FALSE) and told about the new last
     * index otherwise. An empty successful page marks the end of the list.
     */
    @Override
    public final void onPageLoaded(String str, ArrayList arrayList) {
        switch (this.type) {
            case 10: {
                FilterActivity activity = (FilterActivity) this.target;
                if (!activity.isFinishing()) {
                    // Once isLastPage is TRUE every later callback for this screen is dropped
                    // here, and isLoading is left as it was. Only Boolean.FALSE matches, so a null
                    // isLastPage also skips the page.
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        activity.progressBar.setVisibility(8);
                        // Any status other than "1" keeps the items already shown and only
                        // refreshes the empty state. A null str throws NullPointerException at
                        // equals.
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isLastPage = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                activity.items.addAll(arrayList);
                                // The counter moves by one per non-empty page. For example, page n
                                // with 20 loaded items plus a 20-item page becomes page n+1 with
                                // 40 items.
                                activity.page++;
                                if (Boolean.FALSE.equals(activity.isLoadingMore)) {
                                    // The adapter is built over the activity's own items list, so
                                    // later pages added to that list only need the notification in
                                    // the else branch.
                                    ChannelAdapter adapter = activity.adapter = new ChannelAdapter(activity, activity.items, new FilterItemListener(activity, 2));
                                    activity.recyclerView.setAdapter(adapter);
                                    activity.updateEmptyState();
                                } else {
                                    // The argument is the index of the last item. For example,
                                    // after the list grows from 20 to 40 items, d receives 39.
                                    activity.adapter.d(activity.items.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        // isLoading is cleared after both success and failure statuses, but not
                        // when the callback was skipped by the checks above.
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            }
            case 11: {
                FilterPlaylistActivity activity = (FilterPlaylistActivity) this.target;
                if (!activity.isFinishing()) {
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        activity.progressBar.setVisibility(8);
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isLastPage = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                activity.items.addAll(arrayList);
                                activity.page++;
                                if (Boolean.FALSE.equals(activity.isLoadingMore)) {
                                    ChannelAdapter adapter = activity.adapter = new ChannelAdapter(activity, activity.items, new FilterPlaylistItemListener(activity, 4));
                                    activity.recyclerView.setAdapter(adapter);
                                    activity.updateEmptyState();
                                } else {
                                    activity.adapter.d(activity.items.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            }
            case 13: {
                LiveTvActivity activity = (LiveTvActivity) this.target;
                if (!activity.isFinishing()) {
                    // Unlike the filter and playlist screens, the live TV and movie screens hide
                    // the progress bar even after the last page has been reached.
                    activity.progressBar.setVisibility(8);
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isLastPage = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                activity.items.addAll(arrayList);
                                activity.currentPage++;
                                if (Boolean.FALSE.equals(activity.isLoadingMore)) {
                                    ChannelAdapter adapter = activity.adapter = new ChannelAdapter(activity, activity.items, new LiveTvItemListener(activity, 0));
                                    activity.recyclerView.setAdapter(adapter);
                                    // The layout animation is scheduled only when a fresh adapter
                                    // is installed, not when a later page is appended.
                                    activity.recyclerView.scheduleLayoutAnimation();
                                    activity.updateEmptyState();
                                } else {
                                    activity.adapter.d(activity.items.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            }
            case 14: {
                MovieActivity activity = (MovieActivity) this.target;
                if (!activity.isFinishing()) {
                    activity.progressBar.setVisibility(8);
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isLastPage = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                // Here the counter moves before the items are added. Nothing
                                // between the two steps reads either value, so the result matches
                                // the other branches.
                                activity.currentPage++;
                                activity.items.addAll(arrayList);
                                if (Boolean.FALSE.equals(activity.isLoadingMore)) {
                                    MovieAdapter adapter = activity.adapter = new MovieAdapter(activity, activity.items, new MovieItemListener(activity, 0));
                                    activity.recyclerView.setAdapter(adapter);
                                    activity.recyclerView.scheduleLayoutAnimation();
                                    activity.updateEmptyState();
                                } else {
                                    activity.adapter.d(activity.items.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            }
            case 16: {
                PlaylistLiveTvActivity activity = (PlaylistLiveTvActivity) this.target;
                if (!activity.isFinishing()) {
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        activity.progressBar.setVisibility(8);
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isLastPage = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                activity.items.addAll(arrayList);
                                activity.page++;
                                if (Boolean.FALSE.equals(activity.isLoadingMore)) {
                                    ChannelAdapter adapter = activity.adapter = new ChannelAdapter(activity, activity.items, new PlaylistLiveTvItemListener(activity, 0));
                                    activity.recyclerView.setAdapter(adapter);
                                    activity.updateEmptyState();
                                    // The scroll request happens once: the flag is cleared before
                                    // posting, and the runnable is posted on the list view with a
                                    // 100 ms delay. It is skipped when items is empty.
                                    if (Boolean.TRUE.equals(activity.scrollToFirst) && !activity.items.isEmpty()) {
                                        activity.scrollToFirst = Boolean.FALSE;
                                        activity.recyclerView.postDelayed(new PlaylistLiveTvRunnable(activity, 1), 100L);
                                    }
                                } else {
                                    activity.adapter.d(activity.items.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            }
            case 17: {
                PlaylistMovieActivity activity = (PlaylistMovieActivity) this.target;
                if (!activity.isFinishing()) {
                    if (Boolean.FALSE.equals(activity.isLastPage)) {
                        activity.progressBar.setVisibility(8);
                        if (str.equals("1")) {
                            if (arrayList.isEmpty()) {
                                activity.isLastPage = Boolean.TRUE;
                                activity.updateEmptyState();
                            } else {
                                activity.page++;
                                activity.items.addAll(arrayList);
                                if (Boolean.FALSE.equals(activity.isLoadingMore)) {
                                    MovieAdapter adapter = activity.adapter = new MovieAdapter(activity, activity.items, new PlaylistMovieItemListener(activity, 0));
                                    activity.recyclerView.setAdapter(adapter);
                                    activity.updateEmptyState();
                                } else {
                                    activity.adapter.d(activity.items.size() - 1);
                                }
                            }
                        } else {
                            activity.updateEmptyState();
                        }
                        activity.isLoading = Boolean.FALSE;
                    }
                }
                return;
            }
            default: {
                // Search replaces the whole result on each call instead of appending. The progress
                // bar is hidden before the finishing check, so it is hidden even when the screen
                // is closing.
                SearchActivity activity = (SearchActivity) this.target;
                activity.progressBar.setVisibility(8);
                if (!activity.isFinishing()) {
                    if (str.equals("1")) {
                        if (arrayList.isEmpty()) {
                            activity.setEmptyVisible(Boolean.TRUE);
                            ToastUtils.show(activity, activity.getString(R.string.no_data_found), 0);
                        } else {
                            // Each successful search builds a new adapter over this page alone;
                            // the same list is also handed to the item listener.
                            MovieAdapter adapter = new MovieAdapter(activity, arrayList, new SearchItemListener(activity, arrayList, 0));
                            activity.recyclerView.setAdapter(adapter);
                            activity.setEmptyVisible(Boolean.FALSE);
                        }
                    } else {
                        // A failed search shows the update-failed text and the empty view, leaving
                        // the previous adapter attached.
                        ToastUtils.show(activity, activity.getString(R.string.section_update_failed), 0);
                        activity.setEmptyVisible(Boolean.TRUE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void g() {
    }

    /**
     * Declares support for web message listening and for array-buffer payloads. onPostMessage has
     * a branch for payload type 1 for the second feature.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void h(D3.b_2 connectionResult) {
        F3.k_2 client = (F3.k_2) this.target;
        ReentrantLock reentrantLock = client.K;
        reentrantLock.lock();
        try {
            client.I = connectionResult;
            F3.k_2.h(client);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Handles the sign-in result. Status "1" saves a login entry and the server details, sets the
     * login type and stream format, sets the first_open, islogged and autologin flags, starts a
     * remote request and opens home. Any other status turns input back on and shows the failure
     * message.
     */
    @Override
    public final void onLogin(String str, String str2, String str3, String str4, int i, String str5, String str6, String str7, String str8, String str9, String str10, String str11, boolean z, String str12, int i2, String str13, String str14, String str15, String str16, String str17, int i3, String str18, String str19) {
        SignInActivity activity = (SignInActivity) this.target;
        // The dialog is dismissed first, so it is closed even when the activity is finishing and
        // nothing else runs.
        activity.progressDialog.dismiss();
        if (activity.isFinishing()) {
            return;
        }
        if (str.equals("1")) {
            try {
                String stream = "stream";
                // isXui picks the saved entry's tag ("xui" or "stream") and the stored login type
                // ("one_ui" or "stream"). The saveLogin call is identical in both branches and
                // does not receive str11.
                if (Boolean.TRUE.equals(activity.isXui)) {
                    activity.loginStore.insertLogin(new LoginInfo("", activity.usernameInput.getText().toString(), activity.portInput.getText().toString(), activity.passwordInput.getText().toString(), activity.hostInput.getText().toString(), "xui"));
                    activity.prefs.saveLogin(str2, str3, str4, i, str5, str6, str7, str8, str9, str10, z, str12, i2, str13, str14, str15, str16, str17, i3, str18, str19);
                    ApiClient prefs = activity.prefs;
                    int loginType = AppConfig.loginType;
                    prefs.setLoginType("one_ui");
                } else {
                    activity.loginStore.insertLogin(new LoginInfo("", activity.usernameInput.getText().toString(), activity.portInput.getText().toString(), activity.passwordInput.getText().toString(), activity.hostInput.getText().toString(), "stream"));
                    activity.prefs.saveLogin(str2, str3, str4, i, str5, str6, str7, str8, str9, str10, z, str12, i2, str13, str14, str15, str16, str17, i3, str18, str19);
                    ApiClient prefs = activity.prefs;
                    int loginType = AppConfig.loginType;
                    prefs.setLoginType("stream");
                }
                // str11 picks the stream format: empty gives 0, text containing m3u8 gives 2,
                // anything else gives 1. For example, "ts,m3u8" gives 2 and "ts" gives 1. A null
                // str11 throws here and is caught below.
                if (!str11.isEmpty()) {
                    if (str11.contains("m3u8")) {
                        activity.prefs.setStreamFormat(2);
                    } else {
                        activity.prefs.setStreamFormat(1);
                    }
                } else {
                    activity.prefs.setStreamFormat(0);
                }
                activity.prefs.setProfileName(activity.usernameInput.getText().toString());
                // The three flags are each written through prefs.editor and applied separately.
                // apply writes to disk asynchronously, so the call returns before the file is
                // updated.
                SharedPreferences.Editor edit = (SharedPreferences.Editor) activity.prefs.editor;
                edit.putBoolean("first_open", false);
                edit.apply();
                SharedPreferences.Editor edit2 = (SharedPreferences.Editor) activity.prefs.editor;
                edit2.putBoolean("islogged", true);
                edit2.apply();
                SharedPreferences.Editor edit3 = (SharedPreferences.Editor) activity.prefs.editor;
                edit3.putBoolean("autologin", true);
                edit3.apply();
                Toast.makeText(activity, "Login successfully.", 0).show();
                // The request type matches the branch above: "xui" when isXui is TRUE, otherwise
                // "stream".
                String obj = Boolean.TRUE.equals(activity.isXui) ? "xui" : stream;
                String url = activity.portInput.getText().toString();
                String username = activity.passwordInput.getText().toString();
                String password = activity.hostInput.getText().toString();
                String deviceInfo = AppUtils.getDeviceInfo(activity);
                // The task is executed with an empty argument array. Its result is handled by
                // ResultParser(5), not by this method.
                new RemoteFetchTask(new ResultParser(5), activity.apiUrls.buildLoginUrl(obj, url, username, password, deviceInfo)).execute(new String[0]);
            } catch (Exception e) {
                // Any exception from the steps above is printed and swallowed, and the home screen
                // is still opened afterwards.
                e.printStackTrace();
            }
            AppUtils.openHome(activity);
            return;
        }
        SignInActivity.setInputEnabled(activity, true);
        ToastUtils.show(activity, activity.getString(R.string.error_login_failed), 0);
    }

    /**
     * Rebuilds the series category list: three fixed entries with ids "01", "02" and "03" come
     * first, then the loaded categories. The first loaded category, at index 3 of the combined
     * list, is selected and its items are loaded.
     */
    @Override
    public final void onCategoriesLoaded(ArrayList arrayList, boolean z) {
        SeriesActivity activity = (SeriesActivity) this.target;
        activity.progressDialog.dismiss();
        // A failed load (z false) or an empty list goes to onLoadFailed. The empty check also
        // makes sure get(0) below has an element.
        if (!z || arrayList.isEmpty()) {
            activity.onLoadFailed();
            return;
        }
        // Clearing first means a repeated successful load does not add the fixed entries and the
        // categories a second time.
        if (!activity.categories.isEmpty()) {
            activity.categories.clear();
        }
        activity.categories.add(new CategoryItem("01", activity.getString(R.string.category_favorites)));
        activity.categories.add(new CategoryItem("02", activity.getString(R.string.category_recent)));
        activity.categories.add(new CategoryItem("03", activity.getString(R.string.category_latest)));
        activity.categories.addAll(arrayList);
        activity.categoryId = ((CategoryItem) arrayList.get(0)).id;
        CategoryAdapter adapter = activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, new SeriesCategoryListener(activity, 3));
        activity.categoryList.setAdapter(adapter);
        // h(3) and selectedIndex 3 point at the first loaded category, because positions 0 to 2
        // hold the fixed entries. categoryId was set to that same item's id just above.
        activity.categoryAdapter.h(3);
        activity.selectedIndex = 3;
        activity.loadItems();
        // The search box gets its editor action listener and text watcher only after a successful
        // load.
        TextView editText = activity.findViewById(R.id.search_input);
        editText.setOnEditorActionListener(new SeriesEditorActionListener(activity, 8));
        editText.addTextChangedListener(activity.searchWatcher);
    }

    // Header names are normalized; repeated names collect several values
    public final void add(String str, String str2) {
        // The name is trimmed and passed through F0.p_2.b, and the value is trimmed; r_2.e is
        // called with both before storing. The first value for a name creates its ArrayList, and
        // later values are appended in call order, so duplicate values are kept.
        String name = F0.p_2.b(str.trim());
        String trim = str2.trim();
        E5.c_2 builder = (E5.c_2) this.target;
        r_2.e(name, trim);
        w_2 valuesByName = (w_2) builder.D;
        Collection collection = (Collection) valuesByName.get(name);
        if (collection == null) {
            collection = new ArrayList();
            valuesByName.put(name, collection);
        }
        collection.add(trim);
    }

    /**
     * An empty list is passed on as null, so showPrograms receives either a non-empty list or
     * null. The progress bar is hidden even when the screen is finishing.
     */
    @Override
    public final void onEpgLoaded(ArrayList arrayList) {
        EPGTwoActivity activity = (EPGTwoActivity) this.target;
        activity.progressBar.setVisibility(8);
        if (!activity.isFinishing()) {
            if (!arrayList.isEmpty()) {
                EPGTwoActivity.showPrograms(activity, arrayList);
            } else {
                EPGTwoActivity.showPrograms(activity, null);
            }
        }
    }

    /**
     * On status "1" with channels, saves them, records a login entry unless editing, sets the
     * login type to "playlist" and the profile name, and opens PlaylistActivity. An empty result
     * turns input back on with a no-data message; any other status turns it back on and shows str2
     * as the error text.
     */
    @Override
    public final void onPlaylistLoaded(String str, String str2, ArrayList arrayList) {
        AddPlaylistActivity activity = (AddPlaylistActivity) this.target;
        activity.progressDialog.dismiss();
        if (!activity.isFinishing()) {
            if (str.equals("1")) {
                if (arrayList.isEmpty()) {
                    AddPlaylistActivity.setInputEnabled(activity, true);
                    ToastUtils.show(activity, activity.getString(R.string.no_data_found), 0);
                } else {
                    activity.channelStore.saveChannels(arrayList);
                    if (Boolean.FALSE.equals(activity.isEditing)) {
                        // Only Boolean.FALSE runs the insert, so a TRUE or null isEditing skips
                        // it.
                        activity.loginStore.insertLogin(new LoginInfo("", activity.nameEditText.getText().toString(), activity.urlEditText.getText().toString(), "", "", "playlist"));
                    }
                    Toast.makeText(activity, "Add successfully.", 0).show();
                    Toast.makeText(activity, "Login successfully.", 0).show();
                    ApiClient prefs = activity.prefs;
                    int loginType = AppConfig.loginType;
                    prefs.setLoginType("playlist");
                    activity.prefs.setProfileName(activity.nameEditText.getText().toString());
                    Intent intent = new Intent(activity, PlaylistActivity.class);
                    // Together with finish(), this leaves PlaylistActivity on top of the stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                AddPlaylistActivity.setInputEnabled(activity, true);
                ToastUtils.show(activity, str2, 0);
            }
        }
    }

    // Each line has the form "Name: value"
    public void addAll(List list) {
        // Splits at the first colon plus at most one whitespace character after it. For example,
        // "CSeq: 2" gives "CSeq" and "2", and "A:b:c" gives "A" and "b:c". Lines without a colon
        // are skipped, and add trims any leftover spaces.
        for (int i = 0; i < list.size(); i++) {
            String header = (String) list.get(i);
            String[] parts = header.split(":\\s?", 2);
            if (parts.length == 2) {
                add(parts[0], parts[1]);
            }
        }
    }

    /**
     * Hands this builder to F0.p_2's constructor, which reads the collected headers from it.
     */
    public F0.p_2 build() {
        return new F0.p_2(this);
    }

    public c0_2 newMultimap() {
        // Wraps the map returned by the target's g() in a new c0_2 and attaches a fresh, empty
        // b0_2 as its H field.
        Map map = ((r_2) this.target).g();
        b0_2 entries = new b0_2();
        c0_2 result = new c0_2(map);
        result.H = entries;
        return result;
    }

    /**
     * Synchronized on this, like the emptiness check in the Context constructor. commit writes
     * synchronously, so the file is already empty when the method returns.
     */
    public synchronized void clearPrefs() {
        ((SharedPreferences) this.target).edit().clear().commit();
    }

    /**
     * Saves the download at the head of the queue from the response body. It then removes index 0
     * from every parallel static list (items, fileNames, paths, baseUrls, queue) and either starts
     * a thread for the next download or posts message 2 and marks the service finished. The lists
     * must stay the same length and index-aligned, because position 0 of each describes the same
     * download.
     */
    public void onResponse(g_2 call, u_2 response) {
        v_2 responseBody = response.I;
        // The progress tracker starts at zero bytes read out of zero total and reports back to
        // this listener.
        DownloadProgress downloadProgress = new DownloadProgress();
        downloadProgress.listener = this;
        downloadProgress.bytesRead = 0L;
        downloadProgress.totalBytes = 0L;
        // A missing body throws before any list is touched, so the queue does not advance.
        if (responseBody == null) {
            throw new IllegalArgumentException("responseBody == null");
        }
        try {
            // The body stream is wrapped in ProgressSource together with the body's a() value,
            // then buffered. The save path is baseUrls[0] + "/" + fileNames[0]; for example, "dir"
            // and "ep1.mp4" give "dir/ep1.mp4".
            q9.c_2 source = a.a_2.D(new ProgressSource(responseBody.h().z(), downloadProgress, responseBody.a()));
            q9.p_2 bufferedSource = new q9.p_2(source);
            ((DownloadService) ((PostedRunnable) this.target).owner).downloader.save(((String) DownloadService.baseUrls.get(0)) + "/" + ((String) DownloadService.fileNames.get(0)), bufferedSource, (DownloadItem) DownloadService.items.get(0));
        } catch (Exception e) {
            // A failed save is only logged. The queue still advances below, so that entry is
            // dropped.
            Log.d("show_data", e.toString());
        }
        ArrayList arrayList = DownloadService.queue;
        // If the queue is already empty, nothing is removed and neither a thread nor a message
        // follows.
        if (!arrayList.isEmpty()) {
            DownloadService.items.remove(0);
            DownloadService.fileNames.remove(0);
            DownloadService.paths.remove(0);
            DownloadService.baseUrls.remove(0);
            arrayList.remove(0);
            // A true call.O, or an empty queue after the removal, ends the run. Otherwise a new
            // thread runs PostedRunnable(2, service) for the next download and is stored in
            // downloadThread.
            if (!call.O && !arrayList.isEmpty()) {
                DownloadService service = (DownloadService) ((PostedRunnable) this.target).owner;
                (service.downloadThread = new Thread(new PostedRunnable(2, service))).start();
            } else {
                Message obtainMessage = ((DownloadService) ((PostedRunnable) this.target).owner).handler.obtainMessage();
                // The end of the run is reported to the service handler as message what 2 with obj
                // "0", and finished is set to TRUE afterwards.
                obtainMessage.what = 2;
                obtainMessage.obj = "0";
                ((DownloadService) ((PostedRunnable) this.target).owner).handler.sendMessage(obtainMessage);
                ((DownloadService) ((PostedRunnable) this.target).owner).finished = Boolean.TRUE;
            }
        }
    }

    public void onSpeedReport(O2.d_2 report) {
        double doubleValue = report.e.doubleValue();
        // Averages the report's d and e values and divides by 1,000,000. For example, 8,000,000
        // and 12,000,000 average to 10,000,000, giving 10.0.
        double d = (report.d.doubleValue() + doubleValue) / 2.0d;
        Activity activity = (NetworkSpeedActivity) this.target;
        float f = (float) (d / 1.0E6d);
        NetworkSpeedActivity.currentSpeed = NetworkSpeedActivity.formatSpeed(f);
        // runOnUiThread runs the update at once when called on the UI thread and posts it
        // otherwise. currentSpeed is set before this call and copied to lastSpeed right after it.
        activity.runOnUiThread(new NetworkSpeedUpdater(this, f, 0));
        NetworkSpeedActivity.lastSpeed = NetworkSpeedActivity.currentSpeed;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    /**
     * Acquires and at once releases target's monitor, so it returns only when no other thread is
     * holding that monitor.
     */
    public void waitForLock() {
        synchronized (this.target) {
            return;
        }
    }

    /**
     * Clears the parser's b and c references and then adds it back to the ArrayDeque created for
     * tag 6. Synchronized so concurrent releases do not modify the deque at the same time. A null
     * parser throws at the first assignment.
     */
    public synchronized void release(q2.c_2 parser) {
        parser.b = null;
        parser.c = null;
        ((ArrayDeque) this.target).offer(parser);
    }

    /**
     * A non-null image sample MIME type is handled for jpeg, webp, bmp and png, and for heif on
     * API 26 and above. Other image types are an unsupported subtype, and everything else an
     * unsupported type.
     */
    public int supportsFormat(Format format) {
        if (format.sampleMimeType != null && MimeTypes.isImage(format.sampleMimeType)) {
            // heif is checked before the switch because it is not among the switch cases. Below
            // API 26 it falls through and is reported as an unsupported subtype.
            if (Util.SDK_INT >= 26 && "image/heif".equals(format.sampleMimeType)) {
                return RendererCapabilities.create(C.FORMAT_HANDLED, 0, 0, 0);
            }
            switch (format.sampleMimeType) {
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return RendererCapabilities.create(C.FORMAT_HANDLED, 0, 0, 0);
            }
            return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_SUBTYPE, 0, 0, 0);
        }
        return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE, 0, 0, 0);
    }

    /**
     * Under lock K, alternates on flag J. If J is set, it is cleared and F3.k_2.g receives the
     * cause i. Otherwise J is set and D.onConnectionSuspended(i) is called. Starting from J false,
     * a first call notifies D and the next calls g.
     */
    @Override
    public void w(int i) {
        F3.k_2 client = (F3.k_2) this.target;
        ReentrantLock reentrantLock = client.K;
        reentrantLock.lock();
        try {
            if (client.J) {
                client.J = false;
                F3.k_2.g(client, i);
                return;
            }
            client.J = true;
            client.D.onConnectionSuspended(i);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Tag 23 wraps the given source through L.u and keeps the result as target.
     */
    public TaggedListener(h0_2 source) {
        this.type = 23;
        this.target = L.u(source);
    }

    /**
     * Tag 5 binds to the preferences file "com.google.android.gms.appid" and uses a marker file in
     * the directory returned by G.a_2.c to detect restored data.
     */
    public TaggedListener(Context context) {
        this.type = 5;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File dir = G.a_2.c(context);
        File file = new File(dir, "com.google.android.gms.appid-no-backup");
        // A missing marker file means the data came from a backup restore
        if (!file.exists()) {
            try {
                // Only the call that actually creates the marker checks the preferences, so the
                // file is cleared at most once per marker. If the marker already exists, nothing
                // is checked.
                if (file.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        // The read is synchronized on this, the same monitor that clearPrefs holds
                        // while clearing.
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state");
                        clearPrefs();
                    }
                }
            } catch (IOException e) {
                // The failure is logged only when the debug level is enabled, and construction
                // continues either way.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Tags 1, 2, 6 and 21 get a target; any other tag leaves target null.
     */
    public TaggedListener(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.target = new B0.b_2(0);
                return;
            case 2:
                this.target = new Object();
                // Tag 2 keeps a plain Object as target and creates a Handler on the main looper
                // with a B4.e_2 callback that holds this instance.
                new Handler(Looper.getMainLooper(), new B4.e_2(0, this));
                return;
            case 6: {
                char[] hexChars = M2.o_2.a;
                // Tag 6 creates the empty ArrayDeque that release returns parsers to. The deque
                // grows as needed despite the initial capacity of 0.
                this.target = new ArrayDeque(0);
                return;
            }
            case 21:
                // Tag 21 holds the E5.c_2 builder whose D map add fills.
                this.target = new E5.c_2(25);
                return;
            default:
                return;
        }
    }

    /**
     * Starts an empty tag-21 header builder and adds User-Agent and CSeq; Session is added only
     * when str2 is non-null. For example, ("agent", 3, null) gives User-Agent "agent" and CSeq "3"
     * with no Session header.
     */
    public TaggedListener(String str, int i, String str2) {
        this(21);
        add("User-Agent", str);
        add("CSeq", String.valueOf(i));
        if (str2 != null) {
            add("Session", str2);
        }
    }
}
