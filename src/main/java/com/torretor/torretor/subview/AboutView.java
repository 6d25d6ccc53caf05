/*
 * Builds the about screen: initView inflates the layout and wires the logo long-press and three
 * clickable rows, and setupTitleBar starts an AboutTask whose onSuccess fills the intro, phone,
 * email and website texts from the response's "data" object. The phone and website rows read their
 * targets back out of those label-prefixed texts, so those rows only work once onSuccess has run.
 * Task errors are ignored, and the texts keep their inflated content.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.CMMMainActivity;
import com.torretor.torretor.R;
import com.torretor.torretor.WelComeActivity;
import com.torretor.torretor.webservice.RequestParameter;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebResponse;
import com.torretor.torretor.webtask.AboutTask;

//关于页面
public final class AboutView extends BaseSubView implements
		View.OnClickListener, WebRequestCallback {
	private ImageView logoImage;
	private RelativeLayout aboutLayout, phoneLayout, websiteLayout;
	private TextView introText, phoneText, emailText, websiteText;

	public AboutView(CMMMainActivity mainActivity) {
		super(mainActivity);
	}

	// 初始化“关于”界面(logo，简介和联系方式)
	final void initView() {
		contentView = inflater.inflate(R.layout.about, null);

		logoImage = (ImageView) contentView.findViewById(R.id.iv_logo);
		logoImage.setOnLongClickListener(new ChannelLongClickListener(this));

		aboutLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_about_ls);
		phoneLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_about_phone);
		websiteLayout = (RelativeLayout) contentView
				.findViewById(R.id.rl_about_website);

		aboutLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		websiteLayout.setOnClickListener(this);
		introText = (TextView) contentView.findViewById(R.id.tv_about_intro);
		emailText = (TextView) contentView.findViewById(R.id.tv_about_email);
		phoneText = (TextView) contentView.findViewById(R.id.tv_about_phone);
		websiteText = (TextView) contentView.findViewById(R.id.tv_about_web);
	}

	// 各项点击响应事件
	public void onClick(View v) {
		int id = v.getId();
		// 显示操作流程
		if (id == R.id.rl_about_ls) {
			Intent intent = new Intent(this.activity, WelComeActivity.class);
			intent.putExtra("is_about", true);
			activity.startActivity(intent);
		}
		// 拨打客服电话
		if (id == R.id.rl_about_phone) {
			// Splits "客服电话:<tel>" at ':' so element 1 is the number; for example "客服电话:400123"
			// becomes "tel:400123", which ACTION_CALL dials directly instead of opening a dialer.
			String[] textTemp = phoneText.getText().toString().split(":");
			Uri uri = Uri.parse("tel:" + textTemp[1]);
			Intent phone = new Intent(Intent.ACTION_CALL, uri);
			activity.startActivity(phone);
		}
		// 启用浏览器访问网址
		if (id == R.id.rl_about_website) {
			// The text after the label "网站:" is the address; one without a scheme is opened as http.
			String[] textTemp = websiteText.getText().toString().split(":", 2);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(textTemp[1].contains("://") ? textTemp[1] : "http://" + textTemp[1]);
			intent.setData(content_url);
			activity.startActivity(intent);
		}
	}

	public final String getTitle() {
		return "关于示例平台";
	}

	/**
	 * Tag set on the AboutTask; onSuccess ignores results that carry any other tag.
	 */
	private int requestTag = 1;

	public final void setupTitleBar() {
		// The request is issued before super.setupTitleBar(), so the contact data is fetched again
		// each time this screen sets up its title bar.
		AboutTask task = new AboutTask(activity, true, false, "正在加载数据", this);
		task.setTag(requestTag);
		task.execute(new RequestParameter[0]);
		super.setupTitleBar();
	}

	public final View.OnClickListener getLeftButtonListener() {
		return new HostActionClickListener(this);
	}

	public final String getLeftButtonText() {
		return "返回";
	}

	@Override
	public void onSuccess(Object result, int tag) {
		if (tag == requestTag) {
			WebResponse response = (WebResponse) result;
			// Expects a "data" object with jieshao, tel, email and url keys. Each text gets a
			// label prefix ending in ':', which onClick strips again.
			JSONObject object = response.data.getJSONObject("data");
			introText.setText(object.getString("jieshao"));
			phoneText.setText("客服电话:" + object.getString("tel"));
			emailText.setText("客服邮箱:" + object.getString("email"));
			websiteText.setText("网站:" + object.getString("url"));

		}
	}

	@Override
	public void onError(WebException ex) {
	}

	@Override
	public void onNetworkError(WebException ex) {
	}
}
