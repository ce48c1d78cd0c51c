package app.prefs;

import android.content.Context;

import api.ApiClient;

/** The settings/session store under the name the login screens use; all members come from ApiClient. */
public class PrefsManager extends ApiClient {
    public PrefsManager(Context context) {
        super(context);
    }
}
