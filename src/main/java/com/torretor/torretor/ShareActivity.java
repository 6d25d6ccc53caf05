/*
 * Grid-based share screen: onCreate copies the static title, text and URL into a
 * PrivateFieldsHolder and from there into a prebuilt ShareSDK ShareParams, and
 * ShareItemClickListener passes the tapped position to shareToPlatform. That method builds new
 * parameters for QQ, QZone and SMS, reuses the prebuilt ones for WeChat and Moments, and then
 * closes the screen. The activity is its own PlatformActionListener; its callbacks are forwarded
 * through UIHandler to handleMessage, where only a failure shows a toast.
 */
package com.torretor.torretor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.torretor.torretor.adapter.ShareAdapter;
import com.torretor.torretor.model.PrivateFieldsHolder;

import java.util.HashMap;

public class ShareActivity extends BaseActivity implements Handler.Callback,
		PlatformActionListener {
	/**
	 * Read once in onCreate, so setShareDefaults or another assignment must run before this
	 * activity starts; fields that were never set are passed on as null.
	 */
	public  static String shareTitle;
	public  static String shareText;
	public  static String shareUrl;
	public  static Bitmap shareBitmap;
	PlatformActionListener listener;
	private PrivateFieldsHolder shareInfo;
	Platform.ShareParams shareParams;

	// 按所选位置分享到对应平台，然后关闭页面
	static void shareToPlatform(ShareActivity activity, int position) {
		if (position == 1) {
			Platform.ShareParams params = new Platform.ShareParams();
			// QQ uses the page URL as both the title link and the site link, and the title also
			// serves as the site name.
			params.setTitle(activity.shareParams.getTitle());
			params.setTitleUrl(activity.shareParams.getUrl());
			params.setText(activity.shareParams.getText());
			params.setImageUrl(activity.shareParams.getImageUrl());
			params.setComment("我对此分享内容的评论");
			params.setSite(activity.shareParams.getTitle());
			params.setSiteUrl(activity.shareParams.getUrl());
			Platform platform = ShareSDK.getPlatform(activity, "QQ");
			platform.setPlatformActionListener(activity.listener);
			platform.share(params);
		} else if (position == 3) {
			Platform.ShareParams params = new Platform.ShareParams();
			params.setTitle(activity.shareParams.getTitle());
			params.setTitleUrl(activity.shareParams.getUrl());
			params.setText(activity.shareParams.getText());
			params.setImageUrl(activity.shareParams.getImageUrl());
			params.setComment("我对此分享内容的评论");
			params.setSite(activity.shareParams.getTitle());
			params.setSiteUrl(activity.shareParams.getUrl());
			Platform platform = ShareSDK.getPlatform(activity, "QZone");
			platform.setPlatformActionListener(activity.listener);
			platform.share(params);
		} else if (position == 4) {
			Platform.ShareParams params = new Platform.ShareParams();
			// SMS gets only the text, with an empty address.
			params.setAddress("");
			params.setText(activity.shareParams.getText());
			Platform platform = ShareSDK.getPlatform(activity, "ShortMessage");
			platform.setPlatformActionListener(activity.listener);
			platform.share(params);
		} else {
			String platformName = "";
			switch (position) {
				case 0:
					platformName = "Wechat";
					break;
				case 1:
					platformName = "QQ";
					break;
				case 2:
					platformName = "WechatMoments";
					break;
				case 3:
					platformName = "QZone";
					break;
				case 4:
					platformName = "ShortMessage";
					break;
				default:
					break;
			}
			Platform platform = ShareSDK.getPlatform(activity, platformName);
			// The listener is attached only when it is set; onCreate assigns it, so it is present
			// once the screen has been created.
			if (activity.listener != null) {
				platform.setPlatformActionListener(activity.listener);
			}
			platform.share(activity.shareParams);
		}
		// Closes right after requesting the share, without waiting for any callback.
		activity.finish();
	}

	/**
	 * Resets the static share content to the app's generic promotional text and link.
	 */
	public static void setShareDefaults(){
		shareTitle="示例金融理财app";
		shareText="示例金融为理财用户提供安全高效、专业优质的高收益理财产品。点击http://m.finance-app.example/mobile/rest/share/target,即刻让我们的财富向前进。";
		shareUrl="http://www.finance-app.example/mobile/rest/share/target";
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Only what == 1, posted by onError, shows the failure toast; onCancel posts 0 and
		// onComplete leaves what at its default of 0, so both stay silent.
		if (msg.what == 1) {
			Toast.makeText(ShareActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Message message = new Message();
		message.what = 0;
		UIHandler.sendMessage(message, this);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message message = new Message();
		message.arg1 = 1;
		message.arg2 = action;
		message.obj = platform;
		UIHandler.sendMessage(message, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_share);
		ShareSDK.initSDK(getApplicationContext());
		GridView gridView = (GridView) findViewById(R.id.gv_share);

		gridView.setAdapter(new ShareAdapter(this));
		((Button) findViewById(R.id.btn_close_share))
				.setOnClickListener(new ShareCloseListener(this));
		gridView.setOnItemClickListener(new ShareItemClickListener(this));

		// The activity itself receives share results through onComplete, onError and onCancel.
		listener = this;

		// 初始化QQ分享信息。
		shareInfo = new PrivateFieldsHolder();
		shareInfo
				.setImageUrl("http://cdn2.image.apk.gfan.com/asdf/PImages/2015/12/10/ldpi_1087930_29e16b47e-6cb8-4d25-8402-65f692f259a5.png");
		shareInfo.setText(shareText);
		shareInfo.setTitle(shareTitle);
		shareInfo.setUrl(shareUrl);

		shareBitmap=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		PrivateFieldsHolder shareInfo = this.shareInfo;
		if (shareInfo != null) {
			Platform.ShareParams shareParam = new Platform.ShareParams();
			shareParam.setShareType(1);
			shareParam.setShareType(4);
			shareParam.setTitle(shareInfo.getTitle());
			shareParam.setText(shareInfo.getText());
			shareParam.setUrl(shareInfo.getUrl());
			 shareParam.setImageUrl(shareInfo.getImageUrl());
			// The launcher icon bitmap is attached as image data alongside the image URL.
			shareParam.setImageData(shareBitmap);
			shareParams = shareParam;
		}
	}

	@Override
	public void onError(Platform platform, int action,
			Throwable t) {
		Message message = new Message();
		message.what = 1;
		UIHandler.sendMessage(message, this);
	}
}
