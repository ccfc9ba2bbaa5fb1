/*
 * Turns an XML response into list rows of string maps. PullParseXML walks the document with a pull
 * parser: it starts a bean at each ARTICLE start tag, fills its fields from the child tags, and
 * adds the bean at the matching end tag. getListItems then copies each bean into a map under fixed
 * keys. The constructor and setCachePath supply this list's address and cache location to the base
 * class.
 */
package com.selmelio.t_culturecenter.activity.show;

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

public class PerformWebList extends WebSignData{

	public PerformWebList(Context context) {
		super(context);
		// Assigned in the constructor, so the inherited field holds this value before any other
		// method of the object runs.
		WebAddress = "http://203.0.113.1/app/zlyc/yc/";		
	}
	
	@Override
	protected String setCachePath() {	
		return "order/cache";
	}

	@Override	
	public List<Map<String, String>> getListItems(String tRespose) {
		// One map per parsed ARTICLE, in document order; consumers must read the exact key strings
		// used below, which mix perform_ and exhibition_ prefixes.
		List<Map<String, String>> tList = new ArrayList<Map<String,String>>();
		List<ExhibitionBean> xmlList = PullParseXML(tRespose);
		for(int i = 0; i < xmlList.size();i++){
			Map<String, String> mapItem = new HashMap<String, String>();
			mapItem.put("perform_title", xmlList.get(i).getTitle());
			mapItem.put("perform_addr", xmlList.get(i).getAddr());
			mapItem.put("perform_time", xmlList.get(i).getTime());
			mapItem.put("perform_type", xmlList.get(i).getType());			
			mapItem.put("perform_image_url", xmlList.get(i).getImageUrl());
			mapItem.put("exhibition_url", xmlList.get(i).getUrl());
			mapItem.put("exhibition_pubtime", xmlList.get(i).getPubtime());
			tList.add(mapItem);
		}
		return tList;
	}
	private List<ExhibitionBean> PullParseXML(String tRespose){
		// Stays null until the START_DOCUMENT event creates the list.
		List<ExhibitionBean> tItems = null;
		ExhibitionBean tItem = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			// The string is encoded as UTF-8 bytes and the parser is told the same charset, so the
			// bytes and the declared encoding agree.
			parser.setInput(new ByteArrayInputStream(tRespose.getBytes("UTF-8")), "UTF-8");
			int type;
			try{
				type = parser.getEventType();
				while(type != XmlPullParser.END_DOCUMENT){
					switch(type){
						case XmlPullParser.START_DOCUMENT:
							tItems = new ArrayList<ExhibitionBean>();
							break;
						case XmlPullParser.START_TAG:
							// Each child tag below reads its text with nextText, which leaves the
							// parser on that element's end tag, so the loop's next() moves past it
							// without seeing the text again.
							if("ARTICLE".equals(parser.getName())){
								tItem = new ExhibitionBean();
							}else if("DOCPEOPLE".equals(parser.getName())){
								// DOCPEOPLE text is stored in the bean's time field.
								tItem.setTime(parser.nextText());
							}else if("TITLE".equals(parser.getName())){
								tItem.setTitle(parser.nextText());
							}else if ("PUBTIME".equals(parser.getName())){
								tItem.setPubtime(parser.nextText());
							}else if ("SOURCENAME".equals(parser.getName())){
								tItem.setType(parser.nextText());
							}else if ("SUBDOCTITLE".equals(parser.getName())){
								tItem.setAddr(parser.nextText());
							}else if ("URL".equals(parser.getName())){
								tItem.setUrl(parser.nextText());
							}else if("PIC1".equals(parser.getName())){
								tItem.setImageUrl(parser.nextText());
							}
							break;
						case XmlPullParser.END_TAG:
							// A bean is added only when its ARTICLE closes, and the reference is
							// then cleared before the next article starts.
							if("ARTICLE".equals(parser.getName())){
								tItems.add(tItem);
								tItem = null;
							}
							
							break;
					}
					type = parser.next();
				}
			}catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
			return tItems;
		}
	
}
