/*
 * Points a signed web request at the welfare activity list and turns the XML reply into one map
 * per ARTICLE element. PullParseXML walks the pull-parser events and builds a WelfareBean for each
 * ARTICLE. getListItems then copies each bean into a map keyed with the welfare_* names that
 * WelfareOneItem reads.
 */
package com.selmelio.t_culturecenter.activity.welfare;

import android.content.Context;
import android.util.Log;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WelfareWebList extends WebSignData {

	public WelfareWebList(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/app/gyhd/";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String xml) {
		Log.e("aab", "aab" + xml);
		// Every key is put for every bean, so a child element missing from an ARTICLE gives a null
		// value for its key.
		List<Map<String, String>> listItems = new ArrayList<Map<String, String>>();
		List<WelfareBean> xmlList = PullParseXML(xml);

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

			listItems.add(mapItem);
		}
		return listItems;
	}

	private List<WelfareBean> PullParseXML(String xml) {
		List<WelfareBean> welfareBeans = null;
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// The string is encoded to UTF-8 bytes and the parser is given the same encoding, so
			// non-ASCII text survives the round trip.
			InputStream input = new ByteArrayInputStream(xml.getBytes("UTF-8"));
			// 为pull解析器设置要解析的XML数据
			parser.setInput(input, "UTF-8");
			int event = parser.getEventType();
			WelfareBean welfareBean = null;
			while (event != XmlPullParser.END_DOCUMENT) {
				try {
					String nodename = parser.getName();
					switch (event) {

					case XmlPullParser.START_DOCUMENT:
						// The list is created at the first event, START_DOCUMENT, before any
						// ARTICLE can close.
						welfareBeans = new ArrayList<WelfareBean>();
						break;
					case XmlPullParser.START_TAG:
						if ("ARTICLE".equals(nodename)) {
							// An ARTICLE start tag begins a new bean, and the child tags that
							// follow fill it until the ARTICLE end tag.
							welfareBean = new WelfareBean();
						} else if ("ID".equals(nodename)) {
							// nextText returns the element's text and leaves the parser on that
							// element's end tag, so the END_TAG case sees the child tag, not
							// ARTICLE.
							welfareBean.setID(parser.nextText());
						} else if ("TITLE".equals(nodename)) {
							welfareBean.setTitle(parser.nextText());
						} else if ("URL".equals(nodename)) {
							welfareBean.setUrl(parser.nextText());
						} else if ("ADDR".equals(nodename)) {
							welfareBean.setAddr(parser.nextText());
						} else if ("TIME".equals(nodename)) {
							welfareBean.setTime(parser.nextText());
						} else if ("SPEAKER".equals(nodename)) {
							welfareBean.setSpeaker(parser.nextText());
						} else if ("TYPE".equals(nodename)) {
							welfareBean.setType(parser.nextText());
						}else if("NUM".equals(nodename)){
							welfareBean.setNum(parser.nextText());
						} else if ("PIC2".equals(nodename)) {
							welfareBean.setPic(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						if ("ARTICLE".equals(nodename)) {
							// A bean is added only when its ARTICLE closes. Clearing the slot
							// afterwards keeps the next article's fields from landing in it.
							welfareBeans.add(welfareBean);
							welfareBean = null;
						}
						break;
					}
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
		return welfareBeans;
	}

}
