/*
 * Signed web request for one page of booked orders; the page number is stored as a string and is
 * the only parameter sent.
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
public class OrderedWebList extends WebSignData {
	
	private String page;
	
	public OrderedWebList(Context context) {
		super(context);
		WebAddress = "http://203.0.113.1/order/list";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params)
	{
		Map<String, String> param = new HashMap<String, String>();
		// The incoming params are ignored; if setPage was never called, the "page" value sent is
		// null.
		param.put("page", page);
		super.setParams(param);
	}

	@Override
	public List<Map<String, String>> getListItems(String str) {
		return null;
		}
		
		public void setPage(String pageno) {
		page = pageno;
	}
	
}
