/*
 * Runs the 更多 settings screen. initView wires the settings rows, each setupTitleBar refreshes the
 * activity and message dots, and onClick sends row taps to sub-views, external apps, logout or a
 * version check. Web results return through onSuccess, keyed by the three request ids. When a
 * check finds an update, onSuccess creates an empty appupdate.apk and shows a forced or optional
 * dialog whose listener starts a download thread. That thread posts 0x06 or 0x07 to handler, which
 * shows a failure toast or calls installApk; progressDialog and handler are package-visible so
 * these helper classes can reach them.
 */
package com.torretor.torretor.subview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.ShareActivity;
import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.request.WebTaskLauncher;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.util.UserPrefs;
import com.torretor.torretor.util.UpdateFileProvider;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MoreDotInfoTask;
import com.torretor.torretor.widge.ConfirmDialog;
import com.torretor.torretor.widge.ConfirmDialogBuilder;
import com.torretor.torretor.widge.SettingItemView;

import java.io.File;
import java.io.IOException;

public final class MoreSubView extends BaseSubView implements WebRequestCallback, OnClickListener {

    private Button logoutButton;// 退出

    private SettingItemView versionItem;// 版本信息

    /**
     * Tags for the three web requests. onSuccess switches on them, so they must stay distinct and
     * match the id given when each request is started.
     */
    private final int activityRequest = 0;

    private final int logoutRequest = 1;

    private final int updateRequest = 2;

    private SettingItemView activityItem;

    private SettingItemView messageItem;

    /**
     * Set by ForcedUpgradeListener or OptionalUpgradeListener just before a download and dismissed
     * by the download thread; null until an upgrade is first confirmed.
     */
    ProgressDialog progressDialog;

    /**
     * Created along with the sub-view; a Handler built without arguments binds to the looper of
     * the constructing thread, so download results are handled on that thread.
     */
    Handler handler = new UpdateHandler(this);


    public MoreSubView(CMMMainActivity act) {
        super(act);
    }

    @Override
    void initView() {
        contentView = inflater.inflate(R.layout.sub_more, null);
        logoutButton = (Button) contentView.findViewById(R.id.logoutBtn);
        logoutButton.setOnClickListener(this);

        versionItem = (SettingItemView) contentView.findViewById(R.id.version_layout);
        // The value text is 当前版本 followed by the installed version name.
        versionItem.setValueText("当前版本"+AppUtils.getVersionName(activity));

        activityItem = (SettingItemView) contentView.findViewById(R.id.activity_layout);
        activityItem.setOnClickListener(this);
        messageItem = (SettingItemView) contentView.findViewById(R.id.message_layout);
        messageItem.setOnClickListener(this);

        contentView.findViewById(R.id.help_layout).setOnClickListener(this);
        contentView.findViewById(R.id.share_layout).setOnClickListener(this);
        contentView.findViewById(R.id.feedback_layout).setOnClickListener(this);
        contentView.findViewById(R.id.weixin_layout).setOnClickListener(this);
        contentView.findViewById(R.id.app_marker).setOnClickListener(this);
        // version_layout gets this listener too, so tapping the version row starts a version
        // check.
        contentView.findViewById(R.id.version_layout).setOnClickListener(this);
        contentView.findViewById(R.id.about_layout).setOnClickListener(this);
    }


    @Override
    public void onError(WebException ex) {
        // Server errors are shown as a toast; network errors are dropped by the empty
        // onNetworkError below.
        AppUtils.showToast(activity, ex.msg);
    }

    @Override
    public void onNetworkError(WebException ex) {}

