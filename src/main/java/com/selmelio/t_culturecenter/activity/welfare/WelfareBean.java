/*
 * Holder for one welfare activity or reservation row, filled field by field through setters while
 * parsing. Every field starts as the empty string rather than null, so a getter returns text even
 * when its setter was never called. Setters store what they are given unchanged, null included.
 */
package com.selmelio.t_culturecenter.activity.welfare;

/**
 * 公益活动列表中的一条活动 (WelfareWebList, ReservationWebList)，各字段为解析 XML 得到的文本。
 * A tag the ARTICLE lacks reads as empty text, as an empty tag does.
 */
public class WelfareBean {
	private String id = "";
	private String title = "";
	private String addr = "";
	private String url = "";
	private String speaker = "";
	private String time = "";
	private String type = "";
	private String pic = "";
	/**
	 * Held as text even though it is read as a count.
	 */
	private String num = "";

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSpeaker() {
		return speaker;
	}

	public void setSpeaker(String speaker) {
		this.speaker = speaker;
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Example: no setNum call or setNum("") gives "0"; setNum("12") gives "12"; setNum(null) gives
	 * null, since only the empty string is replaced.
	 */
	public String getNum() {
		// A missing or empty NUM counts as 0 places, as a missing welfare_num does where it is read.
		return "".equals(num) ? "0" : num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
