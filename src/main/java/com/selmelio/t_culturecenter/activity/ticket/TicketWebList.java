/*
 * Fetches the ticket-collection data from the endpoint set in WebAddress and turns the XML reply
 * into row maps. Each map holds a single ticket_url key, and TicketOneItem later loads that URL.
 */
package com.selmelio.t_culturecenter.activity.ticket;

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

public class TicketWebList extends WebSignData{

	public TicketWebList(Context context) {
		super(context);
		// Endpoint kept in the inherited WebAddress field.
		WebAddress = "http://203.0.113.10/app/cgdl/lpfs/";
	}

	protected String setCachePath() {
		return "order/cache";
	}

	public List<Map<String, String>> getListItems(String data) {
		return PullParseXML(data);
	}
	
	/**
	 * Pull-parses the XML. The list is created at START_DOCUMENT. Each URL start tag opens a new
	 * map filled with the tag's text, and the map is added to the list when the enclosing ARTICLE
	 * closes. For example, <ARTICLE><URL>u</URL></ARTICLE> yields one map with ticket_url=u. A URL
	 * outside any ARTICLE is dropped. If a parser error happens before START_DOCUMENT, the result
	 * is null. An IO error stops the loop and keeps the rows parsed so far.
	 */
	private ArrayList<Map<String, String>> PullParseXML(String str) {
		Map<String, String> tMap = null;
		ArrayList<Map<String, String>> listItems = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(
					str.getBytes("UTF-8"));
			parser.setInput(tInputStringStream, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				try {
					String name = parser.getName();
					switch (event) {
					case XmlPullParser.START_DOCUMENT:
						listItems = new ArrayList<Map<String, String>>();
						break;
					case XmlPullParser.START_TAG:
						// 标签
						if ("URL".equals(name)) {
							tMap = new HashMap<String, String>();
							tMap.put("ticket_url", parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						// The tMap null check skips ARTICLE elements that have no URL. Resetting
						// tMap to null stops a single map from being added twice.
						if ("ARTICLE".equals(name) && tMap != null) {
							listItems.add(tMap);
							tMap=null;
						}
						break;
					default:
						break;
					}
					//循环下一个
					event = parser.next();
				} catch (NumberFormatException e) {
					e.printStackTrace();
					break;
				} catch (IOException e) {
					e.printStackTrace();
					break;
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return listItems;
	}
}
