// Stand-in for ShareSDK's listener (cn.sharesdk.framework.PlatformActionListener): how a platform
// reports the end of an action back to the app.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
