/*
 * Targets the account path for adding a pay password, which is separate from the reset path used
 * by SetNewPayPassTask. It returns the WebResponse unparsed.
 */
package com.torretor.torretor.webtask;

import android.content.Context;

import com.torretor.torretor.webservice.RequestInfo;
import com.torretor.torretor.webservice.WebRequestCallback;
import com.torretor.torretor.webservice.WebRequestTask;
import com.torretor.torretor.webservice.WebResponse;

//设置交易密码
public class SetPayPassTask extends WebRequestTask{
	
	private static final long serialVersionUID = -4145510130931120274L;

	public SetPayPassTask(Context context, boolean bShowLoading, boolean bCancelable, String loadingMsg, WebRequestCallback cb) {
		super(context, bShowLoading, bCancelable, loadingMsg, cb);
	}

	/**
	 * final keeps subclasses from swapping out this endpoint.
	 */
	@Override
	protected final RequestInfo getRequestInfo() {
		return new RequestInfo("https://www.app-host.example/mobile/account/addPayPassword", true);
	}
	
	@Override
	public Object handleResult(WebResponse t) {
		return t;
	}
}
