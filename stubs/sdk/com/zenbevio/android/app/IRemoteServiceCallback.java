// Stand-in for the payment SDK's callback interface (com.zenbevio.android.app.IRemoteServiceCallback):
// the app registers one with the pay service; the stand-in service calls nothing on it.
package com.zenbevio.android.app;

public interface IRemoteServiceCallback {
}