    @Override
    public void onSuccess(Object result, int id) {
        switch (id) {
            // The logout response carries nothing that is used; onClick has already updated the
            // screen when the request was sent.
            case logoutRequest:
                // 退出返回数据
                break;
            case activityRequest:
                WebResponse response = (WebResponse) result;
                JSONObject obj  = response.data.getJSONObject("data");
                long activityTime = obj.getLong("lastActivity");
                long messageTime = obj.getLong("lastMessage");
                // A dot shows when the server's latest timestamp is newer than the one saved under
                // activity_time or message_time in the user_info preferences, with 0 when nothing
                // is saved; e.g. lastActivity 1500 against a saved 1200 shows the dot, and against
                // 1500 hides it.
                activityItem.setDotVisible(activityTime
                        > activity.getSharedPreferences("user_info",
                                Context.MODE_PRIVATE).getLong("activity_time", 0));
                messageItem.setDotVisible(messageTime
                        > activity.getSharedPreferences("user_info",
                                Context.MODE_PRIVATE).getLong("message_time", 0));
                break;

            case updateRequest:

                // 版本检测返回
                WebResponse responseupdate = (WebResponse) result;
                JSONObject obj1 = responseupdate.data.getJSONObject("data");

                // Three outcomes: a forced dialog when forceUpdate is true and updateURL is
                // non-blank, an optional dialog when only the URL is non-blank, and nothing at all
                // when an update is needed but the URL is blank.
                boolean needUpdate = obj1.getBoolean("needUpdate");
                boolean enforce = obj1.getBoolean("forceUpdate");
                final String updateURL = obj1.getString("updateURL");

                if (needUpdate) {
                    if (enforce && StringUtils.isBlank(updateURL) == false) { // 强制升级
                        // The target sits at a fixed path in the app's files directory and is
                        // deleted and recreated empty before the download; a failure to create it
                        // is only logged.
                        String FilePath =
                                activity.getFilesDir().toString() + File.separator
                                        + "appupdate.apk";

                        File temp = new File(FilePath);
                        if (temp.exists()) {
                            temp.delete();
                        }
                        try {
                            temp.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        RelativeLayout layout =
                                (RelativeLayout) View.inflate(activity, R.layout.dialog_with_html,
                                        null);
                        WebView mWebView = (WebView) layout.findViewById(R.id.webView);
                        mWebView.setBackgroundColor(activity.getResources().getColor(
                                R.color.bg_grey));
                        // The prompt is rendered as HTML in a WebView with no base URL.
                        mWebView.loadDataWithBaseURL(null, "是否更新到可用版本？", "text/html", "utf-8",
                                null);

                        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                        ad.setTitle("当前版本需要升级才能使用");
                        ad.setView(layout);
                        // Not cancelable and given only a positive button, so the dialog can only
                        // be left by starting the download.
                        ad.setCancelable(false); // 用户不能取消

                        ad.setPositiveButton("确认升级",
                                new ForcedUpgradeListener(this, updateURL, FilePath));
                        ad.show();
                    } else if (needUpdate && StringUtils.isBlank(updateURL) == false) { // 不用强制升级
                        String FilePath =
                                activity.getFilesDir().toString() + File.separator
                                        + "appupdate.apk";

                        File temp = new File(FilePath);
                        if (temp.exists()) {
                            temp.delete();
                        }
                        try {
                            temp.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        RelativeLayout layout =
                                (RelativeLayout) View.inflate(activity, R.layout.dialog_with_html,
                                        null);
                        WebView mWebView = (WebView) layout.findViewById(R.id.webView);
                        mWebView.setBackgroundColor(activity.getResources().getColor(
                                R.color.bg_grey));
                        mWebView.loadDataWithBaseURL(null, "是否下载新版本？", "text/html", "utf-8", null);

                        AlertDialog.Builder ad = new AlertDialog.Builder(activity);
                        ad.setTitle("发现新版本");
                        ad.setView(layout);
                        ad.setCancelable(false); // 用户不能取消

                        ad.setPositiveButton("立即升级",
                                new OptionalUpgradeListener(this, updateURL, FilePath));

                        // The negative button closes the dialog with no other effect, and the
                        // empty appupdate.apk created above stays in place.
                        ad.setNegativeButton("暂不更新", new NoOpClickListener(this));
                        ad.show();

                    }
                } else {

                    // No update needed: show a small dialog with the current version number, whose
                    // confirm button only closes it.
                    View dialogView = View.inflate(activity, R.layout.dialog_checkupdate, null);
                    TextView versionName = (TextView) dialogView.findViewById(R.id.version_name);
                    versionName.setText("当前版本号：" + AppUtils.getVersionName(activity));
                    Button dialogbut = (Button) dialogView.findViewById(R.id.confirm_button);

                    Dialog ddialog =
                            new AlertDialog.Builder(activity).setView(dialogView).create();
                    ddialog.show();
                    // The listener is attached after show; it dismisses the dialog only while it
                    // is still showing.
                    dialogbut.setOnClickListener(new DialogDismissListener(this, ddialog));

                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getTitle() {
        return "更多";
    }

    @Override
    public void setupTitleBar() {
    	// The logout button is hidden whenever AppConfig.enabledFlag is false.
    	if (!AppConfig.enabledFlag) {//未登录
    		logoutButton.setVisibility(View.GONE);
		}
        super.setupTitleBar();
        activity.showTitleBar();
        // The dot request is sent on every setupTitleBar and tagged activityRequest so its result
        // lands in the dot branch of onSuccess.
        MoreDotInfoTask infoTask = new MoreDotInfoTask(activity, false, true, "", this);
        infoTask.setTag(activityRequest);
        infoTask.execute();
    }

    @Override
    public boolean isArrowVisible() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_layout:
                MobclickAgent.onEvent(activity, "showActivity");
                getDataStore().pushView(SubViewEnum.ACTIVITYCENTER);
                break;
            case R.id.feedback_layout:
                FeedbackAgent agent = new FeedbackAgent(activity);
                agent.startFeedbackActivity();
                break;
            case R.id.help_layout:
                MobclickAgent.onEvent(activity, "showHelp");
                getDataStore().pushView(SubViewEnum.HELPCENTER);
                break;
            case R.id.share_layout:
                ShareActivity.setShareDefaults();
                activity.startActivity(new Intent(activity, ShareActivity.class));
                break;
            case R.id.about_layout:
                getDataStore().pushView(SubViewEnum.ABOUT);
                break;
            case R.id.logoutBtn:
            	// Acts only while enabledFlag is true. Local state is cleared right after the
            	// request is sent, without waiting for its response: success toast, blank pattern
            	// password with its toggle off, hidden button and cleared flag.
            	if (AppConfig.enabledFlag) {
                	MobclickAgent.onEvent(activity, "logout");
                    // 退出
                    WebTaskLauncher.logout(activity, true, "正在退出", this, logoutRequest);
                    AppUtils.showToast(activity, "退出成功！");
                    UserPrefs.savePatternLoginPwd(activity, "");
                    UserPrefs.saveTogglePatternPwd(activity, false);
                    logoutButton.setVisibility(View.GONE);
                    AppConfig.enabledFlag = false;
				}
                break;
            case R.id.message_layout:
                MobclickAgent.onEvent(activity, "showMSG");
                getDataStore().pushView(SubViewEnum.MESSAGECENTER);
                break;

            case R.id.weixin_layout:// 关注微信
                // Confirming opens WeChat through WeChatOpenListener; cancelling only closes the
                // prompt.
                ConfirmDialogBuilder builderWeiXin = new ConfirmDialogBuilder(activity);
                builderWeiXin
                .setMessage(
                        "您可在微信-通讯录-添加朋友-查找公众号中搜索\"示例理财\"，点击关注，可更方便的获取我们的最新信息。")
                .setPositiveButton("去关注", new WeChatOpenListener(this))
                .setNegativeButton("取消", new CancelClickListener(this));
                ConfirmDialog dialogWeiXin = builderWeiXin.create();
                dialogWeiXin.setCanceledOnTouchOutside(false);
                dialogWeiXin.show();
                break;

            case R.id.app_marker:
                // Opens the app-store page for this app's own package; any exception, such as no
                // app handling the market scheme, is logged and reported with a toast.
                try {
                    Intent intent =
                            new Intent("android.intent.action.VIEW", Uri
                                    .parse("market://details?id=com.torretor.torretor"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    AppUtils.printException(e);
                    AppUtils.showToast(activity, "未安装手机助手");
                }
                break;

            case R.id.version_layout:// 版本信息
                MobclickAgent.onEvent(activity, "checkUpdate");
                // The installed version code goes with the check, and the answer comes back to
                // onSuccess under updateRequest.
                WebTaskLauncher.checkClientVersion(activity, "正在加载数据", this, updateRequest,
                        AppUtils.getVersionCode(activity));
                break;
            default:
                break;
        }


    }

    /**
     * Called by UpdateHandler after a download succeeds; hands the file to the system installer as
     * a content URI with a read grant.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package stays in the app's own folder; the installer reads it through the grant.
        intent.setDataAndType(UpdateFileProvider.getUri(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

}
