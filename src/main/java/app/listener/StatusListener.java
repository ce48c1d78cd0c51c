package app.listener;

/** Listener of a status request to the maker's endpoint: onStart before, onResult with the status, success flag and message after. */
public interface StatusListener {
    void onStart();

    void onResult(String status, String success, String message);
}
