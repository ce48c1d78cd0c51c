/*
 * Watches shared preferences and, when the IABTCF_TCString key changes, schedules the service's
 * consentTimer with a delay of 500. Any other key is ignored.
 */
package app.measurement;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;

public final class ConsentPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Must be assigned before the listener receives a change, since the handler dereferences it
     * without a check.
     */
    public MeasurementService service;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        MeasurementService measurementService = this.service;
        if ("IABTCF_TCString".equals(key)) {
            measurementService.getLog().verbose.log("IABTCF_TCString change picked up in listener.");
            TaskTimer taskTimer = measurementService.consentTimer;
            // Throws NullPointerException if the service has no consentTimer yet.
            Preconditions.checkNotNull(taskTimer);
            taskTimer.schedule(500L);
            return;
        }
    }
}
