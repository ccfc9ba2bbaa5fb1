/*
 * Plain holder for one exhibition or performance row, shared by both lists: the parser fills each
 * field by its setter and the list reads them back by getter. Fields are null until set, and
 * nothing here checks or converts the text.
 */
package com.selmelio.t_culturecenter.activity.show;

/**
 * 展览或演出列表中的一条 (ExhibitionWebList, PerformWebList)，各字段为解析 XML 得到的文本。
 */
public class ExhibitionBean {
	private String title;
	private String addr;
	/**
	 * time and pubtime are two separate texts, both kept exactly as set and never parsed here.
	 */
	private String time;
	private String type;
	private String imageUrl;
	private String url;
	private String pubtime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPubtime() {
		return pubtime;
	}

	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
}
