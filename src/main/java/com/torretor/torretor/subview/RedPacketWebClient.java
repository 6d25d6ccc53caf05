/*
 * Decides how each link clicked in RedPacketPage's web view is handled. A link whose address
 * contains the share marker carries a URL-encoded JSON object after its first "?". That object's
 * title, content and link are placed into ShareActivity's static fields and ShareActivity is
 * started. Any other link is loaded back into the same web view.
 */
package com.torretor.torretor.subview;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.torretor.torretor.ShareActivity;
import com.torretor.torretor.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class RedPacketWebClient extends WebViewClient {
	final RedPacketPage page;

	RedPacketWebClient(RedPacketPage page) {
		this.page = page;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView,
			String url) {
		if (url.contains("appshareInWebview")) {
			// With no "?", indexOf gives -1 and the whole address is decoded as the query.
			String query = url.substring(url.indexOf("?") + 1);
			try {
				query = URLDecoder.decode(query, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (!StringUtils.isBlank(query)) {
				// For example, a query decoding to
				// {"shareTitle":"T","shareContent":"C","shareUrl":"U"} sets shareUrl to "U" and
				// shareText to "T C U".
				JSONObject jo = JSONObject.parseObject(query);
				
				String shareTitle = jo.getString("shareTitle");
				String shareContent = jo.getString("shareContent");
				String shareUrl = jo.getString("shareUrl");
				ShareActivity.shareUrl = shareUrl;
				ShareActivity.shareText = shareTitle + " " + shareContent + " " + shareUrl;
				
				this.page.activity.startActivity(new Intent(this.page.activity, ShareActivity.class));
			}
		} else {
			webView.loadUrl(url);
		}
		// Returning true means the web view never handles the link itself; every navigation goes
		// through the branches above.
		return true;
	}
}
