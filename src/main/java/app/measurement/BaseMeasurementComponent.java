/*
 * Gives subclasses access to the services held by the MeasurementApp they wrap. Each accessor
 * casts the wrapped delegate to MeasurementApp, reads one field, checks it and then uses or
 * returns it. flushPipeline forwards to the app's worker after checkCreated, while the getters use
 * checkInitialized.
 */
package app.measurement;

import player.core.PlayerWrapper;

public abstract class BaseMeasurementComponent extends PlayerWrapper {
    public BaseMeasurementComponent(MeasurementApp measurementApp) {
        super(measurementApp);
    }

    @Override
    public final void flushPipeline() {
        Worker worker = ((MeasurementApp) this.delegate).worker;
        MeasurementApp.checkCreated(worker);
        worker.flushPipeline();
    }

    /**
     * Returns the app's scheduler field, checked like the other getters.
     */
    public final Scheduler getUserService() {
        Scheduler scheduler = ((MeasurementApp) this.delegate).scheduler;
        MeasurementApp.checkInitialized(scheduler);
        return scheduler;
    }

    public final EventService getEventService() {
        EventService eventService = ((MeasurementApp) this.delegate).eventService;
        MeasurementApp.checkInitialized(eventService);
        return eventService;
    }

    public final MeasurementService getMeasurementService() {
        MeasurementService measurementService = ((MeasurementApp) this.delegate).measurementService;
        MeasurementApp.checkInitialized(measurementService);
        return measurementService;
    }
}
