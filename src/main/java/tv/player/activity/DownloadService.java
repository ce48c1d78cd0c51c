package tv.player.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.internal.measurement.M1_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.runnables.PostedRunnable;
import app.task.RemoteFetchTask;
import database.AppDatabase;
import model.DownloadItem;
import tv.player.R;
import tv.player.compat.WindowCompatHelper;

/**
 * Foreground service that downloads movies one after another into the app's "temp" folder (where the
 * downloads list finds them). Start it with extras "url", "name", "stream_id", "icon" and "container";
 * each start queues one movie and saves its row (and thumbnail) in download_movie.
 */
public class DownloadService extends Service {
    /** Downloads queued or running, read by the movie details screen for its progress bar. */
    public static final ArrayList activeDownloads = new ArrayList();
    /** The queue, index 0 first: item, file name, remote url, target folder, and the url again as the queue entry. */
    public static final ArrayList items = new ArrayList(), fileNames = new ArrayList(), paths = new ArrayList(),
            baseUrls = new ArrayList(), queue = new ArrayList();

    public final FileSaver downloader = new FileSaver();
    public Thread downloadThread;
    public Boolean finished = Boolean.FALSE;
    /** what = 2 (obj "0"): the queue is empty, so the service stops. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 2) {
            activeDownloads.clear();
            stopForeground(true);
            stopSelf();
        }
        return true;
    });

    /** The movie's name as its file is named, without the container: characters a file name can't hold become _. */
    public static String fileStem(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getStringExtra("url") == null) {
            return START_NOT_STICKY;
        }
        DownloadItem item = new DownloadItem();
        item.videoUrl = intent.getStringExtra("url");
        item.url = item.videoUrl;
        item.name = String.valueOf(intent.getStringExtra("name"));
        item.title = item.name;
        item.streamId = String.valueOf(intent.getStringExtra("stream_id"));
        item.iconUrl = String.valueOf(intent.getStringExtra("icon"));
        item.container = String.valueOf(intent.getStringExtra("container"));
        String fileName = fileStem(item.name) + "." + item.container;
        items.add(item);
        fileNames.add(fileName);
        paths.add(item.videoUrl);
        baseUrls.add(getExternalFilesDir("").getAbsolutePath() + File.separator + "temp");
        queue.add(item.videoUrl);
        activeDownloads.add(item);
        M1_2 thumbnailContext = new M1_2(this);
        thumbnailContext.C = new AppDatabase(this);
        new RemoteFetchTask(thumbnailContext, item, fileName).execute();
        startInForeground();
        if (downloadThread == null || !downloadThread.isAlive()) {
            finished = Boolean.FALSE;
            (downloadThread = new Thread(new PostedRunnable(2, this))).start();
        }
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("downloads", getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "downloads");
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setContentTitle(getString(R.string.download_running)).setSmallIcon(android.R.drawable.stat_sys_download).build();
        if (Build.VERSION.SDK_INT >= 29) {
            WindowCompatHelper.startForegroundNotification(this, notification);
        } else {
            startForeground(1002, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Writes one downloaded body to a file, creating its folder. */
    public static final class FileSaver {
        public void save(String path, q9.p_2 source, DownloadItem item) throws IOException {
            File file = new File(path);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = source.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            item.path = file.getAbsolutePath();
            item.progress = 100;
        }
    }
}
