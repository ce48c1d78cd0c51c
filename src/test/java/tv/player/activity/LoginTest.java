/*
 * Covers sign-in, saved servers and accounts, launching with a stored login, and logout, each
 * under Robolectric against a local XtreamServer started in @Before. The @Before also points the
 * static AppConfig.makerApiUrl at that server, and @After resets it and clears the static
 * AppConfig.blacklist so neither carries into later tests. Outcomes are read from the
 * streambox_sph preferences, AppDatabase and the next intent recorded by AppDriver. submit writes
 * the server URL to etv_port, the user name to etv_password and the password to etv_host, and the
 * assertions read them back by the same ids.
 */
package tv.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import database.ContentStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.models.LoginInfo;
import config.AppConfig;
import database.AppDatabase;
import model.ServerItem;
import server.XtreamServer;
import tv.player.AppDriver;
import tv.player.R;
import tv.player.activity.ui.ModernDashboardActivity;

/** Issue 4: sign in against the Xtream stand-in, saved servers and users, a restart with a login, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class LoginTest {

    private XtreamServer server;

    @Before
    public void start() throws Exception {
        server = AppDriver.server();
        // The maker's endpoint: the stand-in's, which always refuses.
        AppConfig.makerApiUrl = server.baseUrl() + "api.php";
    }

    @After
    public void stop() {
        // Stops the server, then resets the two static AppConfig values, which would otherwise
        // carry into the next test.
        server.stop();
        AppConfig.makerApiUrl = "";
        AppConfig.blacklist.clear();
    }

    /**
     * The same preferences file LiveTvTest edits; login state such as username, login_type and
     * islogged is read from it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("streambox_sph", Context.MODE_PRIVATE);
    }

    /** The sign-in screen as the source chooser opens it ("xtream" or "stream"). */
    private static SignInActivity openSignIn(String from) {
        AppDriver.online();
        // The "from" extra picks the flow: with "xtream" the form shows, and with "stream" and
        // saved servers the form stays hidden while the server list shows.
        return AppDriver.launch(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class).putExtra("from", from));
    }

    /**
     * The generic findViewById infers EditText from the return type, so passing an id of another
     * view type fails with ClassCastException when the result is used.
     */
    private static EditText field(Activity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void signInSavesTheLoginAndOpensTheDashboard() throws Exception {
        Activity dashboard = AppDriver.signIn(server, "demo", "demo123");
        assertTrue(String.valueOf(dashboard), dashboard instanceof ModernDashboardActivity);
        SharedPreferences p = prefs();
        assertEquals("demo", p.getString("username", ""));
        assertEquals("one_ui", p.getString("login_type", ""));
        assertEquals("Home", p.getString("profile_name", ""));
        assertTrue(p.getBoolean("islogged", false));
        LoginInfo saved = new AppDatabase(dashboard).getUsers().get(0);
        // Joining the four stored fields into one string makes a single failure message show all
        // of them; the type saved for this sign-in is "xui".
        assertEquals(server.baseUrl() + "|demo|demo123|xui", saved.url + "|" + saved.username + "|" + saved.password + "|" + saved.type);
    }

    /** Fills the sign-in form (no saved servers: the server field shows) and presses sign in. */
    private static void submit(SignInActivity signIn, String server, String user, String password) {
        field(signIn, R.id.etv_port).setText(server);
        field(signIn, R.id.etv_password).setText(user);
        field(signIn, R.id.etv_host).setText(password);
        signIn.findViewById(R.id.btn_sign_in).performClick();
    }

    @Test
    public void emptyFieldsAndBlacklistedServersAreRefused() {
        SignInActivity signIn = openSignIn("xtream");
        // An empty submit sets an error on each of the three fields instead of stopping at the
        // first one.
        signIn.findViewById(R.id.btn_sign_in).performClick();
        for (int id : new int[] {R.id.etv_host, R.id.etv_password, R.id.etv_port}) {
            assertNotNull("no error on an empty field", field(signIn, id).getError());
        }
        AppConfig.blacklist.add(new ServerItem("bad", "127.0.0.1"));
        submit(signIn, server.baseUrl(), "demo", "demo123");
        assertEquals("Blacklist", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted(300));
        assertFalse(prefs().getBoolean("islogged", false));
    }

    @Test
    public void wrongPasswordShowsTheFailureAndKeepsTheForm() {
        SignInActivity signIn = openSignIn("xtream");
        submit(signIn, server.baseUrl(), "demo", "wrong");
        // Polls for up to five seconds (50 × 100 ms) until the failure toast appears.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) AppDriver.settle(100);
        assertEquals(signIn.getString(R.string.error_login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.nextStarted(100));
        assertFalse(signIn.isFinishing());
        // After the failure the form comes back: the save button shows, the loading view hides,
        // and the entered user name is kept.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.save_xtream_btn).getVisibility());
        assertEquals(View.GONE, signIn.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("demo", field(signIn, R.id.etv_password).getText().toString());
        assertFalse(prefs().getBoolean("islogged", false));
    }

    @Test
    public void savedServersPreselectTheActiveOneAndPickingOneSignsInWithIt() throws Exception {
        // Rows go straight into tbl_dns_stream through the database's db handle; the second row's
        // address is not the test server.
        AppDatabase db = new AppDatabase(RuntimeEnvironment.getApplication());
        // Nothing in the app writes these tables: the rows are put in as a server list would be.
        for (String[] row : new String[][] {{"Home", server.baseUrl()}, {"Backup (on)", "http://127.0.0.1:9/"}}) {
            ContentValues values = new ContentValues();
            values.put("name", row[0]);
            values.put("url", row[1]);
            db.db.insert("tbl_dns_stream", null, values);
        }
        SignInActivity signIn = openSignIn("stream");
        AppDriver.settle(200);
        RecyclerView list = signIn.findViewById(R.id.dns_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The adapter starts with index 1 selected, not the first row, and the form stays hidden
        // while the list shows.
        assertEquals(1, signIn.dnsAdapter.selected);
        assertEquals(View.GONE, signIn.findViewById(R.id.formLayout).getVisibility());

        // Picking row 0 moves the selection; the sign-in then uses that row's URL, which the test
        // reads back from etv_port.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, signIn.dnsAdapter.selected);
        field(signIn, R.id.etv_password).setText("guest");
        field(signIn, R.id.etv_host).setText("guest123");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("the picked server was not used", next);
        assertEquals(server.baseUrl(), field(signIn, R.id.etv_port).getText().toString());
        assertEquals("guest", prefs().getString("username", ""));
        assertEquals("stream", prefs().getString("login_type", ""));
    }

    @Test
    public void passwordShowAndHide() {
        SignInActivity signIn = openSignIn("xtream");
        EditText password = field(signIn, R.id.etv_host);
        // The password field starts masked; each click on the eye toggles the mask off and then on
        // again.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        signIn.findViewById(R.id.image_show_pass).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        signIn.findViewById(R.id.image_show_pass).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void usersListSignsInWithASavedAccount() throws Exception {
        // btn_sign_in_end opens the users list; with no saved users the list hides and a non-empty
        // empty view shows.
        openSignIn("xtream").findViewById(R.id.btn_sign_in_end).performClick();
        UsersListActivity empty = (UsersListActivity) AppDriver.open(AppDriver.nextStarted(500));
        AppDriver.settle(300);
        assertEquals(View.GONE, empty.usersList.getVisibility());
        assertEquals(View.VISIBLE, empty.emptyContainer.getVisibility());
        assertTrue(empty.emptyContainer.getChildCount() > 0);
        // The empty view's add button leads to SelectPlayerActivity.
        empty.findViewById(R.id.btn_add_first).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), AppDriver.nextStarted(500).getComponent().getClassName());

        // The account is inserted before the list is launched again, so the fresh
        // UsersListActivity reads one row and can sign in with it.
        new AppDatabase(RuntimeEnvironment.getApplication()).insertLogin(
                new LoginInfo("", "Guest", server.baseUrl(), "guest", "guest123", "stream"));
        AppDriver.online();
        UsersListActivity users = AppDriver.launch(UsersListActivity.class, null);
        AppDriver.settle(300);
        assertEquals(1, users.usersList.getAdapter().getItemCount());
        // Clicking the saved account signs in with its credentials, storing username "guest" and
        // login_type "stream".
        users.usersList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = AppDriver.nextStarted(5000);
        assertNotNull("picking the account opened nothing", next);
        assertEquals(ModernDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guest", prefs().getString("username", ""));
        assertEquals("stream", prefs().getString("login_type", ""));
    }

    @Test
    public void restartWithASavedLoginOpensTheDashboardUnlessExpired() throws Exception {
        // The first sign-in, demo, passes the launcher's check and leads to the dashboard; the
        // second account, old, is expected to be sent to ActivationActivity.
        assertNotNull(AppDriver.signIn(server, "demo", "demo123"));
        AppDriver.launch(LauncherActivity.class, null);
        Intent next = AppDriver.nextStarted(5000);
        assertEquals(ModernDashboardActivity.class.getName(), next.getComponent().getClassName());

        AppDriver.signIn(server, "old", "old123");
        AppDriver.launch(LauncherActivity.class, null);
        next = AppDriver.nextStarted(5000);
        assertEquals("an expired login passed the launch check", ActivationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndStoreAndOpensTheUsersList() throws Exception {
        // Syncs first so the store holds channels; countTv being above zero before logout shows
        // that the later zero comes from the logout.
        ModernDashboardActivity dashboard = (ModernDashboardActivity) AppDriver.signIn(server, "demo", "demo123");
        dashboard.syncPlaylists();
        AppDriver.settle(2000);
        ContentStore store = new ContentStore(dashboard);
        assertTrue(store.countTv() > 0);

        dashboard.findViewById(R.id.dashboard_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = AppDriver.nextStarted(1000);
        assertEquals(UsersListActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so the assertion passes only if islogged is explicitly stored as
        // false and not merely removed.
        assertFalse(prefs().getBoolean("islogged", true));
        assertEquals("", prefs().getString("username", ""));
        assertEquals(0, store.countTv());
        UsersListActivity users = (UsersListActivity) AppDriver.open(next);
        AppDriver.settle(300);
        // The users list still shows one account: the demo login saved at sign-in survives logout.
        assertEquals(1, users.usersList.getAdapter().getItemCount());
    }
}
