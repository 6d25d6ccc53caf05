/*
 * Share sheet for one product: onCreate builds a product link from the "proId" extra plus fixed
 * text and stores them in static fields, and each button sends them by SMS, to a WeChat chat or to
 * WeChat Moments through ShareSDK. ShareSDK is started in onCreate and stopped in onDestroy, so
 * shares only run while the screen is alive.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class Share2Activity extends BaseActivity implements View.OnClickListener{
	/**
	 * Static, so every onCreate overwrites them and other classes can read them.
	 */
	public static String shareText;
	public static String shareUrl;
	public static Bitmap shareBitmap;
	
	/** 消息处理器 */
	Handler handler = new ShareHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		// 初始化
		ShareSDK.initSDK(getApplicationContext());
		
		findViewById(R.id.btn_close_share).setOnClickListener(this);
		findViewById(R.id.text_share).setOnClickListener(this);
		findViewById(R.id.share_wechat).setOnClickListener(this);
		findViewById(R.id.share_moment).setOnClickListener(this);
		findViewById(R.id.pay_in_cash_layout).setOnClickListener(this);
		
		String proId=getIntent().getStringExtra("proId");
		// A missing extra is joined into the link as the text "null".
		shareUrl="http://m.finance-app.example/wap/product/productInfo?productId="+proId;
		shareText = "示例金融为理财用户提供安全高效、专业优质的高收益理财产品，一块来买吧！";
		shareBitmap=BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
	}

	@Override
	protected void onDestroy() {
		ShareSDK.stopSDK(getApplicationContext());
		
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close_share:
			finish();
			break;
		case R.id.text_share:
			// The empty smsto: address opens the SMS composer with no recipient and shareText as
			// the body; the screen then closes.
			Uri uri = Uri.parse("smsto:");
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
			sendIntent.putExtra("sms_body", shareText);
			startActivity(sendIntent);
			finish();
			break;
		case R.id.share_wechat:
			shareTo(1);
			break;
		case R.id.share_moment:
			shareTo(2);
			break;
		case R.id.pay_in_cash_layout:
			break;
		}
	}

	/**
	 * Type 1 shares as a web page to a WeChat chat and type 2 to WeChat Moments, which also sets
	 * the title link; any other value does nothing. Both attach a ShareActionListener that
	 * receives the outcome.
	 */
	private void shareTo(int type) {
		if (type == 1) {
			Platform plat = ShareSDK.getPlatform(this.getApplicationContext(), Wechat.NAME);
			plat.setPlatformActionListener(new ShareActionListener(this));
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.url=shareUrl;
			sp.title = "示例金融理财";
			sp.text = shareText;
			sp.shareType = Platform.SHARE_WEBPAGE;
			plat.share(sp);
		} else if (type == 2){
			Platform plat = ShareSDK.getPlatform(this.getApplicationContext(), WechatMoments.NAME);
	        
	        plat.setPlatformActionListener(new ShareActionListener(this));
	        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
	        sp.url=shareUrl;
	        sp.setTitleUrl(shareUrl); // 标题的超链接
	        sp.title = "示例金融理财";
	        sp.text = shareText;
	        sp.shareType = Platform.SHARE_WEBPAGE;
	        plat.share(sp);
	        
		}
	}
}
