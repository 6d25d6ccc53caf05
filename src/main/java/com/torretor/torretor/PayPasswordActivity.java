/*
 * Payment-password screen: six TextViews show the digits, a KeyboardPopup enters them, and submit
 * sends a BuyTask with product id, share, ticket code and the joined password. The order values
 * come from the launching Intent in onResume. Results go back to the caller with result code 100
 * and a "result" extra: "Y" on success, "N" plus "message" on a server error, and "F" from the
 * fail link. The popup keyboard opens when the window gains focus or a digit box is tapped, and it
 * is hidden on back or pause.
 */
package com.torretor.torretor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torretor.torretor.util.AppConfig;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webtask.BuyTask;
import com.torretor.torretor.widge.KeyboardPopup;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordActivity extends BaseActivity implements View.OnClickListener, WebRequestCallback {

	/**
	 * Filled in onCreate in the order ed1 to ed6, so index 0 is the first digit; submit joins the
	 * digits in this same order.
	 */
	List<TextView> pwdBoxes; // 存放显示密码组件

	KeyboardPopup popup; // 弹出键盘对象
	private RelativeLayout rootLayout; // 窗口层次结构对象
	private EditText passwordEdit;

	private TextView failView;
	private TextView cancelView;
	private TextView submitView;
    private LinearLayout keyboardLayout;

	/**
	 * Reloaded from the Intent extras on every onResume; each one is null if its extra is absent.
	 */
	private String productId, share, ticketCode; // 购买时的产品id，购买分数





	@Override
	public final void onError(WebException ex) {
        AppUtils.showToast(this,ex.msg);
        Intent intent=new Intent();
        intent.putExtra("result","N");
        intent.putExtra("message",ex.msg);
        setResult(100,intent);
        finish();
	}

	@Override
	public final void onSuccess(Object data, int tag) {
		AppUtils.showToast(this, "下单成功！");
        Intent intent=new Intent();
        intent.putExtra("result","Y");
        setResult(100,intent);
		finish();
	}

	@Override
	public final void onNetworkError(WebException ex) {

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		//提交按钮事件
		if (id == R.id.btn_pay) {
			// Every box must show something: one empty box stops the submit with a toast, so fewer
			// than six digits never reach the server.
			for (int i = 0; i < pwdBoxes.size(); i++) {
				String ref = pwdBoxes.get(i).getText().toString();
				if (TextUtils.isEmpty(ref)) {
					AppUtils.showToast(this, "支付密码为六位！");
					return;
				}
			}
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < pwdBoxes.size(); i++) {
                // The digit is read from the box's content description, not its displayed text;
                // the text is only checked for emptiness above.
                sb.append(pwdBoxes.get(i).getContentDescription().toString());
			}
            MobclickAgent.onEvent(this,"userSubmitOrder");
			String productId=this.productId;
			String share=this.share;
			String ticketCode=this.ticketCode;
			String payPassword=sb.toString();
			// The callback is this activity, so the outcome arrives in onSuccess or onError; tag 0
			// marks this purchase request.
			BuyTask task=new BuyTask(this,true,false,"正在加载数据",this);
			task.setTag(0);
			task.execute(new RequestParameter("productId",productId),new RequestParameter("share",share)
			,new RequestParameter("ticketCode",ticketCode),new RequestParameter("payPassword",payPassword));
		}

		//取消按钮事件
		if (id == R.id.btn_cancel) {
            // Finishing without setResult leaves the caller with the default cancelled result
            // instead of code 100.
            finish();
		}

		//信息错误点击事件
		if (id==R.id.fl_fail){
			Intent intent=new Intent();
			intent.putExtra("result","F");
			setResult(100,intent);
			finish();
		}
        //点击或输入密码区域
		if (id==R.id.ed1||id==R.id.ed2||id==R.id.ed3||id==R.id.ed4||id==R.id.ed5||id==R.id.ed6){
			// The isShowing check stops a second popup from opening over a visible one; this path
			// uses PayPasswordPadListenerAlt, while the focus path uses PayPasswordPadListener.
			if (!KeyboardPopup.isShowing()) {
				// The keyboard height is two fifths of the screen, with the integer division done
				// first: a 1281-pixel screen gives 1281/5=256, times 2 = 512.
				popup.show(PayPasswordActivity.this, rootLayout, passwordEdit,
						AppUtils.getScreenHeight(PayPasswordActivity.this) / 5 * 2, new PayPasswordPadListenerAlt(PayPasswordActivity.this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_pw);
        popup=new KeyboardPopup();
        keyboardLayout=(LinearLayout) findViewById(R.id.fl_keyboard);
		passwordEdit = (EditText) findViewById(R.id.et_pay_password);
		rootLayout = (RelativeLayout) findViewById(R.id.central_rl);
		submitView=(TextView) findViewById(R.id.btn_pay);
		cancelView=(TextView) findViewById(R.id.btn_cancel);
		failView=(TextView) findViewById(R.id.fl_fail);
		failView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		submitView.setOnClickListener(this);
		findViewById(R.id.ed1).setOnClickListener(this);
		pwdBoxes = new ArrayList<TextView>();
		String name="";
		int rid;
		String packageName=getPackageName();
		// Looks up ids ed1 to ed6 by name; if a name has no id, findViewById returns null and
		// setOnClickListener throws.
		for (int i = 1; i <= 6; i++) {
			name="ed"+i;
			rid=getResources().getIdentifier(name, "id", packageName);
			TextView view = (TextView) findViewById(rid);
			pwdBoxes.add(view);
			view.setOnClickListener(this);
		}
	}

	/** 在按返回键时检查键盘是否在显示状态 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back first closes an open keyboard and consumes the key; only the next press reaches
			// the default handling.
			if (KeyboardPopup.isShowing()) {
				KeyboardPopup.hide();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 关闭键盘 */
	@Override
	protected void onPause() {
		super.onPause();
		// Hiding the popup here keeps it from outliving the paused window; the two static flags
		// are shared with other screens.
		KeyboardPopup.hide();
		AppConfig.readyFlag=true;
		CMMMainActivity.isInBackground = true;
	}


	@Override
	protected void onResume() {
		Intent intent=getIntent();
		// Read on every resume, so the fields match the current Intent before any submit can
		// happen.
		productId=intent.getStringExtra("productId");
		share=intent.getStringExtra("share");
		ticketCode=intent.getStringExtra("ticketCode");
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Opens the keyboard on its own whenever the window regains focus, for example on first
		// display.
		if (hasFocus) {
			if (!KeyboardPopup.isShowing()) {
				popup.show(PayPasswordActivity.this, rootLayout, passwordEdit,
						AppUtils.getScreenHeight(PayPasswordActivity.this) / 5 * 2, new
								PayPasswordPadListener(PayPasswordActivity.this));
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}
}
