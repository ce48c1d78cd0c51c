/*
 * Binder-style contract for a measurement service, reached through IInterface. Most calls carry an
 * ObjectWrapper, and the void calls declare RemoteException. The queries return raw Lists, and
 * serializeBatch returns bytes built from an EventBatch.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {
    AppInstanceIdHolder getAppInstanceId(ObjectWrapper objectWrapper);

    String getAppId(ObjectWrapper objectWrapper);

    /**
     * The raw List return fixes no element type, so callers must cast each entry.
     */
    List getConditionalUserPropertiesFiltered(String string, String string2,
            String string3);

    List getConditionalUserPropertiesForOrigin(String string, String string2, ObjectWrapper objectWrapper);

    List getUserPropertiesFiltered(String string, String string2,
            boolean z, ObjectWrapper objectWrapper);

    List getUserProperties(String string, String string2, String string3, boolean z);

    void logEventWithBundle(ObjectWrapper objectWrapper,
            Bundle logEvt) throws RemoteException;

    /**
     * The session and app lifecycle calls take only the wrapper and report failure solely through
     * the declared RemoteException.
     */
    void onSessionStart(ObjectWrapper objectWrapper) throws RemoteException;

    void onAppBackgrounded(ObjectWrapper objectWrapper) throws RemoteException;

    void onAppForegrounded(ObjectWrapper objectWrapper) throws RemoteException;

    void setUserPropertyAsync(UserPropertyValue userPropertyValue, ObjectWrapper objectWrapper) throws RemoteException;

    void recordTimedEvent(long time,
            String evtName, String paramName,
            String paramValue) throws RemoteException;

    void registerApp(ObjectWrapper objectWrapper) throws RemoteException;
    void disconnect(ObjectWrapper objectWrapper) throws RemoteException;

    void endSession(ObjectWrapper objectWrapper) throws RemoteException;

    void resetAnalyticsData(ObjectWrapper objectWrapper) throws RemoteException;

    /**
     * This method and the List-returning queries declare no RemoteException, so a checked remote
     * failure cannot propagate from them.
     */
    byte[] serializeBatch(EventBatch batch,
            String str);

    void uploadBatch(EventBatch eventBatch, ObjectWrapper objectWrapper) throws RemoteException;

    void registerListener(ConditionalUserProperty conditionalUserProperty, ObjectWrapper objectWrapper) throws RemoteException;


    List fetchConditionalUserProperties(ObjectWrapper objectWrapper,
            Bundle data);

    void setDefaultEventParameters(ObjectWrapper objectWrapper, Bundle data) throws RemoteException;
}
