/*
 * Request object for the per-tag counts that IntroduceFragment parses itself; it passes any given
 * params through unchanged and returns null from getListItems.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.List;
import java.util.Map;

public class GetAttentionNumWeb extends WebSignData {
	
	public GetAttentionNumWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.2/user/get_num_by_tag";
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
	public List<Map<String, String>> getListItems(String data) {
		return null;
	}

	
}
