/*
 * Describes the login request: it sets the web address, a cache path and the two form parameters,
 * and returns no list items because LoginFragment reads the raw response.
 */
package com.selmelio.t_culturecenter.activity.login;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginWeb extends WebSignData {
	private String member_name;
	private String member_pwd;

	public LoginWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.10/user/login";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params) {
		// The params passed in are not used; a new map holding only member_name and member_pwd
		// goes to the base, so both setters must be called before the request.
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_name", member_name);
		map.put("member_pwd", member_pwd);
		super.setParams(map);
	}

	@Override
	public List<Map<String, String>> getListItems(String responseString) {
		return null;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public void setMember_pwd(String member_pwd) {
		this.member_pwd = member_pwd;
	}

}
