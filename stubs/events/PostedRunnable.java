package events;

import player.core.Session;

/** Stand-in for a library session's posted step: does nothing here. */
public class PostedRunnable implements Runnable {
    public PostedRunnable(int kind, Session session) {
    }

    @Override
    public void run() {
    }
}
