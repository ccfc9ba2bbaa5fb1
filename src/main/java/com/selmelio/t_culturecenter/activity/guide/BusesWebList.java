/*
 * Supplies the bus-stop rows through the WebSignData contract. It carries a request address and a
 * cache path, but getListItems builds the same nine rows whatever the reply holds.
 */
package com.selmelio.t_culturecenter.activity.guide;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusesWebList extends WebSignData {

	public BusesWebList(Context context) {
		super(context);
		WebAddress = "http://www.baidu.com";
	}

	public void setPage(int page) {
		// The page number becomes the last path segment, so page 3 ends the address in "3". The
		// new address replaces the one set in the constructor.
		WebAddress = "http://203.0.113.2:8080/qd/common/checkedin/list/"+page;
	}
	
	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String str) {
		List<Map<String, String>> listItems = new ArrayList<Map<String, String>>();

			// The response is ignored; a fixed list of stations is shown
			String[] datas = {"天津四中站","天津乐园站","科技馆站",
					"越秀路站","文化中心公交总站","天津博物馆站",
					"宾馆南道站","银河公园站","文玥北里站"} ;
			// Every station gets the same "buses" text, giving nine rows in this array's order.
			for (int i=0;i<datas.length;i++) {
				Map<String, String> map = new HashMap<String,String>();
				map.put("station", datas[i]);
				map.put("buses", "662路/641路/859路");
				listItems.add(map);
			}

		return listItems;
	}

}
