/*
 * Turns the server's XML reply into the row maps that the list and detail screens read.
 * PullParseXML walks the document with a pull parser and builds one CultureCenterBean per ARTICLE
 * element from its TITLE, CRTIME, SOURCENAME, URL and PIC1 children. getListItems copies each bean
 * into a HashMap under the culture_center_* keys that CultureCenterOneView and the detail classes
 * look up. The constructor sets WebAddress and setCachePath names the cache folder for the
 * WebSignData base.
 */
package com.selmelio.t_culturecenter.activity.culturecenter;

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
 * 文化中心用来解析网络数据类
 */
public class CultureCenterWebList extends WebSignData {

	public CultureCenterWebList(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/app/zl/" ;
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String xml) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();

		List<CultureCenterBean> xmlList = PullParseXML(xml);

		// Rows keep the order in which the ARTICLE elements appear in the XML.
		for (int i = 0; i < xmlList.size(); i++) {
			Map<String, String> mapItem = new HashMap<String, String>();
			mapItem.put("culture_center_title", xmlList.get(i).getTitle());
			mapItem.put("culture_center_time", xmlList.get(i).getTime());
			mapItem.put("culture_center_source", xmlList.get(i).getSource());
			mapItem.put("culture_center_url", xmlList.get(i).getUrl());
			mapItem.put("culture_center_image_url", xmlList.get(i).getImageUrl());

			list.add(mapItem);
		}
		return list;
	}

	/**
	 * 解析服务器返回的XML
	 * 
	 * @param serverXmlStr
	 *            获取到的信息
	 * @return 解析出的文化中心列表
	 */

	private List<CultureCenterBean> PullParseXML(String serverXmlStr) {
		List<CultureCenterBean> list = null;
		CultureCenterBean cultureCenter = null;

		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = factory.newPullParser();
			// The string is encoded as UTF-8 and the parser is told to read UTF-8, so the two
			// encodings match.
			xmlPullParser.setInput(new ByteArrayInputStream(serverXmlStr
					.getBytes("UTF-8")), "UTF-8");
			// 获取xml文件事件类型
			int eventType = xmlPullParser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text and document events, and none of the tag comparisons
				// match null.
				String nodeName = xmlPullParser.getName();
				try {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						// 实例化list
						list = new ArrayList<CultureCenterBean>();
						break;
					case XmlPullParser.START_TAG:
						// Tag names are compared case-sensitively, so only upper-case element
						// names are recognised.
						if ("ARTICLE"
								.equals(nodeName)) {
							// 如果是ARTICLE标签
							cultureCenter = new CultureCenterBean();
						} else if ("TITLE".equals(nodeName)) {
							// nextText reads the element's text and leaves the parser on its end
							// tag, so the next() call below moves past that element.
							cultureCenter.setTitle(xmlPullParser.nextText());
						} else if ("CRTIME".equals(nodeName)) {
							cultureCenter.setTime(xmlPullParser.nextText());
						} else if ("SOURCENAME".equals(nodeName)) {

							cultureCenter.setSource(xmlPullParser.nextText());
						} else if ("URL".equals(nodeName)) {

							cultureCenter.setUrl(xmlPullParser.nextText());
						} else if ("PIC1".equals(nodeName)) {
							
							cultureCenter.setImageUrl(xmlPullParser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("ARTICLE".equals(nodeName)) {
							// A bean is added only when its closing ARTICLE tag is reached, then
							// cleared so the next ARTICLE starts fresh.
							list.add(cultureCenter);
							cultureCenter = null;
						}
						break;
					}

					// 下一个事件，到文档结尾时跳出循环
					eventType = xmlPullParser.next();
				} catch (NumberFormatException e) {
					e.printStackTrace();
					break;
				} catch (IOException e) {
					// An I/O error stops the loop, and the articles completed so far are still
					// returned.
					e.printStackTrace();
					break;
				}

			}

		} catch (XmlPullParserException e) {
			// A parse error ends parsing. The list holds the articles finished so far, or is null
			// if the error came before the start of the document.
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return list;
	}

}
