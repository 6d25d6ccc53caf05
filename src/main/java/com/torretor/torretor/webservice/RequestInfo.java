/*
 * Holds the URL and the POST and multipart flags that WebRequestTask.doInBackground reads to
 * choose how a request is sent; the constructor always clears multipart.
 */
package com.torretor.torretor.webservice;

/**
 * 请求Info
 * 
 * 
 */
public final class RequestInfo {
	/**
	 * request url
	 */
	protected String url;
	/**
	 * 是否是POST
	 */
	protected boolean post = false;
	/**
	 * 是否multipart
	 */
	protected boolean multipart = false;

	public RequestInfo(String url, boolean post) {
		this.url = url;
		this.post = post;
		this.multipart = false;
	}

	public final boolean isMultipart() {
		return this.multipart;
	}
}
