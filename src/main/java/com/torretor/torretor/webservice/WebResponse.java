/*
 * Carries one request outcome for WebRequestTask: only the JSONObject constructor leaves failed
 * false, and each other constructor marks a failure with its code plus either a message or the
 * JSON body.
 */
package com.torretor.torretor.webservice;

import com.alibaba.fastjson.JSONObject;

/**
 * web响应的结果对象
 * 
 * 
 */
public final class WebResponse {
	public boolean failed = false;
	public String message = "";
	public String extra = "";
	public int code;
	public JSONObject data;

	/**
	 * 成功数据
	 * 
	 * @param data
	 */
	public WebResponse(JSONObject data) {
		this.data = data;
	}

	/**
	 * 失败数据
	 * 
	 * @param code
	 * @param data
	 */
	public WebResponse(int code, JSONObject data) {
		this.failed = true;
		this.data = data;
		this.code = code;
	}

	/**
	 * 失败数据
	 * 
	 * @param code
	 * @param msg
	 */
	public WebResponse(int code, String msg) {
		this.failed = true;
		this.message = msg;
		this.code = code;
	}

	public WebResponse(int code) {
		this.failed = true;
		// Code-only failures get a generated message, so 1000 gives "err code:1000".
		this.message = "err code:" + code;
		this.code = code;
	}

	@Override
	public final String toString() {
		// Concatenates message and data, so a success prints an empty message followed by the
		// JSON.
		return (this.data != null) ? this.message + this.data.toJSONString()
				: this.message;
	}
}
