package tv.player.compat;

/** Stand-in for media3 PlayerControlView as the target of its posted progress update (the players use the public PlayerControlView): reload() does nothing. */
public class ReloadTask {
    public void reload() {
    }
}
