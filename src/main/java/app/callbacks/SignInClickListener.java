/*
 * Handles the sign-in screen's buttons, chosen by caseId. Case 0 fills portInput from the selected
 * server entry when the manual form is hidden, then validates host, password and portInput and
 * rejects blacklisted values. Only after that does it start a LoadTask against the portInput text,
 * with a request built from the password and host and a TaggedListener tagged 20. Each check marks
 * its field and sets cancel on its own, so several errors can show at once. Any other case returns
 * to the users list.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.common.TaggedListener;
import config.AppConfig;
import toast.ToastUtils;
import model.ServerItem;
import request.MovieRequest;
import app.task.LoadTask;
import tv.player.R;
import tv.player.activity.UsersListActivity;
import tv.player.util.AppUtils;

public final class SignInClickListener implements View.OnClickListener {

    public final int caseId;
    public final tv.player.activity.SignInActivity activity;

    public SignInClickListener(tv.player.activity.SignInActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                tv.player.activity.SignInActivity home = this.activity;
                home.passwordInput.setError(null);
                home.hostInput.setError(null);
                home.usernameInput.setError(null);

                // With the form hidden, the server URL comes from the selected list entry
                if (home.formLayout.getVisibility() == View.GONE) {
                    // The selected index of dnsAdapter must point at an existing entry. An entry
                    // with an empty url falls back to a fixed default value, so portInput always
                    // gets a value on this path.
                    if (((ServerItem) home.dnsAdapter.items.get(home.dnsAdapter.selected)).url.isEmpty()) {
                        home.portInput.setText("https://default.example");
                    } else {
                        home.portInput.setText(
                                ((ServerItem) home.dnsAdapter.items.get(home.dnsAdapter.selected)).url
                        );
                    }
                }

                String username = home.usernameInput.getText().toString();
                String password = home.passwordInput.getText().toString();
                String server = home.hostInput.getText().toString();
                String userAgent = home.portInput.getText().toString();

                boolean cancel = false;
                View focusView = null;

                if (TextUtils.isEmpty(server)) {
                    home.hostInput.setError(AppUtils.formatError(home.getString(R.string.error_field_required)));
                    focusView = home.hostInput;
                    cancel = true;
                }
                if (!TextUtils.isEmpty(server)  &&  server.isEmpty()) {
                    home.hostInput.setError(AppUtils.formatError(home.getString(R.string.domain_not_empty)));
                    focusView = home.hostInput;
                    cancel = true;
                }
                // This check reads the raw host text, so a value such as "host " with a trailing
                // space is rejected even though it passed the empty check.
                if (home.hostInput.getText().toString().endsWith(" ")) {
                    home.hostInput.setError(AppUtils.formatError(home.getString(R.string.error_server_name_is_not_valid)));
                    focusView = home.hostInput;
                    cancel = true;
                }
                if (TextUtils.isEmpty(password)) {
                    home.passwordInput.setError(AppUtils.formatError(home.getString(R.string.error_field_required)));
                    focusView = home.passwordInput;
                    cancel = true;
                } else {
                    // This runs whenever a password is present, even if other fields failed, so an
                    // empty username is filled with the password text.
                    if (TextUtils.isEmpty(username)) {
                        home.usernameInput.setText(home.passwordInput.getText().toString());
                    }
                }
                if (TextUtils.isEmpty(userAgent)) {
                    home.portInput.setError(AppUtils.formatError(home.getString(R.string.error_field_required)));
                    focusView = home.portInput;
                    cancel = true;
                }
                // Reject server URLs that contain a blacklisted entry
                if (!AppConfig.blacklist.isEmpty()){
                    for (int i = 0; i < AppConfig.blacklist.size(); i++) {
                        // Matching is by substring: portInput text that contains an entry's url
                        // anywhere counts as a match. The first match stops the loop and shows a
                        // toast but sets no focus field, so focus goes to any failing field set
                        // earlier or stays where it is.
                        if (home.portInput.getText().toString().contains(((ServerItem) AppConfig.blacklist.get(i)).url)){
                            cancel = true;
                            ToastUtils.show(home, "Blacklist", Toast.LENGTH_SHORT);
                            break;
                        }
                    }
                }
                // When several fields fail, focus goes to the last one checked among host,
                // password and portInput, because each check overwrites focusView.
                if (cancel) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(home)) {
                        TaggedListener listener = new TaggedListener(20, home);
                        String requestUrl = home.portInput.getText().toString();
                        String secret = home.passwordInput.getText().toString();
                        String key = home.hostInput.getText().toString();

                        // The request type is built from the password and host texts, while the
                        // address the request goes to is the portInput text.
                        MovieRequest requestType = request.RequestHelper.forCredentials(secret, key);
                        new LoadTask(listener, requestUrl, requestType).execute();
                    } else {
                        ToastUtils.show(home, home.getString(R.string.net_no_connected), Toast.LENGTH_SHORT);
                    }
                }
                break;

            default:
                tv.player.activity.SignInActivity signInActivity = this.activity;
                // CLEAR_TOP returns to an existing users list and removes the activities above it,
                // and finish closes this screen.
                Intent intent = new Intent(signInActivity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                signInActivity.startActivity(intent);
                signInActivity.finish();
                break;
        }
    }
}
