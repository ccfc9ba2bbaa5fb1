/*
 * Turns the XML the server returns into list rows for the audio list and rebuilds the speaker
 * choices. PullParseXML reads each ARTICLE element into an AudioBean. getListItems copies each
 * bean into a map under fixed keys that AudioFragment and AudioOneItem read. It then refills the
 * shared speaker list and hands it to the popup.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;
import com.xy.popup.ExchangePopwindow;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AudioWebList extends WebSignData {

	/**
	 * This is the same list object AudioFragment holds, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private List<String> mTypeItems;
	private ExchangePopwindow mExcangePopwindow;

	public AudioWebList(Context context, List<String> mTypeItems,
			ExchangePopwindow mExcangePopwindow) {
		super(context);
		WebAddress = "http://203.0.113.10/app/db/yp/";
		this.mTypeItems = mTypeItems;
		this.mExcangePopwindow = mExcangePopwindow;
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String str) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// If parsing fails before the document start event, the result is null; the loop is
		// skipped and an empty list is returned.
		List<AudioBean> xmlList = PullParseXML(str);
		for (int i = 0; xmlList != null && i < xmlList.size(); i++) {
			Map<String, String> mapItem = new HashMap<String, String>();
			// The "video_" keys are used for audio too; AudioFragment filters on "video_speaker",
			// "video_title" and "audio_id", and AudioOneItem plays "video_link".
			mapItem.put("video_speaker", xmlList.get(i).getSpeaker());
			mapItem.put("video_title", xmlList.get(i).getTitle());
			mapItem.put("video_url", xmlList.get(i).getUrl());
			mapItem.put("video_pic", xmlList.get(i).getPic());
			mapItem.put("video_time", xmlList.get(i).getTime());
			mapItem.put("video_link", xmlList.get(i).getLink());
			mapItem.put("audio_id", xmlList.get(i).getID());
			list.add(mapItem);
		}
		// The first entry leads, followed by each row's speaker in order, with duplicates removed;
		// speakers [A, B, A] give [全部, A, B].
		mTypeItems.clear();
		mTypeItems.add("全部");
		
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				mTypeItems.add(list.get(i).get("video_speaker"));
			}
		}
		// removeDuplicate changes and returns the same list, so this assignment keeps the shared
		// reference.
		mTypeItems = AudioWebList.removeDuplicate(mTypeItems);
		mExcangePopwindow.setListItems(mTypeItems);
		return list;
	}

	private List<AudioBean> PullParseXML(String txt) {
		// 获取一个xml解析工厂类
		XmlPullParserFactory factory;
		List<AudioBean> list = null;
		AudioBean audioBean = null;
		XmlPullParser parser;
		try {
			factory = XmlPullParserFactory.newInstance();
			parser = factory.newPullParser();
			ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(
					txt.getBytes("UTF-8"));
			parser.setInput(tInputStringStream, "UTF-8");
			int eventType = parser.getEventType(); // 获取事件类型
			while (eventType != XmlPullParser.END_DOCUMENT) {
				try {
					// getName is null for events that are not tags, which the string comparisons
					// below handle.
					String nodeName = parser.getName();
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT: // 文档开始事件
						list = new ArrayList<AudioBean>();
						break;
					case XmlPullParser.START_TAG: // 元素开始事件
						// ARTICLE opens a new bean, and the child tags fill it; nextText reads an
						// element's text and moves to its end tag.
						if ("ARTICLE".equals(nodeName)) {
							audioBean = new AudioBean();
						} else if ("ID".equals(nodeName)) {
							audioBean.setID(parser.nextText());
						} else if ("DOCPEOPLE".equals(nodeName)) {
							audioBean.setSpeaker(parser.nextText());
						} else if ("URL".equals(nodeName)) {
							audioBean.setUrl(parser.nextText());
						} else if ("PUBTIME".equals(nodeName)) {
							audioBean.setTime(parser.nextText());
						} else if ("TITLE".equals(nodeName)) {
							audioBean.setTitle(parser.nextText());
						} else if ("PIC1".equals(nodeName)) {
							audioBean.setPic(parser.nextText());
						} else if ("LINK1".equals(nodeName)) {
							audioBean.setLink(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG: // 元素结束事件
						if ("ARTICLE".equals(nodeName)) {
							list.add(audioBean);
							audioBean = null;
						}
						break;
					}
					eventType = parser.next(); // 下一个元素并触发相应事件
				} catch (NumberFormatException e) {
					e.printStackTrace();
					// An IOException ends the loop, so the beans already parsed are still
					// returned.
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
		return list;
	}

	public static List<String> removeDuplicate(List<String> list) {
		// LinkedHashSet keeps the order of first appearance, so the first entry stays first.
		Set set = new LinkedHashSet<String>();
		set.addAll(list);
		list.clear();
		list.addAll(set);
		return list;
	}

}
