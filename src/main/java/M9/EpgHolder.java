package M9;

import android.view.View;
import android.widget.TextView;

import L1.RecyclerHolder;

/** EPG entry row of MultiTypeAdapter (title and time span); the adapter assigns the views. */
public final class EpgHolder extends RecyclerHolder {
    public TextView titleText;
    public TextView timeText;

    public EpgHolder(View view) {
        super(view);
    }
}
