package com.torretor.torretor.model;

/**
 * title is always null after construction. It can only be set afterwards through the public
 * field.
 */
public final class LabelledRecord {
	
	public String id;
	public String createTime;
	public String messageContent;
	public String messageType;
	public String title;
	
	public LabelledRecord(String id, String createTime, String messageContent, String messageType) {
		this.title = null;
		this.createTime = createTime;
		this.messageContent = messageContent;
		this.messageType = messageType;
		this.id = id;
	}
	
}
