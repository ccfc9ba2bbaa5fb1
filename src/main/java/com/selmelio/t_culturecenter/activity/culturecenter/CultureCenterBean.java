/*
 * Plain holder for one announcement row: the parser fills each field by its setter and the list
 * reads them back by getter. Fields are null until set, and nothing here checks or converts the
 * text.
 */
package com.selmelio.t_culturecenter.activity.culturecenter;

/**
 * 通知公告列表中的一条公告 (CultureCenterWebList)，各字段为解析 XML 得到的文本。
 */
public class CultureCenterBean {
	private String title;
	private String time;
	private String source;
	/**
	 * Both links are kept as the text given; nothing here resolves them.
	 */
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
