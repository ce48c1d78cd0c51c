package playback;

/** Stand-in for an SDK playback controller that is stopped from a posted job. */
public interface PlayerController {
    void onStop();
}
