/*
 * Downloads a video list as XML through the WebSignData base, turns each ARTICLE element into a
 * VideoBean with a pull parser, and flattens the beans into maps keyed video_title, video_url,
 * video_pic and so on. getListItems calls PullParseXML first, then builds the row maps, and
 * finally rewrites mTypeItems so it holds "全部" followed by each distinct speaker, in list order.
 * With the two-argument constructor mTypeItems is the caller's own list object, so the caller sees
 * the new entries without any return value.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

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

public class VideoWebList extends WebSignData {

	/**
	 * Replaced by the caller's list in the two-argument constructor; the default empty list is
	 * refilled by getListItems but is reachable from nowhere else.
	 */
	private List<String> mTypeItems = new ArrayList<String>();

	public VideoWebList(Context context) {
		super(context);
		// Base address the WebSignData parent requests the video list from.
		WebAddress = "http://203.0.113.10/app/db/sp/";
	}

	public VideoWebList(Context context, List<String> mTypeItems) {
		this(context);
		this.mTypeItems = mTypeItems;
	}
	
	/** 设置本页的缓存文件名，不需要写后缀格式 **/
	@Override
	protected String setCachePath() {
		return "order/cache";
	}
	
	


	@Override
	public List<Map<String, String>> getListItems(String xml) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		
		 List<VideoBean> xmlList = PullParseXML(xml);
		 
		 for(int i=0; i<xmlList.size(); i++){
			 	Map<String,String> mapItem = new HashMap<String,String>();
				// Each bean becomes one map; video_url is the key the detail screen reads to load
				// the page.
				mapItem.put("video_title", xmlList.get(i).getTitle());
				mapItem.put("video_url", xmlList.get(i).getUrl());
				mapItem.put("video_pic", xmlList.get(i).getPic());
				mapItem.put("video_time", xmlList.get(i).getTime());
				mapItem.put("video_link", xmlList.get(i).getLink());
				mapItem.put("video_speaker", xmlList.get(i).getSpeaker());
				// The key has a capital T, so anything reading it must use the same spelling.
				mapItem.put("video_Type", xmlList.get(i).getType());

				list.add(mapItem);
		 }
		// Refills VideoFragment's speaker choices in place, "全部" first, as AudioWebList does.
		mTypeItems.clear();
		mTypeItems.add("全部");
		for (int i = 0; i < list.size(); i++)
			mTypeItems.add(list.get(i).get("video_speaker"));
		// The returned list is ignored because removeDuplicate edits mTypeItems in place. It keeps
		// first occurrences, so 全部 stays first: for example, [全部, A, B, A] becomes [全部, A, B].
		removeDuplicate(mTypeItems);
		return list;
	}
	
	/**
	 * Walks the pull-parser events once. START_DOCUMENT creates the result list, an ARTICLE start
	 * tag opens a new bean, child tags fill its fields, and the ARTICLE end tag appends it. On a
	 * read or parse error mid-document, the beans completed so far are returned and a half-filled
	 * bean is dropped.
	 */
	private List<VideoBean> PullParseXML(String xml){
		VideoBean videoBean = null;
        List<VideoBean> videoBeans = null;
        try {
            //创建pull解析工厂实例
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            //获取pull解析器
            XmlPullParser pullParser = pullParserFactory.newPullParser();
            //解析xml文件以输入流的形式
            pullParser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")),"UTF-8");
            //或得到pull事件类型，这个类型是接着上面的开始标记往下检索的
            int type;
			type = pullParser.getEventType();
			while(type != XmlPullParser.END_DOCUMENT){
                try {
                    String pname;
					// getName is null for document and text events, so each comparison puts the
					// literal first to avoid calling equals on null.
					pname = pullParser.getName();
					switch(type){
                    case XmlPullParser.START_DOCUMENT:
                        videoBeans = new ArrayList<VideoBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        if("ARTICLE".equals(pname)){
                            videoBean = new VideoBean();
                        }else if("SOURCENAME".equals(pname)){
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next() call below moves past it. Note the mapping:
                            // SOURCENAME fills the type and DOCPEOPLE fills the time.
                            videoBean.setType(pullParser.nextText());
                        }else if ("URL".equals(pname)) {

                            videoBean.setUrl(pullParser.nextText());
                        }else if("DOCPEOPLE".equals(pname)){
                            videoBean.setTime(pullParser.nextText());
                        }else if("TITLE".equals(pname)){
                            videoBean.setTitle(pullParser.nextText());

				}else if("AUTHOR".equals(pname)){
                            videoBean.setSpeaker(pullParser.nextText());

                        }else if("PIC1".equals(pname)){
                            videoBean.setPic(pullParser.nextText());

                        }else if("LINK1".equals(pname)){
                            videoBean.setLink(pullParser.nextText());


                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if("ARTICLE".equals(pname)){
                            videoBeans.add(videoBean);
                            videoBean = null;
                        }
                        break;
                    }

                    type = pullParser.next();
                }catch (NumberFormatException e) {
                    e.printStackTrace();
                    return videoBeans;
                } catch (IOException e) {
                    e.printStackTrace();
                    return videoBeans;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return videoBeans;
	}
	
	/**
	 * Dedupes in place through a LinkedHashSet, which keeps the first occurrence of each value in
	 * its original order; the same list object is returned.
	 */
	public static List<String> removeDuplicate(List<String> list) {
		Set<String> set = new LinkedHashSet<String>();
		set.addAll(list);
		list.clear();
		list.addAll(set);
		return list;
	}

}
