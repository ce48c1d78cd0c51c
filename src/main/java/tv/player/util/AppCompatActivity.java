package tv.player.util;

import android.os.Bundle;

/** Base activity of the app: sets the layout its subclass names in setContentViewID(). */
public abstract class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {

    public abstract int setContentViewID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewID());
    }
}
