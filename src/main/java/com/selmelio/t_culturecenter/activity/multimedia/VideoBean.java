/*
 * Plain holder for one video row: the parser fills each field by its setter and the list reads
 * them back by getter. Fields are null until set, and nothing here checks or converts the text.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

/**
 * 视频列表中的一条视频 (VideoWebList)，各字段为解析 XML 得到的文本。
 */
public class VideoBean {
	private String title;
	private String url;
	private String pic;
	/**
	 * time, speaker and type are raw text; nothing here parses them into dates, names or kinds.
	 */
	private String time;
	private String link;
	private String speaker;
	private String type;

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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSpeaker() {
		return speaker;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
