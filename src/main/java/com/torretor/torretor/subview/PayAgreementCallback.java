/*
 * Receives the result of the payment agreement request started by AgreementLinkListener. On
 * success the result is taken as an HTML string and stored in the data store with a fixed title
 * and the HTML type, then the generic WebView screen is pushed to show it. Request errors show the
 * server message as a toast, and network errors are ignored.
 */
package com.torretor.torretor.subview;

import com.torretor.torretor.enumtype.SubViewEnum;
import com.torretor.torretor.enumtype.WebViewTypeEnum;
import com.torretor.torretor.util.AppUtils;
import com.torretor.torretor.util.ExtraKeys;
import com.torretor.torretor.webservice.WebException;
import com.torretor.torretor.webservice.WebRequestCallback;

//支付扣款协议回调监控，成功请求数据后加载WebView
final class PayAgreementCallback implements WebRequestCallback {
	final BuyOrderView owner;

	PayAgreementCallback(BuyOrderView view) {
		owner = view;
	}

	@Override
	//如果请求出错，弹出错误提示框
	public void onError(WebException ex) {
		AppUtils.showToast(owner.activity, ex.msg);
	}

	@Override
	// 获取了html字符串，加载WebView
	public void onSuccess(Object result, int tag) {
		String title = "支付扣款协议";
		// The tag is not checked, so any result delivered here is treated as the agreement text.
		String content = (String) result;
		owner.getDataStore().putParam(ExtraKeys.webviewTitleKey, title);
		owner.getDataStore().putParam(ExtraKeys.webviewContentKey, content);
		owner.getDataStore().putParam(ExtraKeys.webviewTypeKey,
				WebViewTypeEnum.HTML);
		owner.getDataStore().pushView(SubViewEnum.WEBVIEW);
	}

	@Override
	public void onNetworkError(WebException ex) {

	}
}
