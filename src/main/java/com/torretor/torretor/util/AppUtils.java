/*
 * Static helpers for Android screens: screen size and dp-to-pixel conversion, the app's version
 * and manifest meta-data, reusable toasts, a two-button confirm dialog, and copying cookies from
 * the ApiClient HTTP cookie store into the WebView cookie manager. Every package lookup uses the
 * context's own package name, so it reads the calling app's data. The two toast helpers each keep
 * one Toast in a static field, created on first use and updated in place afterwards.
 */
package com.torretor.torretor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import java.util.List;
import java.util.Random;

import org.apache.http.cookie.Cookie;

import com.torretor.torretor.webservice.ApiClient;

public final class AppUtils {

    public static String appDirName = "qmm";

    public static int defaultFlags = 4098;
    public static String cachedValue = "";

    static Random random = new Random();

    /**
     * Width in pixels of the default display, read through the WindowManager system service of the
     * given context; getScreenHeight does the same for the height.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }
    public static int getScreenHeight(Context context) {
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    /**
     * dp转换为px
     */
    public static int dip2px(Context context, float dpValue) {
        // Multiplies by the display density and adds 0.5 before the int cast, which rounds
        // positive results to the nearest pixel: density 1.5 and 3 dp give 4.5 + 0.5 = 5.0, so 5.
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    /**
     * Returns the package's versionName, or the initial empty string when the package lookup
     * throws.
     */
    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    /**
     * Gives the integer versionCode as text, so 12 becomes "12"; an empty string means the package
     * lookup failed.
     */
    public static String getVersionCode(Context context) {
        String versionCode = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode+"";

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public static void noop() {}

    public static void unusedStub() {}

    /**
     * 从AndroidMenifest.xml里读取数据
     */
    public static String getMetaDataOrDefault(Context context, String name, String defaultValue){
        String value = getMetaData(context, name);
        return value != null ? value : defaultValue;
    }

    /**
     * 从AndroidMenifest.xml里读取数据
     */
    private static String getMetaData(Context ctx, String name) {
        Object value = null;
        PackageManager packageManager = ctx.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // GET_META_DATA is required, since without it the returned ApplicationInfo carries no
            // metaData bundle and every lookup would give null.
            applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.get(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException( "Could not read the name in the manifest file.", e);
        }
        // A name that the manifest's meta data lacks gives null, so that the caller's default is used.
        if(value == null) {
            return null;
        }
        // Non-string values, such as integers declared in the manifest, come back as their
        // toString text, so 5 becomes "5".
        return value.toString();
    }

    /**
     * Toast对象
     */
    private static Toast shortToast = null;
    /**
     * Used by showToast, while shortToast above is used by showCenteredToast; each is reused so a
     * new message replaces the text of the Toast already shown instead of queueing another one.
     */
    private static Toast messageToast = null;
    private static String cachedKey = null;

    static Random secondaryRandom = new Random();
    /**
     * Eleven entries, so valid indexes run from 0 to 10.
     */
    public static final String[] chineseNumerals = {
	    "\u3007",
	    "\u4E00",
	    "\u4E8C",
	    "\u4E09",
	    "\u56DB",
	    "\u4E94",
	    "\u516D",
	    "\u4E03",
	    "\u516B",
	    "\u4E5D",
	    "\u5341"};
	  
    /**
     * 显示提示.
     *
     * @param ctx      Context.
     * @param toastKey 提示文本. 为空时不显示.
     */
    public synchronized static void showToast(Context ctx, String toastKey) {
        // Null or empty text shows nothing. The Toast is built from the context of the first call
        // and reused for all later calls; although created short, its duration is set to long
        // before every show.
        if (!TextUtils.isEmpty(toastKey)) {
            String tag = "MSG::" + toastKey;
            if (messageToast == null) {
                messageToast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);
            }
            messageToast.setDuration(Toast.LENGTH_LONG);
            messageToast.setText(toastKey);
            messageToast.show();
        }
    }

    /**
     * Works like showToast but with its own Toast, centered with a vertical offset of 50; the
     * gravity is set only when that Toast is first created.
     */
    public synchronized static void showCenteredToast(Context ctx, String toastKey) {
        if (!TextUtils.isEmpty(toastKey)) {
            String tag = "MSG::" + toastKey;
            if (shortToast == null) {
                shortToast = Toast.makeText(ctx, "", Toast.LENGTH_SHORT);
                ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                shortToast.setGravity(Gravity.CENTER, 0, 50);
            }
            shortToast.setDuration(Toast.LENGTH_LONG);
            shortToast.setText(toastKey);
            shortToast.show();
        }
    }
  
    /**
     * Both listeners are wrapped and called without a null check when their button is clicked, so
     * each must be non-null; the dialog is created and shown at once.
     */
    public static void showConfirmDialog(Context context,String messageKey, String buttonTrueKey, String buttonFalseKey, DialogInterface.OnClickListener onOKListener, DialogInterface.OnClickListener onCancelListener) {
        // 创建Builder 
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 设置dialog的显示内容
        builder.setMessage(messageKey).setPositiveButton(buttonTrueKey, new PositiveClickListener(onOKListener)).setNegativeButton(buttonFalseKey , new NegativeClickListener(onCancelListener));
         builder.create().show();
    }

    public static void printException(Exception e) {
        e.printStackTrace();
    }
    
    public static void syncCookies(Context context) {
    	//把HttpClient的Cookies同步到WebView
        List<Cookie> cookies = ApiClient.HttpClientHolder.getCookieStore().getCookies();
        if (!cookies.isEmpty()) {
              // createInstance has to run before CookieSyncManager.getInstance below, which throws
              // if no instance was created.
              CookieSyncManager.createInstance(context);  
            CookieManager cookieManager = CookieManager.getInstance(); 
              for (Cookie cookie : cookies) {  
                // The header text is name=value followed by the domain, so a cookie sid with value
                // 42 on example.com becomes "sid=42; domain=example.com".
                cookieManager.setCookie("http://www.finance.example/mobile/", cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain());    
                // Syncs after each cookie rather than once after the loop, so every write is
                // flushed as soon as it is made.
                CookieSyncManager.getInstance().sync();  
              } 
           
        }
    }
}
