package com.torretor.torretor.webservice;

import com.alibaba.fastjson.JSONObject;

/**
 * 请求失败
 * msg is the reply's message: the server's "message", the raw body for an HTTP status other than
 * 200, or "err code:N" for a local code.
 */
public final class WebException extends Exception {
	private static final long serialVersionUID = 1L;

	public int code;
	public String msg;

	public WebException(int code) {
		this(code, "err code:" + code);
	}

	public WebException(int code, JSONObject data, String message) {
		this(code, message);
	}

	public WebException(int code, String message) {
		super(message);
		this.code = code;
		this.msg = message;
	}
}
