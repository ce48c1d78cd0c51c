/*
 * Deferred task whose kind, fixed at construction, selects the action run() performs. payload and
 * target are untyped slots whose meaning depends on kind, and run() casts them. Kind 0 applies
 * consent from a Bundle, kind 1 applies a consent event and queues a follow-up fetch, and kind 2
 * posts a timed value update. Any other kind uses the default branch.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.Iy;
import com.google.android.gms.internal.ads.Kb;
import com.google.android.gms.internal.ads.PD;
import com.google.android.gms.internal.ads.VD;
import com.google.android.gms.internal.ads.Yl;
import com.google.android.gms.internal.ads.iD;
import com.google.android.gms.internal.ads.lD;
import com.google.android.gms.internal.ads.ol;
import com.google.android.gms.internal.ads.op;
import com.google.android.gms.internal.ads.y3_2;

import compat.CompatPostRunnable;
import util.RecyclerUtil;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    /**
     * Holds a Bundle for kind 0, the EventService for kind 1, the posted value for kind 2 and a
     * y3_2 otherwise.
     */
    public Object payload;
    /**
     * Holds the MeasurementService for kind 0, a ConsentEvent for kind 1, a Kb for kind 2 and a
     * String otherwise.
     */
    public Object target;
    public long timestamp;

    public TaskRunnable() {
        this.kind = 0;
    }

    public TaskRunnable(Kb kb, Object payload, long timestamp) {
        this.kind = 2;
        this.target = kb;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        Kb kb;
        switch (this.kind) {
            // Reached for any kind other than 0, 1 or 2. The target string is passed along with
            // timestamp.
            default:
                y3_2 tracker = (y3_2) this.payload;
                tracker.C.a((String) this.target, this.timestamp);
                tracker.C.b(tracker.toString());
                return;
            case 1:
                EventService eventService = (EventService) this.payload;
                eventService.applyEvent((ConsentEvent) this.target, false, this.timestamp);
                // Clears the pending slot once the event has been applied, before the follow-up is
                // queued.
                eventService.pendingEvent = null;
                DataFetcher fetcher = RecyclerUtil.fetcherFor((MeasurementApp) eventService.delegate);
                fetcher.submit(new CompatPostRunnable(28, fetcher, null, false));
                return;
            case 0:
                MeasurementService service = (MeasurementService) this.target;
                // Applies consent from the bundle only when the identity has no Google app id.
                // TextUtils.isEmpty treats null and "" alike, so both count as missing.
                if (TextUtils.isEmpty(((MeasurementApp) service.delegate).getIdentity().getGoogleAppId())) {
                    service.applyConsent(0, this.timestamp, (Bundle) this.payload);
                } else {
                    service.getLog().info.log("Using developer consent only; google app id found");
                }
                return;
            case 2:
                kb = (Kb) this.target;
                Object value = this.payload;
                long time = this.timestamp;
                int ignored = op.a;
                lD host = ((iD) kb.E).C;
                VD vd = host.S;
                PD session = vd.l();
                vd.i(session, 26, new ol(session, value, time));
                // This is a reference comparison: the code-26 notification is sent only if host
                // still holds this exact object.
                if (host.h0 == value) {
                    Iy iy = new Iy(26);
                    Yl yl = host.N;
                    yl.i(26, iy);
                    yl.h();
                    return;
                }
        }
    }

    /**
     * Arguments come in the order payload, target, timestamp, kind. Callers must pair them as the
     * chosen kind's branch in run() casts them.
     */
    public TaskRunnable(Object payload, Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
