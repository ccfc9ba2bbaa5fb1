/*
 * Fetches the booking list from the web source with a signed request and parses the XML reply.
 * PullParseXML turns each ARTICLE element into a WelfareBean. getListItems then copies each bean
 * into a map whose welfare_* keys the fragment, row holder and detail screen read.
 */
package com.selmelio.t_culturecenter.activity.reservation;

import android.content.Context;

import com.selmelio.t_culturecenter.activity.welfare.WelfareBean;
import com.selmelio.t_culturecenter.web.WebSignData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReservationWebList extends WebSignData {

	public ReservationWebList(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/app/hdyy/";
	}

	@Override
	protected String setCachePath() {
		// Relative folder the base class uses for cached replies of this list.
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String xmlString) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		List<WelfareBean> xmlList = PullParseXML(xmlString);
		for (int i = 0; i < xmlList.size(); i++) {
			Map<String, String> mapItem = new HashMap<String, String>();
			mapItem.put("welfare_ID", xmlList.get(i).getID());
			mapItem.put("welfare_title", xmlList.get(i).getTitle());
			mapItem.put("welfare_addr", xmlList.get(i).getAddr());
			mapItem.put("welfare_url", xmlList.get(i).getUrl());
			mapItem.put("welfare_speaker", xmlList.get(i).getSpeaker());
			mapItem.put("welfare_time", xmlList.get(i).getTime());
			mapItem.put("welfare_type", xmlList.get(i).getType());
			mapItem.put("welfare_pic", xmlList.get(i).getPic());
			mapItem.put("welfare_num", xmlList.get(i).getNum());
			list.add(mapItem);
		}
		return list;
	}

	/**
	 * 解析获取数据
	 */
	private List<WelfareBean> PullParseXML(String xmlString) {
		// Stays null if parsing fails before the START_DOCUMENT event, and then null is returned.
		List<WelfareBean> list = null;
		WelfareBean welfareBean = null;
		try {
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();
			ByteArrayInputStream bs = new ByteArrayInputStream(
					xmlString.getBytes("UTF-8"));
			// The string is encoded as UTF-8 bytes and read back with the same encoding, so the
			// parser sees the text unchanged.
			xmlPullParser.setInput(bs, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String nodeName;
				nodeName = xmlPullParser.getName();
				switch (eventType) {
				// START_DOCUMENT is the first event, so the list exists before any ARTICLE is
				// added.
				case XmlPullParser.START_DOCUMENT:
					list = new ArrayList<WelfareBean>();
					break;
				case XmlPullParser.START_TAG:
					// Each ARTICLE start begins a new bean; the child tags below fill it, and tags
					// other than these are ignored.
					if ("ARTICLE".equals(nodeName)) {
						welfareBean = new WelfareBean();
					} 
					else if ("ID".equals(nodeName)) {
						welfareBean
								.setID(xmlPullParser.nextText());
					} else if ("TITLE".equals(nodeName)) {
						welfareBean
								.setTitle(xmlPullParser.nextText());
					} else if ("URL".equals(nodeName)) {
						welfareBean.setUrl(xmlPullParser.nextText());
					} else if ("ADDR".equals(nodeName)) {
						welfareBean.setAddr(xmlPullParser.nextText());
					} else if ("TIME".equals(nodeName)) {
						welfareBean.setTime(xmlPullParser.nextText());
					} else if ("SPEAKER".equals(nodeName)) {
						welfareBean.setSpeaker(xmlPullParser.nextText());
					} else if ("TYPE".equals(nodeName)) {
						welfareBean.setType(xmlPullParser.nextText());
					} else if ("NUM".equals(nodeName)) {
						welfareBean.setNum(xmlPullParser.nextText());
					} else if ("PIC2".equals(nodeName)) {
						welfareBean.setPic(xmlPullParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// A bean joins the list only when its ARTICLE closes, so one cut off
					// mid-element is dropped.
					if ("ARTICLE".equals(nodeName)) {
						list.add(welfareBean);
						welfareBean = null;
					}

					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}
}
