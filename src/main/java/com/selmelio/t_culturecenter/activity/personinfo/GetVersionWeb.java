/*
 * Client for the version-statement endpoint. It uses the same "order/cache" cache path and XML
 * handling as the other personinfo clients: getListItems collects one map per ARTICLE, with the
 * URL child's text under "version_url".
 */
package com.selmelio.t_culturecenter.activity.personinfo;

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

/**
 * 获取版本声明接口
 */
public class GetVersionWeb extends WebSignData{
	public GetVersionWeb(Context context) {
		super(context);
		WebAddress="http://203.0.113.10/app/cgdl/bbsm/";
	}

	@Override
	protected String setCachePath(){
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String json) {
		return PullParseXML(json);
	}

	/**
	 * 解析XML
	 */
	private List<Map<String, String>>  PullParseXML(String xmlString) {
		// A null result means parsing failed before START_DOCUMENT created the list.
		List<Map<String, String>>  list = null;
		Map<String, String> map = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			// Explicit UTF-8 on both the byte conversion and the parser input keeps the text
			// consistent.
			xmlPullParser.setInput(new ByteArrayInputStream(xmlString
					.getBytes("UTF-8")), "UTF-8");
			int eventCode = xmlPullParser.getEventType();
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				String name;
				try {
					// The name is read per event and is null for text events; the comparisons are
					// written so a null name is safe.
					name = xmlPullParser.getName();
					switch (eventCode) {
						case XmlPullParser.START_DOCUMENT:
							list = new ArrayList<Map<String, String>>();
							break;
						case XmlPullParser.START_TAG:
							if ("ARTICLE".equals(name)) {
								map = new HashMap<String, String>();
								break;
							}
							if ("URL".equals(name)) {
								// nextText returns the element's text and leaves the cursor on its
								// end tag, which the following next() steps over.
								map.put("version_url",xmlPullParser.nextText());
							}

							break;

						case XmlPullParser.END_TAG:
							if ("ARTICLE".equals(name)) {
								// Closing ARTICLE appends the map. For example,
								// <ARTICLE><URL>a</URL></ARTICLE> produces [{version_url=a}].
								list.add(map);
								map = null;
								break;
							}

							break;
						default:
							break;
					}
					eventCode = xmlPullParser.next();

				} catch (NumberFormatException e) {
					e.printStackTrace();
					// An I/O failure returns the list built so far. XML errors reach the outer
					// catch, and the method returns the same partial list.
					return list;

				} catch (IOException e) {
					e.printStackTrace();
					return list;

				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return list;
	}
}
