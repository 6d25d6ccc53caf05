/*
 * Serializable city with a name and code; the id and province id given to the constructor are not
 * kept.
 */
package com.torretor.torretor.model;

import java.io.Serializable;

/**
 * 城市
 */
public final class City implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String code;

	public City(int id, String name, String code, int provinceId) {
		this.name = name;
		this.code = code;
	}

}
