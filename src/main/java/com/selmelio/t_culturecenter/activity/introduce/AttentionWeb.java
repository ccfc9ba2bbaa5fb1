/*
 * Request object that sends a single tag parameter to its fixed address; getListItems returns
 * null, so no list is parsed from the reply.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionWeb extends WebSignData {
	
	private String tag;
	
	public AttentionWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.2/user/add_tag";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("tag", tag);
		super.setParams(map);
	}
	
	@Override
	public List<Map<String, String>> getListItems(String data) {
		return null;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	
}
