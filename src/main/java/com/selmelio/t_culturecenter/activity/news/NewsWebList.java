/*
 * Fetches the news list XML through the WebSignData base and turns it into row maps. PullParseXML
 * builds one NewsBean per ARTICLE element, then getListItems copies each bean into a map keyed
 * news_title, news_url, news_source, news_time and news_image_url. These are the keys NewsOneView
 * reads when a row is bound.
 */
package com.selmelio.t_culturecenter.activity.news;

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

public class NewsWebList extends WebSignData {
	public NewsWebList(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/app/xwlm/";
	}
	
	/** 设置本页的缓存文件名，不需要写后缀格式 **/
	@Override
	protected String setCachePath() {
		return "order/cache";
	}
	
	


	@Override
	public List<Map<String, String>> getListItems(String xml) {
		
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		
		List<NewsBean> xmlList = PullParseXML(xml);
		
		for(int i = 0; i < xmlList.size(); i++){
			Map<String,String> mapItem = new HashMap<String,String>();
			// One map per bean, in document order. news_url isn't shown in the row; it travels
			// with the map to the detail screen through setOnClick.
			mapItem.put("news_title", xmlList.get(i).getTitle());
			mapItem.put("news_url", xmlList.get(i).getUrl());
			mapItem.put("news_source", xmlList.get(i).getSource());
			mapItem.put("news_time", xmlList.get(i).getTime());
			mapItem.put("news_image_url", xmlList.get(i).getImageUrl());

			list.add(mapItem);
		}
		return list;
	}
	
	/**
	 * Single pass over the pull events. START_DOCUMENT creates the list, an ARTICLE start tag
	 * opens a bean, child tags fill it, and the ARTICLE end tag appends it and clears the
	 * reference. CRTIME becomes the time and PIC1 the image URL.
	 */
	private List<NewsBean> PullParseXML(String xml){
		NewsBean newsBean = null;
        List<NewsBean> newsList = null;
        try {
            //创建pull解析工厂实例
            XmlPullParserFactory pullParserFactory;
			pullParserFactory = XmlPullParserFactory.newInstance();
			//获取pull解析器
            XmlPullParser pullParser = pullParserFactory.newPullParser();
            //解析xml文件以输入流的形式
            pullParser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")),"UTF-8");
            //或得到pull事件类型，这个类型是接着上面的开始标记往下检索的
            int type = pullParser.getEventType();
            while(type != XmlPullParser.END_DOCUMENT){
                String pname;
				try {
					// getName returns null outside tags, so the literal goes on the left of each
					// equals.
					pname = pullParser.getName();

                switch(type){
                    case XmlPullParser.START_DOCUMENT:
                        newsList = new ArrayList<NewsBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if("ARTICLE".equals(pname)){
                            newsBean = new NewsBean();
                        }else if("TITLE".equals(pname)){
                            // nextText leaves the parser on the element's end tag, and the next()
                            // call below then steps past it.
                            newsBean.setTitle(pullParser.nextText());
                        }else if("URL".equals(pname)){
                            newsBean.setUrl(pullParser.nextText());
                        }else if("SOURCENAME".equals(pname)){
                            newsBean.setSource(pullParser.nextText());
                        }else if (("CRTIME").equals(pname)) {
		
                            newsBean.setTime(pullParser.nextText());
                        }else if ("PIC1".equals(pname)) {
		
                            newsBean.setImageUrl(pullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if("ARTICLE".equals(pname)){
                            newsList.add(newsBean);
                            newsBean = null;
                        }
                        break;
                }
				type = pullParser.next();

				} catch (NumberFormatException e) {
					e.printStackTrace();
					return newsList;
				} catch (IOException e) {
					e.printStackTrace();
					return newsList;
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					return newsList;
				}

            }
        } catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		return newsList;
	}
	
}
