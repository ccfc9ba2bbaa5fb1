/*
 * Plain holder for one news row: the parser fills each field by its setter and the list reads them
 * back by getter. Fields are null until set, and nothing here checks or converts the text.
 */
package com.selmelio.t_culturecenter.activity.news;

/**
 * 新闻列表中的一条新闻 (NewsWebList)，各字段为解析 XML 得到的文本。
 */
public class NewsBean {
	private String title;
	private String url;
	private String source;
	private String time;
	/**
	 * Kept as the text given; nothing here resolves it.
	 */
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
