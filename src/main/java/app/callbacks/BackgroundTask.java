/*
 * Runs one of several screen-specific loading jobs off the main thread and then updates that
 * screen. taskId chooses the branch in each of the three AsyncTask callbacks, and target is cast
 * to the matching activity or ad state. The callbacks follow AsyncTask order. onPreExecute shows a
 * progress dialog or hides views, and doInBackground fills lists held by the target or returns a
 * value. onPostExecute dismisses the dialog and, unless the activity is finishing, binds an
 * adapter or sets text. The background and UI steps share data only through the target's fields,
 * so each branch's three steps must agree on which fields they fill and read.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.D4_2;
import com.google.android.gms.internal.ads.E4_2;
import com.google.android.gms.internal.ads.E7_2;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tv.player.R;
import tv.player.activity.AddSingleURLActivity;
import tv.player.activity.CategoriesActivity;
import tv.player.activity.DownloadActivity;
import tv.player.activity.UsersListActivity;
import tv.player.activity.catchup.CatchUpActivity;
import tv.player.activity.catchup.CatchUpEpgActivity;
import tv.player.activity.catchup.CatchUpLiveActivity;
import tv.player.activity.setting.SettingActivity;
import tv.player.activity.ui.LocalStorageActivity;
import tv.player.activity.ui.ModernDashboardActivity;
import tv.player.activity.ui.SingleStreamActivity;

import app.adapter.ChoiceAdapter;
import app.adapter.MixedAdapter;
import app.adapter.MultiTypeAdapter;
import app.adapter.PosterAdapter;
import actions.ClickAction;
import app.task.EpgLoadTask;
import adrequest.AdRequestParams;
import callbacks.CategoryCallback;
import callbacks.LiveCallback;
import adtask.AdTaskState;
import control.Cancellable;
import logging.AppLogger;
import app.model.CatchUpEntry;
import model.DayItem;
import model.DownloadItem;
import model.StreamInfo;
import model.VideoItem;
import storage.CacheUtils;
import tv.player.callbacks.MultiCallback;
import tv.player.compat.ItemAdapter;
import tv.player.util.AppUtils;
import database.AppDatabase;
import toast.ToastUtils;

/**
 * Background loading work shared by several screens; {@code taskId} selects the screen
 * and {@code target} is the object the work is done for.
 */
