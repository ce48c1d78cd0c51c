package player.core;

import java.util.concurrent.Executor;

/** Stand-in for a library session internal: only the executor it posts work to. */
public class Session {
    public Executor executor = Runnable::run;
}
