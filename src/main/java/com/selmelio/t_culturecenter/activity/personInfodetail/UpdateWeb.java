/*
 * Describes the profile-update request. PersonInfoDetailFragment sets the four edited values,
 * sends the object by POST through WebStatus and handles the reply itself.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateWeb extends WebSignData {

	private String real_name, telephone, cert_number, edu;

	public UpdateWeb(Context context) {
		super(context);
		WebAddress = "http://203.0.113.1/user/editinfo";
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public void setParams(Map<String, String> params) {
		// Builds a new map instead of using the argument; cert_type is always "1", and the other
		// four come from the setters and are null if a setter was not called.
		Map<String, String> map = new HashMap<String, String>();
		map.put("cert_number", cert_number);
		map.put("cert_type", "1");
		map.put("edu", edu);
		map.put("telephone", telephone);
		map.put("real_name", real_name);

		super.setParams(map);
	}

	@Override
	public List<Map<String, String>> getListItems(String response) {
		return null;
	}

	public void setCert_number(String cert_number) {
		this.cert_number = cert_number;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

}
