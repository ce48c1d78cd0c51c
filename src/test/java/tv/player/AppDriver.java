package tv.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app as Android would under Robolectric: runs its loopers and tasks, and opens the screens it starts. */
public final class AppDriver {

    private AppDriver() {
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
