/*
 * Launch screen: shows a full-window image, posts message 1 to SplashHandler after one second, and
 * on devices not yet registered sends a one-time registration request. The "has_registed_device"
 * preference defaults to true and only a successful response sets it to false, so errors leave it
 * true and the request is repeated on the next launch.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.MobileImeiTask;

public class SplashActivity extends Activity implements WebRequestCallback{
	private ImageView splashImage;

	private Handler handler=new SplashHandler(this);

	@Override
	public final void onSuccess(final Object result, int tag){
		WebResponse response=(WebResponse)result;
		JSONObject data=response.data;
		// Only a response whose code is "1" marks the device as registered; any other code keeps
		// the flag set.
		if("1".equals(data.getString("code"))){
			SharedPreferences sharedPrefs=getSharedPreferences("user_info",MODE_PRIVATE);
			SharedPreferences.Editor edit=sharedPrefs.edit();
			edit.putBoolean("has_registed_device", false);
			edit.commit();
		}
	}

	@Override
	public final void onNetworkError(WebException ex) {
	}

    @Override
    public final void onError(WebException ex) {
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.activity_splash);
		splashImage = (ImageView) findViewById(R.id.splash_image);
		splashImage.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.launch));
		handler.sendEmptyMessageDelayed(1, 1000);

		SharedPreferences sharedPrefs=getSharedPreferences("user_info",MODE_PRIVATE);
		boolean flag=sharedPrefs.getBoolean("has_registed_device", true);
		if(flag){
			TelephonyManager manager=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
			String phNumber=manager.getLine1Number();
			// A blank line number is sent as "empty", so the key always has a phone part.
			phNumber=StringUtils.isBlank(phNumber)?"empty":phNumber;
			String imei="";
			imei=manager.getDeviceId();
			imei=new StringBuilder().append("imei!@").append(imei).append("@!phone!@").append(phNumber).toString();

			// Tag 1 identifies this request, and the results come back to this activity's
			// callbacks.
			MobileImeiTask task=new MobileImeiTask(this,false ,false,"正在加载数据",this);
			task.setTag(1);
			task.execute(new RequestParameter("ukey",imei));
		}
	}
}
