/*
 * Logout endpoint client. setParams only forwards to the superclass, and getListItems returns null
 * because no response content is parsed.
 */
package com.selmelio.t_culturecenter.activity.personinfo;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.List;
import java.util.Map;

/**
 * 退出登录接口
 */
public class LogoutWeb extends WebSignData{
	public LogoutWeb(Context context) {
		super(context);
		WebAddress="http://203.0.113.10/user/logout";
	}

	@Override
	protected String setCachePath(){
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
