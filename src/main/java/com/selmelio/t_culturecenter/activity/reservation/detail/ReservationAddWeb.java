/*
 * Describes the booking request: the caller stores an item id, and the base signing class later
 * asks this object for its parameters, cache path and list parsing.
 */
package com.selmelio.t_culturecenter.activity.reservation.detail;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 添加订单的web请求
 * 
 */
public class ReservationAddWeb extends WebSignData {
	private String order_item_id;
	
	public ReservationAddWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/order/add";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("order_item_id", order_item_id);
		super.setParams(map);
	}

	@Override
	public List<Map<String, String>> getListItems(String responseString) {
		return null;
	}

	public void setOrder_item_id(String order_item_id) {
		this.order_item_id = order_item_id;
	}

}
