/*
 * Turns the exhibition feed's XML into the list of string maps the exhibition screens use. The
 * constructor sets the WebAddress and cache path for the WebSignData base class. getListItems
 * takes the response text and parses it with an XmlPullParser into ExhibitionBean objects. It then
 * copies each bean's fields into a map under the "exhibition_*" keys read by ExhibitionOneItem,
 * ExhibitionFragment and the detail screen.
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

public class ExhibitionWebList extends WebSignData {

    public ExhibitionWebList(Context context) {
        super(context);
        WebAddress = "http://203.0.113.10/app/zlyc/zl/";
    }

    @Override
    protected String setCachePath() {
        return "order/cache";
    }

    @Override
    public List<Map<String, String>> getListItems(String str) {
        List<Map<String, String>> mListItems = new ArrayList<Map<String, String>>();
        // Each parsed ARTICLE becomes one map, in the order it appeared in the feed.
        List<ExhibitionBean> xmlList = PullParseXML(str);
        for (int i = 0; i < xmlList.size(); i++) {
            Map<String, String> mapItem = new HashMap<String, String>();
            // Tags map to keys through the bean: TITLE to exhibition_title, SUBDOCTITLE to
            // exhibition_addr, DOCPEOPLE to exhibition_time, SOURCENAME to exhibition_type, PIC1
            // to exhibition_image_url, URL to exhibition_url and PUBTIME to exhibition_pubtime.
            mapItem.put("exhibition_title", xmlList.get(i).getTitle());
            mapItem.put("exhibition_addr", xmlList.get(i).getAddr());
            mapItem.put("exhibition_time", xmlList.get(i).getTime());
            mapItem.put("exhibition_type", xmlList.get(i).getType());
            mapItem.put("exhibition_image_url", xmlList.get(i).getImageUrl());
            mapItem.put("exhibition_url", xmlList.get(i).getUrl());
            mapItem.put("exhibition_pubtime", xmlList.get(i).getPubtime());

            mListItems.add(mapItem);
        }

        return mListItems;
    }

    /**
     * Streams through the XML once. A bean is opened at each ARTICLE start tag, filled by the
     * child tags that follow, and added to the list at the matching ARTICLE end tag. Parsing
     * errors are logged and whatever was collected so far is returned.
     */
    private List<ExhibitionBean> PullParseXML(String xmlStr) {
        List<ExhibitionBean> list = null;
        ExhibitionBean exhibitionBean = null;
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory
                    .newInstance();
            XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
            // The string is encoded to UTF-8 bytes and the parser is given the same encoding, so
            // the two agree.
            xmlPullParser.setInput(
                    new ByteArrayInputStream(xmlStr.getBytes("UTF-8")), "UTF-8");

            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                try {
                    // getName is null for unnamed events such as text; those events match no case
                    // and are skipped.
                    String nodeName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            // The list is created only at the document start event, the first
                            // event of a new parser.
                            list = new ArrayList<ExhibitionBean>();
                            break;
                        case XmlPullParser.START_TAG:
                            // Tags not listed in this chain are ignored.
                            if ("ARTICLE".equals(nodeName)) {
                                exhibitionBean = new ExhibitionBean();
                            } else if ("DOCPEOPLE".equals(nodeName)) {
                                // nextText reads the element's text and moves to its end tag, so
                                // the following next() continues after this child element.
                                exhibitionBean.setTime(xmlPullParser.nextText());
                            } else if ("TITLE".equals(nodeName)) {
                                exhibitionBean.setTitle(xmlPullParser.nextText());
                            } else if ("PUBTIME".equals(nodeName)) {
                                exhibitionBean.setPubtime(xmlPullParser.nextText());
                            } else if ("SOURCENAME".equals(nodeName)) {
                                exhibitionBean.setType(xmlPullParser.nextText());
                            } else if ("SUBDOCTITLE".equals(nodeName)) {
                                exhibitionBean.setAddr(xmlPullParser.nextText());
                            } else if ("URL".equals(nodeName)) {
                                exhibitionBean.setUrl(xmlPullParser.nextText());
                            } else if ("PIC1".equals(nodeName)) {
                                exhibitionBean.setImageUrl(xmlPullParser.nextText());
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            if ("ARTICLE".equals(nodeName)) {
                                list.add(exhibitionBean);
                                // Cleared so each ARTICLE starts from a fresh bean.
                                exhibitionBean = null;
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return list;

                }

            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }
        // After any caught exception the partial list is returned; it is null only if the document
        // start event was never handled.
        return list;
    }
}
