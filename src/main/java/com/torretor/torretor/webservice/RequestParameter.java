package com.torretor.torretor.webservice;

import java.io.File;

/**
 * 请求参数
 * A value that is not a File is kept as its text (String.valueOf), since the request code sends
 * every other value as a String. A null value stays null.
 */
public final class RequestParameter {

	String name;
	Object value;

	public RequestParameter(String name, Object value) {
		this.name = name;
		if (value == null || value instanceof File) {
			this.value = value;
		} else {
			this.value = String.valueOf(value);
		}
	}

	public final String getName() {
		return name;
	}

	public final Object getValue() {
		return value;
	}

	public final boolean isFile() {
		return value instanceof File;
	}
}
