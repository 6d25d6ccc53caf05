/*
 * Help entry holding title and content; the constructor drops the given URL.
 */
package com.torretor.torretor.model;

/**
 * 帮助条目
 */
public final class HelpItem {

	public String title;
	public String content;

	public HelpItem(String helpTitle, String helpContent, String helpURL) {
		this.title = helpTitle;
		this.content = helpContent;
	}

}
