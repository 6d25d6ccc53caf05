package com.torretor.torretor.model;

/**
 * Row of five strings. The amount is kept as text and is not parsed here.
 */
public final class DetailRecord {

	public String recordId;
	public String recordType;
	public String recordDate;
	public String recordAmount;
	public String recordNote;

	public DetailRecord(String recordId, String recordType, String recordDate,
			String recordAmount, String recordNote) {
		this.recordId = recordId;
		this.recordType = recordType;
		this.recordDate = recordDate;
		this.recordAmount = recordAmount;
		this.recordNote = recordNote;
	}

}
