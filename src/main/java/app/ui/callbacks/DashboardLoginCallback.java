/*
 * Handles the results of login, subscription and content sync calls made for the dashboard. A sync
 * result marks date_movies set or failed and refreshes the account info. A successful login is
 * saved to the session, the logged-in flag is written and the account view is updated.
 * Subscription status is only inspected here, with its timestamps read as epoch seconds.
 * DashboardActionHandler uses mode 1, so the progress dialog appears when a movies sync starts.
 */
package app.ui.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import callback.LoadCallback;
import callback.LoginListener;
import callback.SubscriptionListener;
import config.AppConfig;
import api.ApiClient;
import tv.player.R;
import tv.player.activity.ui.ModernDashboardActivity;

/**
 * Receives sync results for the dashboard. Mode 1 shows the progress dialog on start and mode 0
 * shows nothing. onResult records date_movies whatever the mode.
 */
public final class DashboardLoginCallback implements LoginListener, LoadCallback, SubscriptionListener {
    public final int mode;
    public final ModernDashboardActivity activity;

    public DashboardLoginCallback(ModernDashboardActivity modernDashboardActivity, int i) {
        this.mode = i;
        this.activity = modernDashboardActivity;
    }

    private final void onRetry() {
    }

    @Override
    public final void onStart() {
        int i = this.mode;
        switch (i) {
            case 0:
                break;
            case 1:
                this.activity.themeHelper.show();
                break;
            default:
                return;
        }
    }

    private final void onDismissed() {
    }

    @Override
    public final void onResult(String str, String str2) {
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // The dialog is dismissed even in mode 0, where onStart never showed it, and before the
        // finishing check. Only a str of "1" is success; any other code is a failure.
        modernDashboardActivity.themeHelper.dismiss();
        if (modernDashboardActivity.isFinishing()) {
            return;
        }
        if (str.equals("1")) {
            ApiClient apiClient = modernDashboardActivity.session;
            int i = AppConfig.CONFIG_ID;
            apiClient.markDateSet("date_movies");
            modernDashboardActivity.refreshAccountInfo();
            Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.videos_activated), 0).show();
            return;
        }
        ApiClient apiClient2 = modernDashboardActivity.session;
        int i2 = AppConfig.CONFIG_ID;
        apiClient2.markDateFailed("date_movies");
        Toast.makeText(modernDashboardActivity, modernDashboardActivity.getString(R.string.activation_failed), 0).show();
    }

    @Override
    public final void onLogin(String str, String str2, String str3, String str4, int i, String str5, String str6, String str7, String str8, String str9, String str10, String str11, boolean z, String str12, int i2, String str13, String str14, String str15, String str16, String str17, int i3, String str18, String str19) {
        ModernDashboardActivity modernDashboardActivity = this.activity;
        // A login is stored only when the status str is exactly "1" and the activity is still
        // alive; str itself is never saved.
        if (modernDashboardActivity.isFinishing() || !str.equals("1")) {
            return;
        }
        modernDashboardActivity.session.saveLogin(str2, str3, str4, i, str5, str6, str7, str8, str9, str10, z, str12, i2, str13, str14, str15, str16, str17, i3, str18, str19);
        ApiClient apiClient = modernDashboardActivity.session;
        // islogged is written through the session's editor directly, and apply persists it
        // asynchronously before the account view refreshes.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) apiClient.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
        modernDashboardActivity.updateAccountInfo();
        if (str5 == null || str5.equalsIgnoreCase("Active")) {
            return;
        }
        modernDashboardActivity.getClass();
    }

    @Override
    public final void onSubscriptionStatus(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        ModernDashboardActivity modernDashboardActivity = this.activity;
        if (modernDashboardActivity.isFinishing()) {
            return;
        }
        // Status "1" leads to the plan checks below; for any other status only the "-1" and "0"
        // values of str2 are tested.
        if ("1".equals(str)) {
            if ("0".equals(str4)) {
                int i = ModernDashboardActivity.SCREEN_ID;
                return;
            }
            if (!"none".equals(str5) && !"free_trial".equals(str5)) {
                // For a 1_year plan, the current time in seconds is compared with str6; a
                // non-numeric str6 makes parseLong throw NumberFormatException.
                if (!"1_year".equals(str5) || System.currentTimeMillis() / 1000 <= Long.parseLong(str6)) {
                    return;
                }
                int i2 = ModernDashboardActivity.SCREEN_ID;
                return;
            }
            // For none and free_trial, the seconds elapsed since str7 are compared with 604800,
            // which is seven days. For example, with str7 at 1,000,000 and now at 1,700,000, the
            // elapsed 700,000 exceeds the limit.
            if ((System.currentTimeMillis() / 1000) - Long.parseLong(str7) <= 604800) {
                return;
            }
            int i3 = ModernDashboardActivity.SCREEN_ID;
            return;
        }
        if ("-1".equals(str2) || "0".equals(str2)) {
            int i4 = ModernDashboardActivity.SCREEN_ID;
        }
    }
}
