/*
 * Fetches the venue introduction list as XML and turns each ARTICLE element into a map of string
 * fields for the list rows. PullParseXML walks the pull-parser events, fills one IntroduceBean per
 * article, and keeps it when the closing ARTICLE tag is reached. Each venue tag is built from the
 * first pinyin letters of its title, so the follow code keys on a value derived from the title and
 * not on one sent by the server.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取场馆介绍列表（XML）
 */
public class IntroduceWebList extends WebSignData {
	public IntroduceWebList(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/app/cgdl/cgjs/";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String str) {
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		List<IntroduceBean> list = PullParseXML(str);

		for (int i = 0; i < list.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("introduce_title", list.get(i).getTitle());
			map.put("introduce_description", list.get(i).getDescription());
			map.put("introduce_url", list.get(i).getUrl());
			map.put("introduce_image_url", list.get(i).getImageUrl());
			map.put("introduce_tag", list.get(i).getTag());
			data.add(map);
		}
		return data;
	}

	// 使用PULL解析器解析XML
	private List<IntroduceBean> PullParseXML(String str) {
		List<IntroduceBean> list = null;
		IntroduceBean introduceBean = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser(); // 由XmlPullParserFactory创建一个XmlPullParser实例
			parser.setInput(new ByteArrayInputStream(str.getBytes("UTF-8")),
					"UTF-8");

			int eventType = parser.getEventType();// 产生第一个事件
			while (eventType != XmlPullParser.END_DOCUMENT) {// 判断当前事件是否解析结束
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始事件
					list = new ArrayList<IntroduceBean>();// 初始化list集合
					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					// TITLE, ABSTRACT, URL and PIC1 are read into the bean created by the latest
					// ARTICLE start tag.
					if ("ARTICLE".equals(parser.getName())) {
						introduceBean = new IntroduceBean();
					} else if ("TITLE".equals(parser.getName())) {
						String text = parser.nextText();
						introduceBean.setTitle(text);
						// For example, a title whose characters read "wen" and "hua" in pinyin
						// gives the tag "WH".
						introduceBean.setTag(cn2FirstSpell(text));
					} else if ("ABSTRACT".equals(parser.getName())) {
						introduceBean.setDescription(parser.nextText());
					} else if ("URL".equals(parser.getName())) {
						introduceBean.setUrl(parser.nextText());
					} else if ("PIC1".equals(parser.getName())) {
						introduceBean.setImageUrl(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
					// An article is added only at its closing tag, so if parsing fails partway the
					// list holds just the articles that were completed.
					if ("ARTICLE".equals(parser.getName())) {
						list.add(introduceBean);// 将introduceBean加入到list中
						introduceBean = null;// 释放introduceBean
					}
					break;
				}
				eventType = parser.next(); // 进入下一个元素并触发相应事件
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 中文转拼音首字母（大写），非中文字符原样保留
	 */
	public static String cn2FirstSpell(String chines) {
		// Characters of 128 and below are copied and upper-cased. Each one above 128 adds the
		// first letter of its first pinyin reading. One with no reading is left out. For example,
		// the pinyin letters "w" and "h" followed by "2" give "WH2".
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuffer pybf = new StringBuffer();
		for (int i = 0; i < nameChar.length; i++) {
			if (nameChar[i] > 128) {
				try {
					String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(
							nameChar[i], defaultFormat);
					if (pinyins != null) {
						// A character with more than one reading gives only the letter of the
						// first reading.
						pybf.append(pinyins[0].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				pybf.append(nameChar[i]);
			}
		}
		return pybf.toString().toUpperCase().trim();
	}
}
