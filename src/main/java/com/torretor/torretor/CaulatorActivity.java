/*
 * Shows an earnings calculator that compares a product's return with a bank's. onCreate reads the
 * rate, period, product id and channel from the intent, sizes the container to three quarters of
 * the screen, and gives the calculate button a CalculatorClickListener. A web result with process
 * code 1 then fills both interest fields and their ratio. calculateInterest gives a local estimate
 * by daily compounding.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.StringUtils;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;

import java.math.BigDecimal;

public class CaulatorActivity extends BaseActivity implements
		WebRequestCallback {
	float rate;
	int period;
	BigDecimal productReturn;
	BigDecimal bankReturn;
	EditText principalInput;
	private EditText daysInput;
	TextView resultView;
	EditText productInterestView;
	EditText bankInterestView;
	private LinearLayout layoutContainer;
	private int screenWidth;
	private int screenHeight;
	private Button calcButton;
	int channelId;
	String productId;

	// 按年利率逐日复利计算收益
	static BigDecimal calculateInterest(float yearRate, float principal, float days) {
		// The year rate is split over 365 days and compounded per day; rate 0.12, principal 10000
		// and 365 days give about 1274.7. Zero days gives zero.
		return new BigDecimal(principal * (Math.pow(1.0F + yearRate / 365.0F, days) - 1.0));
	}

	@Override
	public final void onError(WebException e) {
		AppUtils.showToast(this, e.msg);
	}

	@Override
	public final void onSuccess(Object result, int processCode) {
		switch (processCode) {
		// Process code 1 expects a WebResponse whose "data" object holds "productInterest" and
		// "bankInterest".
		case 1:
			WebResponse webResponse = (WebResponse) result;
			// 获取以JSONObject类型的结果集
			JSONObject jsonObject = webResponse.data.getJSONObject("data");

			float productInterest = jsonObject.getFloat("productInterest");

			float bankInterest = jsonObject.getFloat("bankInterest");

			productInterestView.setText(StringUtils.formatDecimal(""
					+productInterest,2));
			bankInterestView.setText(StringUtils.formatDecimal(""+bankInterest,2));

			// This is float division, so a zero bank interest yields Infinity or NaN rather than
			// an exception; product 120 and bank 30 give a ratio of 4.
			float totalDiv = productInterest / bankInterest;
			resultView.setText("产品预期是银行收益的"+StringUtils.formatDecimal(""+totalDiv, 2)+"倍");
			break;

		default:
			break;
		}
	}

	@Override
	public final void onNetworkError(WebException e) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    MobclickAgent.onEvent(this, "useCalculater");
		setContentView(R.layout.caculator_activity);
		final Intent intent = getIntent();
		// When the extras are absent, the defaults are rate 0.12, period 0 and channel 1.
		rate = intent.getFloatExtra("rate", 0.12f);
		period = intent.getIntExtra("product_period", 0);
		productId=intent.getStringExtra("product_id");
		channelId=intent.getIntExtra("product_channel_id", 1);
		
		layoutContainer = (LinearLayout) findViewById(R.id.caculator_container);
		resultView = (TextView) findViewById(R.id.caculate_earnings_result);
		productInterestView = (EditText) findViewById(R.id.caculate_earnings_yield);
		bankInterestView = (EditText) findViewById(R.id.caculate_earnings_bank);
		
		principalInput = (EditText) findViewById(R.id.caculate_earnings_principal_input);
		daysInput = (EditText) findViewById(R.id.caculate_earnings_days_input);
		calcButton = (Button) findViewById(R.id.caculate_earnings_btn);

		screenWidth = AppUtils.getScreenWidth(this);
		screenHeight = AppUtils.getScreenHeight(this);

		// Integer division happens before the multiply: a width of 1080 gives 270 × 3 = 810
		// pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(screenWidth / 4) * 3, (screenHeight / 4) * 3);
		layoutContainer.setLayoutParams(params);
		calcButton.setOnClickListener(new CalculatorClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The flags are set before the superclass call, and they mark the main activity as in the
		// background too.
		AppConfig.readyFlag = true;
		CMMMainActivity.isInBackground = true;
		super.onPause();
	}

}
