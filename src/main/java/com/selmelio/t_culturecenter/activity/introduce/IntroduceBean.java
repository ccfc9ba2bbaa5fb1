/*
 * Plain holder for one venue row: the parser fills each field by its setter and the list reads
 * them back by getter. Fields are null until set, and nothing here checks or converts the text.
 */
package com.selmelio.t_culturecenter.activity.introduce;

/**
 * 场馆介绍列表中的一个场馆 (IntroduceWebList)，各字段为解析 XML 得到的文本。
 */
public class IntroduceBean {
	private String title;
	private String description;
	private String url;
	private String imageUrl;
	/**
	 * Unlike the other fields it has no display role in this class; it is kept as given.
	 */
	private String tag;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
