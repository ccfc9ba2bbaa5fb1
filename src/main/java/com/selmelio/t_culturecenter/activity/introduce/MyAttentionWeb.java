/*
 * Request settings for the endpoint that returns the user's followed tags. It uses the same cache
 * path as the list request, and its getListItems returns null, so it builds no list rows.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.List;
import java.util.Map;

public class MyAttentionWeb extends WebSignData {

	public MyAttentionWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/user/get_tag_by_user";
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
	public List<Map<String, String>> getListItems(String json) {
		return null;
	}
}
