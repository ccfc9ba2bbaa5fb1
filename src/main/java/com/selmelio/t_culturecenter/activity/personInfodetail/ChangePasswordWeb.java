/*
 * Describes the password-change request. The fragment fills the three password values through the
 * setters, WebStatus sends the object, and the fragment parses the reply itself.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangePasswordWeb extends WebSignData {

	private String member_pwd_old, member_pwd_new, member_pwd_new_re;

	public ChangePasswordWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.1/user/chgpwd";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params) {
		// Ignores the map passed in and gives the base class a fresh one with exactly these three
		// keys; a setter left uncalled sends a null value.
		Map<String, String> map = new HashMap<String, String>();
		map.put("member_pwd_old", member_pwd_old);
		map.put("member_pwd_new", member_pwd_new);
		map.put("member_pwd_new_re", member_pwd_new_re);
		super.setParams(map);
	}

	@Override
	public List<Map<String, String>> getListItems(String response) {
		// Replies are parsed in the calling fragment's listener.
		return null;
	}

	public void setMember_pwd_old(String member_pwd_old) {
		this.member_pwd_old = member_pwd_old;
	}

	public void setMember_pwd_new(String member_pwd_new) {
		this.member_pwd_new = member_pwd_new;
	}

	public void setMember_pwd_new_re(String member_pwd_new_re) {
		this.member_pwd_new_re = member_pwd_new_re;
	}

}