public final class BackgroundTask extends AsyncTask {
    /**
     * Values 0 to 10 each select one screen; any other value runs the default branch, which treats
     * target as an AdTaskState and loads an ad request URL.
     */
    public final int taskId;
    /**
     * Its runtime type must match the class that taskId's branch casts to, or that callback throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Only stores the pair; the work starts when execute is called on the task.
     */
    public BackgroundTask(final int taskId, final Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * The return value is what onPostExecute casts: "1" or "0" for task 0, an int[3] for task 9, a
     * URL string for the default branch and null for every other task.
     */
    @Override
    public final Object doInBackground(final Object[] params) {
        switch (this.taskId) {
            case 0: {
                // Builds a StreamInfo from the URL and name fields, with an empty string as its
                // first argument. The "1"/"0" result only records whether addStream threw.
                final AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) this.target;
                String s;
                try {
                    addSingleURLActivity.store.addStream(new StreamInfo("", addSingleURLActivity.urlEditText.getText().toString(), addSingleURLActivity.nameEditText.getText().toString()));
                    s = "1";
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    s = "0";
                }
                return s;
            }
            case 1: {
                final CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                try {
                    // Appends to the existing list. When the "is_categories_order" preference is
                    // true, the list is reversed, so [A, B, C] becomes [C, B, A]. The isEmpty
                    // check skips the preference read when nothing was loaded.
                    categoriesActivity.items.addAll(categoriesActivity.store.getLiveCategories());
                    if (!categoriesActivity.items.isEmpty() && categoriesActivity.store.preferences.getBoolean("is_categories_order", false)) {
                        Collections.reverse(categoriesActivity.items);
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return null;
            }
            case 2: {
                final DownloadActivity downloadActivity = (DownloadActivity) this.target;
                try {
                    // The saved downloads are matched below against files in the "temp" folder
                    // under the app's external files directory.
                    final ArrayList items = downloadActivity.database.getDownloads();
                    // listFiles returns null when the folder does not exist or cannot be read, and
                    // then no download is added. A null external files directory throws here and
                    // is caught below.
                    final File[] listFiles = new File(downloadActivity.getExternalFilesDir("").getAbsolutePath() + File.separator + "temp").listFiles();
                    if (listFiles != null) {
                        // each file in the temp folder is matched to the saved download it is named after
                        for (final File file : listFiles) {
                            for (int n = 0; n < items.size(); n++) {
                                // The whole file name must be the download's name and container:
                                // "show 2.mp4" is not the download named "show".
                                if (new File(file.getAbsolutePath()).getName().equals(((DownloadItem) items.get(n)).name + "." + ((DownloadItem) items.get(n)).container)) {
                                    // A file matches only one name and container pair, and names
                                    // within one folder are distinct, so each saved download is
                                    // added at most once.
                                    final DownloadItem item = (DownloadItem) items.get(n);
                                    // The path is written onto the item object returned by
                                    // getDownloads, which is the object the list adapter later
                                    // shows.
                                    item.path = file.getAbsolutePath();
                                    downloadActivity.downloads.add(item);
                                    break;
                                }
                            }
                        }
                    }
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                return null;
            }
            case 3: {
                final UsersListActivity usersListActivity = (UsersListActivity) this.target;
                try {
                    // Opened with the activity as its context for each run of the task.
                    final AppDatabase appDatabase = new AppDatabase(usersListActivity);
                    usersListActivity.users.addAll(appDatabase.getUsers());
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                }
                return null;
            }
            case 4: {
                final CatchUpActivity catchUpActivity = (CatchUpActivity) this.target;
                try {
                    // Same steps as task 1, but for catch-up categories, with the same
                    // "is_categories_order" reversal.
                    catchUpActivity.items.addAll(catchUpActivity.store.getCatchUpCategories());
                    if (!catchUpActivity.items.isEmpty() && catchUpActivity.store.preferences.getBoolean("is_categories_order", false)) {
                        Collections.reverse(catchUpActivity.items);
                    }
                }
                catch (Exception ex5) {
                    ex5.printStackTrace();
                }
                return null;
            }
            case 5: {
                final CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.target;
                try {
                    // Programme start times must follow this pattern. Each parsed start gives a
                    // display label in the "MMM dd" form and a "yyyy-MM-dd" key for the DayItem.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    final SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // Holds the labels already added. Two programmes on the same month and day
                    // produce one DayItem, and days keep the order in which they first appear.
                    final HashSet set = new HashSet();
                    for (int i2 = 0; i2 < catchUpEpgActivity.programmes.size(); ++i2) {
                        // Parsing is guarded per entry, so a start string in another format skips
                        // only that programme.
                        try {
                            final Date parse = simpleDateFormat.parse(((CatchUpEntry) catchUpEpgActivity.programmes.get(i2)).start);
                            if (parse != null) {
                                final String format = simpleDateFormat2.format(parse);
                                final String format2 = simpleDateFormat3.format(parse);
                                if (!set.contains(format)) {
                                    set.add(format);
                                    catchUpEpgActivity.days.add(new DayItem(format, format2));
                                }
                            }
                        }
                        catch (ParseException ex6) {
                            ex6.printStackTrace();
                        }
                    }
                }
                catch (Exception ex7) {
                    ex7.printStackTrace();
                }
                return null;
            }
            case 6: {
                final CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.target;
                try {
                    // Only streams of the activity's categoryId are loaded; the reversal rule
                    // matches tasks 1 and 4.
                    catchUpLiveActivity.items.addAll(catchUpLiveActivity.store.getCatchUpStreams(catchUpLiveActivity.categoryId));
                    if (!catchUpLiveActivity.items.isEmpty() && catchUpLiveActivity.store.preferences.getBoolean("is_categories_order", false)) {
                        Collections.reverse(catchUpLiveActivity.items);
                    }
                }
                catch (Exception ex8) {
                    ex8.printStackTrace();
                }
                return null;
            }
            case 7: {
                // Clears the internal cache, then the external cache. Each delete is guarded on
                // its own, so a failure in one step does not stop the next.
                final Context context = (SettingActivity) this.target;
                File externalCacheDir;
                try {
                    final File cacheDir = context.getCacheDir();
                    if (cacheDir != null) {
                        try {
                            if (cacheDir.isDirectory()) {
                                // Contents are removed first because File.delete does not remove a
                                // directory that still holds files.
                                CacheUtils.deleteContents(cacheDir);
                            }
                        }
                        catch (Exception ignored) {
                            // best effort
                        }
                        try {
                            // Deletes the cache directory itself once it has been emptied.
                            cacheDir.delete();
                        }
                        catch (Exception ignored) {
                            // best effort
                        }
                    }
                    // A null external cache directory ends the task here, skipping the external
                    // step.
                    externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir == null) {
                        return null;
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
                try {
                    if (externalCacheDir.isDirectory()) {
                        CacheUtils.deleteContents(externalCacheDir);
                    }
                }
                catch (Exception ignored) {
                    // best effort
                }
                try {
                    externalCacheDir.delete();
                }
                catch (Exception ignored) {
                    // best effort
                }
                return null;
            }
            case 8: {
                final LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                try {
                    // Queries the shared video store for title and file path. The selection
                    // "mime_type=? OR mime_type=?" binds its two placeholders, in order, to the
                    // two MIME types in array2.
                    final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    final String[] array = {"_id", "title", "_data"};
                    final String[] array2 = {"video/mp4", "video/x-msvideo"};
                    final StringBuilder sb = new StringBuilder("mime_type=?");
                    sb.append(" OR ");
                    sb.append("mime_type=?");
                    final Cursor query = localStorageActivity.getContentResolver().query(contentUri, array, sb.toString(), array2, null);
                    if (query != null) {
                        while (query.moveToNext()) {
                            // The column names must be in the projection array above; otherwise
                            // getColumnIndexOrThrow throws and the outer catch ends the scan.
                            final String string = query.getString(query.getColumnIndexOrThrow("title"));
                            final String string2 = query.getString(query.getColumnIndexOrThrow("_data"));
                            final VideoItem videoItem = new VideoItem();
                            videoItem.title = string;
                            videoItem.path = string2;
                            localStorageActivity.videos.add(videoItem);
                        }
                        // Closed after the last row has been read.
                        query.close();
                    }
                }
                catch (Exception ex12) {
                    ex12.printStackTrace();
                }
                return null;
            }
            case 9: {
                // Index 0 holds the TV count, 1 the movie count and 2 the series count;
                // onPostExecute reads the same indices.
                final int[] array3 = new int[3];
                final ModernDashboardActivity modernDashboardActivity = (ModernDashboardActivity) this.target;
                array3[0] = modernDashboardActivity.store.countTv();
                array3[1] = modernDashboardActivity.store.countMovies();
                array3[2] = modernDashboardActivity.store.countSeries();
                return array3;
            }
            case 10: {
                try {
                    final SingleStreamActivity singleStreamActivity = (SingleStreamActivity) this.target;
                    singleStreamActivity.streams.addAll(singleStreamActivity.dbHelper.getSingleStreams());
                }
                catch (Exception ex13) {
                    ex13.printStackTrace();
                }
                return null;
            }
            default: {
                final AdTaskState adTaskState = (AdTaskState) this.target;
                try {
                    // Waits at most 1000 ms for the signals. On interruption, failure or timeout
                    // the error is logged and adSignals is not assigned here.
                    adTaskState.adSignals = (D4_2) adTaskState.adSignalsFuture.get(1000L, TimeUnit.MILLISECONDS);
                }
                catch (InterruptedException | ExecutionException ex14) {
                    AppLogger.error("", ex14);
                }
                catch (TimeoutException ex15) {
                    AppLogger.error("", ex15);
                }
                // request URL: base + "#" + encoded query built from the request parameters
                final Uri.Builder builder = new Uri.Builder();
                // appendEncodedPath adds the path string exactly as given, without escaping.
                builder.scheme("https://").appendEncodedPath((String) E7_2.d.s());
                final AdRequestParams requestParams = adTaskState.requestParams;
                // Parameters are appended in this order: query, pubId, mappver, then the TreeMap
                // entries in sorted key order. Keys "b" and "a" therefore come out as a then b,
                // and the same input always gives the same string.
                builder.appendQueryParameter("query", (String) requestParams.query);
                builder.appendQueryParameter("pubId", (String) requestParams.publisherId);
                builder.appendQueryParameter("mappver", (String) requestParams.appVersion);
                final TreeMap parameters = (TreeMap) requestParams.parameters;
                for (final String key : (Set<String>) parameters.keySet()) {
                    builder.appendQueryParameter(key, (String) parameters.get(key));
                }
                Uri buildOfflineRequestUri = builder.build();
                final D4_2 adSignals = adTaskState.adSignals;
                // When signals are present, the URI is rebuilt by D4_2.d from the data returned by
                // adSignals.b.e for the context. If that throws E4_2, the plain URI from the
                // builder is kept.
                if (adSignals != null) {
                    try {
                        buildOfflineRequestUri = D4_2.d(buildOfflineRequestUri, adSignals.b.e(adTaskState.context));
                    }
                    catch (E4_2 ex) {
                        AppLogger.error("Unable to process ad data", ex);
                    }
                }
                // Only the encoded query survives; the scheme and path set above are dropped. A
                // query of "query=x&pubId=y" gives the base URL + "#query=x&pubId=y".
                return adTaskState.getBaseUrl() + "#" + buildOfflineRequestUri.getEncodedQuery();
            }
        }
    }
    
    /**
     * Runs on the main thread after doInBackground. Most branches dismiss their dialog before the
     * isFinishing check, so the dialog closes even when the screen is going away.
     */
    @Override
    public final void onPostExecute(final Object o) {
        switch (this.taskId) {
            case 0: {
                final String s = (String) o;
                final AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) this.target;
                addSingleURLActivity.loadingDialog.dismiss();
                if (!addSingleURLActivity.isFinishing()) {
                    // Compares with the "1" that doInBackground returns on success.
                    if (s.equals("1")) {
                        // On success the login type becomes "single_stream", and ShowFormRunnable
                        // with mode 1 is posted 500 ms later on the Handler of the calling main
                        // thread.
                        addSingleURLActivity.preferences.setLoginType("single_stream");
                        new Handler().postDelayed(new ShowFormRunnable(addSingleURLActivity, 1), 500L);
                    }
                    else {
                        // Calls setLoading with true, the opposite of the false passed in
                        // onPreExecute, and reports the failure with a toast.
                        AddSingleURLActivity.setLoading(addSingleURLActivity, true);
                        ToastUtils.show(addSingleURLActivity, addSingleURLActivity.getString(R.string.error_add_failed), 0);
                    }
                }
                super.onPostExecute(s);
                return;
            }
            case 1: {
                super.onPostExecute(o);
                final CategoriesActivity categoriesActivity = (CategoriesActivity) this.target;
                categoriesActivity.progressDialog.dismiss();
                if (!categoriesActivity.isFinishing()) {
                    if (!categoriesActivity.items.isEmpty()) {
                        // The adapter is saved as helper so the activity can reach it later. The
                        // search box is shown, given SearchEditorListener mode 0 and loadCallback
                        // as its text watcher, and showContentOrEmpty runs whether or not items
                        // were found.
                        categoriesActivity.helper = new ChoiceAdapter(true, categoriesActivity.items, new CategoryClickHandler(categoriesActivity));
                        categoriesActivity.categoriesList.setAdapter(categoriesActivity.helper);
                        final EditText editText = categoriesActivity.findViewById(R.id.search_input);
                        // 0 is View.VISIBLE.
                        editText.setVisibility(0);
                        editText.setOnEditorActionListener(new SearchEditorListener(categoriesActivity, 0));
                        editText.addTextChangedListener(categoriesActivity.loadCallback);
                        categoriesActivity.showContentOrEmpty();
                    }
                    else {
                        categoriesActivity.showContentOrEmpty();
                    }
                }
                return;
            }
            case 2: {
                final DownloadActivity downloadActivity = (DownloadActivity) this.target;
                downloadActivity.progressDialog.dismiss();
                if (!downloadActivity.isFinishing()) {
                    if (!downloadActivity.downloads.isEmpty()) {
                        // Clicks on download posters go to MultiCallback mode 6 for this activity.
                        final PosterAdapter adapter = new PosterAdapter(downloadActivity, downloadActivity.downloads, new MultiCallback(6, downloadActivity));
                        downloadActivity.recyclerView.setAdapter(adapter);
                        // Focus moves to the list only on devices that AppUtils.isTvDevice reports
                        // as TV.
                        if (AppUtils.isTvDevice(downloadActivity)) {
                            downloadActivity.recyclerView.requestFocus();
                        }
                        downloadActivity.updateViews();
                    }
                    else {
                        downloadActivity.updateViews();
                    }
                }
                return;
            }
            case 3: {
                super.onPostExecute(o);
                final UsersListActivity usersListActivity = (UsersListActivity) this.target;
                if (!usersListActivity.isFinishing()) {
                    // This branch checks users for null too, because the list is filled from the
                    // database in doInBackground.
                    if (usersListActivity.users != null && !usersListActivity.users.isEmpty()) {
                        // The trailing (byte) 0 selects the ItemAdapter constructor that takes
                        // that extra argument; clicks go to ClickAction mode 11.
                        final ItemAdapter itemAdapter = new ItemAdapter(usersListActivity, usersListActivity.users, new ClickAction(11, usersListActivity), (byte) 0);
                        usersListActivity.usersList.setAdapter(itemAdapter);
                        if (AppUtils.isTvDevice(usersListActivity)) {
                            usersListActivity.usersList.requestFocus();
                        }
                        usersListActivity.refreshView();
                    }
                    else {
                        usersListActivity.refreshView();
                    }
                }
                return;
            }
            case 4: {
                super.onPostExecute(o);
                final CatchUpActivity catchUpActivity = (CatchUpActivity) this.target;
                catchUpActivity.progressDialog.dismiss();
                if (!catchUpActivity.isFinishing()) {
                    if (!catchUpActivity.items.isEmpty()) {
                        // Same layout as task 1, but ChoiceAdapter gets false, CategoryCallback
                        // handles clicks, and the search box uses SearchEditorListener mode 9 with
                        // reloadTask as its watcher.
                        catchUpActivity.gridLoader = new ChoiceAdapter(false, catchUpActivity.items, new CategoryCallback(catchUpActivity));
                        catchUpActivity.recyclerView.setAdapter(catchUpActivity.gridLoader);
                        final EditText editText2 = catchUpActivity.findViewById(R.id.search_input);
                        editText2.setVisibility(0);
                        editText2.setOnEditorActionListener(new SearchEditorListener(catchUpActivity, 9));
                        editText2.addTextChangedListener(catchUpActivity.reloadTask);
                        catchUpActivity.updateContentVisibility();
                    }
                    else {
                        catchUpActivity.updateContentVisibility();
                    }
                }
                return;
            }
            case 5: {
                super.onPostExecute(o);
                final CatchUpEpgActivity catchUpEpgActivity = (CatchUpEpgActivity) this.target;
                catchUpEpgActivity.progressDialog.dismiss();
                if (!catchUpEpgActivity.isFinishing()) {
                    if (!catchUpEpgActivity.days.isEmpty()) {
                        final RecyclerView recyclerView = catchUpEpgActivity.findViewById(R.id.days_list);
                        recyclerView.setHasFixedSize(true);
                        // 0 is LinearLayoutManager.HORIZONTAL, so the day list scrolls sideways
                        // and is not reversed.
                        recyclerView.setLayoutManager(new LinearLayoutManager(catchUpEpgActivity, 0, false));
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(new MixedAdapter(catchUpEpgActivity, catchUpEpgActivity.days, new ClickAction(13, catchUpEpgActivity)));
                        // EPG loading starts at once for the last DayItem, the day that first
                        // appeared latest in programme order, using EpgLoadTask mode 2.
                        new EpgLoadTask(catchUpEpgActivity, 2, (DayItem) catchUpEpgActivity.days.get(catchUpEpgActivity.days.size() - 1)).execute(new String[0]);
                        if (AppUtils.isTvDevice(catchUpEpgActivity)) {
                            recyclerView.requestFocus();
                        }
                    }
                    else {
                        // updateViews runs only when no day was found; the non-empty branch hands
                        // on to EpgLoadTask.
                        catchUpEpgActivity.updateViews();
                    }
                }
                return;
            }
            case 6: {
                super.onPostExecute(o);
                final CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) this.target;
                catchUpLiveActivity.progressDialog.dismiss();
                if (!catchUpLiveActivity.isFinishing()) {
                    if (!catchUpLiveActivity.items.isEmpty()) {
                        // The two-argument ItemAdapter constructor is used here, with LiveCallback
                        // for clicks and SearchEditorListener mode 10 for the search box.
                        catchUpLiveActivity.dataLoader = new ItemAdapter(catchUpLiveActivity.items, new LiveCallback(catchUpLiveActivity));
                        catchUpLiveActivity.recyclerView.setAdapter(catchUpLiveActivity.dataLoader);
                        final EditText editText3 = catchUpLiveActivity.findViewById(R.id.search_input);
                        editText3.setVisibility(0);
                        editText3.setOnEditorActionListener(new SearchEditorListener(catchUpLiveActivity, 10));
                        editText3.addTextChangedListener(catchUpLiveActivity.reloadTask);
                        catchUpLiveActivity.updateContentVisibility();
                    }
                    else {
                        catchUpLiveActivity.updateContentVisibility();
                    }
                }
                return;
            }
            case 7: {
                final SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.progressDialog.dismiss();
                // The size label is set to "0 MB" without measuring the folders again. This branch
                // has no isFinishing check, and any pendingTask is cancelled afterwards.
                settingActivity.cacheSize = "0 MB";
                settingActivity.updateCacheSize();
                final Cancellable pendingTask = settingActivity.pendingTask;
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                super.onPostExecute(o);
                return;
            }
            case 8: {
                final LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                localStorageActivity.progressDialog.dismiss();
                if (!localStorageActivity.isFinishing()) {
                    if (!localStorageActivity.videos.isEmpty()) {
                        // ClickAction mode 23 handles video clicks; the 3 is passed through to
                        // MultiTypeAdapter.
                        final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(localStorageActivity.videos, new ClickAction(23, localStorageActivity), 3);
                        localStorageActivity.recyclerView.setAdapter(multiTypeAdapter);
                        localStorageActivity.updateViews();
                    }
                    else {
                        localStorageActivity.updateViews();
                    }
                }
                return;
            }
            case 9: {
                final int[] array = (int[]) o;
                final ModernDashboardActivity modernDashboardActivity = (ModernDashboardActivity) this.target;
                if (!modernDashboardActivity.isFinishing()) {
                    // Each count from doInBackground is passed through AppUtils.format before it
                    // is shown.
                    modernDashboardActivity.liveCountText.setText(AppUtils.format(Integer.valueOf(array[0])));
                    modernDashboardActivity.movieCountText.setText(AppUtils.format(Integer.valueOf(array[1])));
                    modernDashboardActivity.seriesCountText.setText(AppUtils.format(Integer.valueOf(array[2])));
                }
                return;
            }
            case 10: {
                super.onPostExecute(o);
                final SingleStreamActivity singleStreamActivity = (SingleStreamActivity) this.target;
                if (!singleStreamActivity.isFinishing()) {
                    if (!singleStreamActivity.streams.isEmpty()) {
                        final ItemAdapter itemAdapter2 = new ItemAdapter(singleStreamActivity, singleStreamActivity.streams, new ClickAction(26, singleStreamActivity));
                        singleStreamActivity.recyclerView.setAdapter(itemAdapter2);
                        if (AppUtils.isTvDevice(singleStreamActivity)) {
                            singleStreamActivity.recyclerView.requestFocus();
                        }
                        singleStreamActivity.updateEmptyState();
                    }
                    else {
                        singleStreamActivity.updateEmptyState();
                    }
                }
                return;
            }
            default: {
                // A null URL or a target without a WebView leaves the page unchanged.
                final String url = (String) o;
                final WebView webView = ((AdTaskState) this.target).webView;
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            }
        }
    }
    
    /**
     * Runs on the main thread before doInBackground, preparing each screen to show it is loading.
     */
    @Override
    public void onPreExecute() {
        switch (this.taskId) {
            case 0: {
                final AddSingleURLActivity addSingleURLActivity = (AddSingleURLActivity) this.target;
                // Calls setLoading with false before the dialog appears; onPostExecute passes true
                // only on failure.
                AddSingleURLActivity.setLoading(addSingleURLActivity, false);
                addSingleURLActivity.loadingDialog.show();
                super.onPreExecute();
                return;
            }
            case 1: {
                ((CategoriesActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 2: {
                final DownloadActivity downloadActivity = (DownloadActivity) this.target;
                // Cleared here so that a rerun of the background match starts from an empty list.
                downloadActivity.downloads.clear();
                // Hides both the empty view and the list while loading; updateViews in
                // onPostExecute decides which one is shown.
                downloadActivity.emptyView.setVisibility(View.GONE);
                downloadActivity.recyclerView.setVisibility(View.GONE);
                downloadActivity.progressDialog.show();
                super.onPreExecute();
                return;
            }
            // Task 3 shows no dialog, and its onPostExecute dismisses none.
            case 3: {
                super.onPreExecute();
                return;
            }
            case 4: {
                ((CatchUpActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 5: {
                ((CatchUpEpgActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 6: {
                ((CatchUpLiveActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 7: {
                ((SettingActivity) this.target).progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 8: {
                final LocalStorageActivity localStorageActivity = (LocalStorageActivity) this.target;
                // 8 is View.GONE; the list stays hidden until updateViews runs after loading.
                localStorageActivity.recyclerView.setVisibility(8);
                localStorageActivity.progressDialog.show();
                super.onPreExecute();
                return;
            }
            case 10: {
                super.onPreExecute();
                return;
            }
            // Reached by task 9 and by the ad task, neither of which needs setup.
            default: {
                super.onPreExecute();
            }
        }
    }
}
