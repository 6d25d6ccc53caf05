package com.torretor.torretor.model;

/**
 * Row of five strings. needScore is kept as text and is not parsed here.
 */
public final class DetailRecord {

	public String id;
	public String prizeName;
	public String prizeDesc;
	public String needScore;
	public String note;

	public DetailRecord(String id, String prizeName, String prizeDesc,
			String needScore, String note) {
		this.id = id;
		this.prizeName = prizeName;
		this.prizeDesc = prizeDesc;
		this.needScore = needScore;
		this.note = note;
	}

}
