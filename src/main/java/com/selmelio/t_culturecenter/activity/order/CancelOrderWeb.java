/*
 * Signed web request that cancels one order. The caller sets the order id first, and the request
 * parameters are then built from that id alone.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class CancelOrderWeb extends WebSignData {
	
	private String orderid;
	public CancelOrderWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.1/order/cancel";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params) {
		// The incoming params are ignored and only "orderid" is sent, so call setOrderid before
		// the parameters are built or the value sent is null.
		Map<String, String> param = new HashMap<String, String>();
		param.put("orderid", orderid);
		
		super.setParams(param);
	}
	
	@Override
	public List<Map<String, String>> getListItems(String str) {
		return null;
	}

	public void setOrderid(String oid) {
		orderid = oid;
	}

}
