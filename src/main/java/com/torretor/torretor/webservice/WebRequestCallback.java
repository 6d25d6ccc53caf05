package com.torretor.torretor.webservice;

/**
 * Web Callback
 * 
 * 
 */
public interface WebRequestCallback {
	/**
	 * on success
	 * 
	 * @param data
	 *            业务结果
	 * @param tag
	 *            请求标识
	 */
	void onSuccess(final Object data, int tag);

	/**
	 * on business error
	 * 
	 * @param e
	 *            失败对象
	 */
	void onError(WebException e);

	/**
	 * on network error
	 * 
	 * @param e
	 */
	void onNetworkError(WebException e);
}
