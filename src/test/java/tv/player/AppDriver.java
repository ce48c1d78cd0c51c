package tv.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.time.Duration;

import server.XtreamServer;
import tv.player.activity.SignInActivity;

/** Drives the app as Android would under Robolectric: runs its loopers and tasks, and opens the screens it starts. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the Xtream stand-in on a free loopback port with the shipped catalogue. */
    public static XtreamServer server() throws Exception {
        XtreamServer server = new XtreamServer(new File("stubs/server/catalog.json"));
        server.start(0);
        return server;
    }

    /** Gives the device an internet connection, as the app checks before its requests. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Signs in on the Xtream sign-in screen as a user would (the screen's fields: etv_port the server,
     * etv_password the user name, etv_host the password, etv_username the profile name) and returns
     * the screen the app opens next, or null when it opened none.
     */
    public static Activity signIn(XtreamServer server, String user, String password) throws Exception {
        online();
        SignInActivity signIn = launch(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("from", "xtream"));
        ((EditText) signIn.findViewById(tv.player.R.id.etv_port)).setText(server.baseUrl());
        ((EditText) signIn.findViewById(tv.player.R.id.etv_password)).setText(user);
        ((EditText) signIn.findViewById(tv.player.R.id.etv_host)).setText(password);
        ((EditText) signIn.findViewById(tv.player.R.id.etv_username)).setText("Home");
        signIn.findViewById(tv.player.R.id.btn_sign_in).performClick();
        Intent next = nextStarted(8000);
        return next == null ? null : open(next);
    }

    /** Creates, starts and resumes the activity with the given intent (null: a plain one). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        Intent start = intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, start).setup().get();
    }

    /** Lets background tasks and posted work run for about the given time, on the main looper too. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the next activity the app started, or null; waits up to a few seconds for it. */
    public static Intent nextStarted(long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        do {
            settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Opens the started activity of the given intent. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Follows the screens the app opens from the given one until none opens for a few seconds. */
    public static Activity follow(Activity screen) throws ClassNotFoundException {
        Activity current = screen;
        for (int i = 0; i < 10; i++) {
            Intent next = nextStarted(4000);
            if (next == null) break;
            current = open(next);
        }
        return current;
    }
}
