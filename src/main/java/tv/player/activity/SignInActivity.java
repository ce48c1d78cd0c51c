/*
 * Shows the sign-in form together with a horizontal list of saved servers. onCreate sets the mode
 * from the "from" extra, creates the helpers, and wires the password toggle and the two sign-in
 * buttons. It then fills the server list from "tbl_dns_xui", or from "tbl_dns_stream" when the
 * first table is empty. With no saved servers, the list and separator are hidden and the form is
 * shown; otherwise a server is preselected by its name. setLoadingState and setInputEnabled are
 * static, so code holding a reference to the activity can toggle the loading view.
 */
package tv.player.activity;

import actions.ClickAction;

import app.callbacks.SignInClickListener;
import app.callbacks.ActionClickListener;

import app.adapter.MixedAdapter;

import dialog.DialogHelper;

import model.ServerItem;

import database.AppDatabase;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import request.RequestHelper;

import java.util.ArrayList;

import api.ApiClient;

import dialog.LoadingDialog;

import tv.player.util.AppCompatActivity;
import tv.player.R;
import tv.player.util.AppUtils;

public class SignInActivity extends AppCompatActivity {

    public static final int DEFAULT_LOGIN_MODE = 0;

    public RequestHelper requestManager;
    public LoadingDialog loadingDialog;
    public RequestHelper apiUrls;
    public LoadingDialog progressDialog;
    public RelativeLayout formLayout;
    public ApiClient authHelper;
    public AppDatabase dbHelper;
    public AppDatabase loginStore;
    public ApiClient prefs;
    public EditText portInput, usernameInput, passwordInput, hostInput;
    public Boolean passwordVisible = Boolean.FALSE;
    /**
     * Defaults to TRUE. Only a "from" extra equal to "stream" makes it FALSE.
     */
    public Boolean xuiMode = Boolean.TRUE;
    public Boolean isXui;
    public MixedAdapter dnsAdapter;

    @Override
    public final int setContentViewID() {
        return R.layout.activity_sign_in;
    }

    @Override
    public final void onBackPressed() {
        DialogHelper.showExitDialog(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        AppUtils.setupWindow(this);
        AppUtils.applyTheme(this);
        AppUtils.applyLocale(this);
        AppUtils.prepareSignIn(this);
        String extra = getIntent().getStringExtra("from");
        // The null check comes first, so a missing extra or any other value keeps XUI mode.
        if (extra != null && extra.equals("stream")) {
            this.xuiMode = Boolean.FALSE;
        }
        this.loadingDialog = new LoadingDialog(this);
        this.requestManager = new RequestHelper(this, 4);
        // Copied after the extra check, so isXui and xuiMode always agree.
        this.isXui = this.xuiMode;
        // progressDialog, apiUrls and loginStore name the same objects as loadingDialog,
        // requestManager and dbHelper. authHelper and prefs are two separate ApiClient instances.
        this.progressDialog = this.loadingDialog;
        this.apiUrls = this.requestManager;
        this.authHelper = new ApiClient(this);
        this.dbHelper = new AppDatabase(this);
        this.loginStore = this.dbHelper;
        this.prefs = new ApiClient(this);
        this.formLayout = (RelativeLayout) findViewById(R.id.formLayout);
        this.usernameInput = (EditText) findViewById(R.id.etv_username);
        this.passwordInput = (EditText) findViewById(R.id.etv_password);
        this.hostInput = (EditText) findViewById(R.id.etv_host);
        this.portInput = (EditText) findViewById(R.id.etv_port);
        ImageView imageView = (ImageView) findViewById(R.id.image_show_pass);
        // passwordVisible starts FALSE, so the hide-password icon shows first. The listener is
        // given the ImageView so it can change that icon.
        imageView.setImageResource(Boolean.TRUE.equals(this.passwordVisible) ? R.drawable.ic_show_pass : R.drawable.ic_hide_pass);
        imageView.setOnClickListener(new ActionClickListener(this, 1, imageView));
        findViewById(R.id.btn_sign_in).setOnClickListener(new SignInClickListener(this, 0));
        findViewById(R.id.btn_sign_in_end).setOnClickListener(new SignInClickListener(this, 1));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.dns_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The rows are copied into a new list. Stream servers are read only when no XUI server
        // exists, so the list never mixes the two tables.
        ArrayList arrayList = new ArrayList(this.dbHelper.getAll("tbl_dns_xui"));
        if (arrayList.isEmpty()) {
            arrayList.addAll(this.dbHelper.getAll("tbl_dns_stream"));
        }
        // Stays 0 when no name carries a marker, so the first server is selected.
        int i = 0;
        MixedAdapter adapter = new MixedAdapter(this, arrayList, new ClickAction(9, this));
        this.dnsAdapter = adapter;
        recyclerView.setAdapter(adapter);
        if (arrayList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.separator).setVisibility(View.GONE);
            findViewById(R.id.formLayout).setVisibility(View.VISIBLE);
        } else {
            // Preselect the first server marked as active, else the first one.
            int i2 = 0;
            while (i2 < arrayList.size()) {
                String upperCase = ((ServerItem) arrayList.get(i2)).name.toUpperCase();
                // The match ignores case because the name is upper-cased first. For example, with
                // names "Main" and "Backup (on)", index 1 is selected.
                if (upperCase.contains("(ON)") || upperCase.contains("[ON]") || upperCase.contains("ACTIVE")) {
                    i = i2;
                    break;
                }
                i2++;
            }
            // The selection is set on the adapter directly, and notifyDataSetChanged redraws the
            // rows so the highlight shows.
            this.dnsAdapter.selected = i;
            this.dnsAdapter.notifyDataSetChanged();
        }
        if (AppUtils.isTvDevice(this)) {
            // On a TV, focus starts in the username field.
            this.usernameInput.requestFocus();
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only a back press-down opens the exit dialog, and every other event goes to the
        // superclass.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        DialogHelper.showExitDialog(this);
        return true;
    }

    /**
     * true shows the loading layout, hides the save button and, on a TV, moves focus to the
     * sign-in button. false reverses both visibilities but leaves focus where it is.
     */
    public static void setLoadingState(SignInActivity activity, boolean z) {
        if (z) {
            activity.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.save_xtream_btn).setVisibility(View.GONE);
            if (AppUtils.isTvDevice(activity)) {
                activity.findViewById(R.id.btn_sign_in).requestFocus();
                return;
            }
            return;
        }
        activity.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        activity.findViewById(R.id.save_xtream_btn).setVisibility(View.VISIBLE);
    }

    /** Input is disabled (loading shown) while the login runs. */
    public static void setInputEnabled(SignInActivity activity, boolean enabled) {
        setLoadingState(activity, !enabled);
    }
}
