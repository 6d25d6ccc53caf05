// Stand-in for the payment SDK's service interface (com.zenbevio.android.app.IPayService), shaped
// like an AIDL interface. Only the local binder exists: the service runs in the app's own process.
package com.zenbevio.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPayService {

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    /** Pays the order given as JSON and returns the result as JSON. */
    String pay(String payInfo) throws RemoteException;

    abstract class Stub extends Binder implements IPayService {

        /** The service behind the binder; null when the binder is no pay service. */
        public static IPayService asInterface(IBinder binder) {
            if (binder instanceof IPayService) {
                return (IPayService) binder;
            }
            return null;
        }
    }
}
