package com.torretor.torretor;

/**
 * A province or city row of city.db. The choice list shows and filters it by toString, the name.
 */
public final class RegionItem {

	public String id;
	public String name;

	public RegionItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
