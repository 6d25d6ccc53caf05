package com.torretor.torretor.model;

import java.io.Serializable;

/**
 * 省份
 * Serializable, as the province list is cached through ObjectCache.
 */
public final class Province implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String code;

	public Province(Integer id, String name, String code) {
		this.name = name;
		this.code = code;
	}

}
