/*
 * Supplies the fountain rows through the WebSignData contract by setting a request address and a
 * cache path. getListItems hands the XML reply to a pull parser. The parser collects one map per
 * ARTICLE element, holding the text of its URL child under the "fountain_url" key that
 * Fountain2OneItem reads.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import android.content.Context;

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

public class Fountain2WebList extends WebSignData {

	public Fountain2WebList(Context context) {
		super(context);
		// WebAddress is an inherited field; this class sets it once here and never changes it.
		WebAddress = "http://203.0.113.1/app/cgdl/pqkfsj/";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String str) {
		return PullParseXML(str);
	}

	/** 生成数据 */
	private ArrayList<Map<String, String>> PullParseXML(String xmlData) {

		// The list stays null until the parser reports START_DOCUMENT. If newInstance, getBytes or
		// setInput fails, the method returns null rather than an empty list.
		ArrayList<Map<String, String>> dataList = null;
		Map<String, String> map = null;

		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			// 获取XmlPullParser的实例
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(
					new ByteArrayInputStream(xmlData.getBytes("UTF-8")),
					"UTF-8");
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				try {
					String nodeName = xpp.getName();
					switch (eventType) {
					// 开始解析某个结点
					case XmlPullParser.START_DOCUMENT: {
						dataList = new ArrayList<Map<String, String>>();
						break;
					}
					case XmlPullParser.START_TAG: {
						if ("URL".equals(nodeName)) {
							map = new HashMap<String, String>();
							// nextText reads the element text and leaves the parser on the URL end
							// tag, so the next() below moves past it. A second URL inside the same
							// ARTICLE replaces the map, and only the last one is kept.
							map.put("fountain_url", xpp.nextText());
						}
						break;
					}

					case XmlPullParser.END_TAG: {
						// A fresh map is started for each ARTICLE; an ARTICLE with no URL adds
						// nothing.
						if ("ARTICLE".equals(nodeName) && map != null) {
							dataList.add(map);
							map = null;
						}
						break;
					}
					default:
						break;
					}

					// For "<ARTICLE><URL>a</URL></ARTICLE>" the events run START_DOCUMENT (list
					// created), START_TAG URL (map {fountain_url=a}) and END_TAG ARTICLE (map
					// added), giving one row.
					eventType = xpp.next();

				} catch (NumberFormatException e) {
					e.printStackTrace();
					// An I/O error in the middle of the parse returns the rows gathered up to that
					// point.
					return dataList;
				} catch (IOException e) {
					e.printStackTrace();
					return dataList;
				}
			}

		} catch (XmlPullParserException e) {
			// A malformed document ends the loop here, and the rows added before the error are
			// still returned below.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return dataList;
	}

}
