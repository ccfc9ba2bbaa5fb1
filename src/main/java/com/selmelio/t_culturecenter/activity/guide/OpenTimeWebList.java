/*
 * Supplies the opening-time tab's request address and item list: setPage builds a paged address,
 * and getListItems returns one map per venue name with the keys title, time_week, time_hour and
 * tel.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenTimeWebList extends WebSignData {
	
	public OpenTimeWebList(Context context) {
		super(context);
		WebAddress = "http://www.baidu.com";
	}
	
	/**
	 * Replaces the default address from the constructor with a paged one; for example, page 2
	 * gives an address ending in "/2".
	 */
	public void setPage(int currentPage) {
		WebAddress = "http://203.0.113.1:8080/qd/common/checkedin/list/" + currentPage;
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}
	
	@Override
	public List<java.util.Map<String,String>> getListItems(String data) {
		ArrayList<java.util.Map<String,String>> list = new ArrayList<java.util.Map<String,String>>();
		String[] datas = new String[]{"天津博物馆","天津美术馆","天津图书馆","天津大剧院","天津青少年儿童活动中心","天津阳光乐园  彩悦城","天津科学技术馆","银河国际购物中心"};
		// Each of the eight names gives one map, and all of them share the same week, hour and
		// phone values.
		for (int i = 0; i < datas.length; ++i){
			HashMap<String, String> itemMap = new HashMap<String, String>();
			itemMap.put("title", datas[i]);
			itemMap.put("time_week",  "(周二至周日开馆，周一闭馆)");
			itemMap.put("time_hour",  "09:00-16:30");
			itemMap.put("tel", "022-12345678");
			list.add(itemMap);
		}
		return list;
	}
}
