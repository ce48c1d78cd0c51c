package callback;

/** Listener of the maker's subscription check (ExpiryCheckTask). */
public interface SubscriptionListener {
    void onSubscriptionStatus(String status, String a, String b, String c, String d, String e, String f);
}
