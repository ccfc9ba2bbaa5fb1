/*
 * Builds the GET request for one activity's registration count: the constructor fixes the address
 * with the order item id as a query parameter, and replies are cached under "order/cache".
 */
package com.selmelio.t_culturecenter.activity.welfare.detail;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.List;
import java.util.Map;

public class GetRegNumWeb extends WebSignData {

	public GetRegNumWeb(Context context, String order_item_id) {
		super(context);
		WebAddress = "http://203.0.113.1/order/num?order_item_id="+order_item_id;
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}
	@Override
	public void setParams(Map<String, String> params) {
		super.setParams(params);
		
	}
	@Override
	public List<Map<String, String>> getListItems(String responseString) {
		return null;
	}

}
