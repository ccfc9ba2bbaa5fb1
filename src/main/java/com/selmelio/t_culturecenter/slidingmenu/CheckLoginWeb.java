/*
 * Defines the request whose raw response LeftSlidingMenuFragment parses for a login status code.
 * The endpoint is set in the constructor, the cache path is "order/cache", and params go to the
 * parent unchanged. getListItems returns null, so callers read the response string directly.
 */
package com.selmelio.t_culturecenter.slidingmenu;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.List;
import java.util.Map;

public class CheckLoginWeb extends WebSignData {
	
	public CheckLoginWeb(Context context) {
		super(context);
		WebAddress         = "http://203.0.113.10/user/chklogin";
	}
	@Override
	protected String setCachePath() {
		return "order/cache";
	}
	@Override
	public void setParams(Map<String,String> params){
		super.setParams(params);
	}
	@Override
	public List<Map<String, String>> getListItems(String responseString) {
		return null;
	}
}
