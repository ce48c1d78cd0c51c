package util;

import app.measurement.DataFetcher;
import app.measurement.MeasurementApp;

/** Stand-in for the analytics SDK's accessor of the app's task executor: always a no-op executor. */
public class RecyclerUtil {
    public static DataFetcher fetcherFor(MeasurementApp app) {
        return new DataFetcher();
    }
}
