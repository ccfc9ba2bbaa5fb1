/*
 * Describes the registration request: callers fill in the name, the password and its confirmation
 * through the setters, and setParams turns those three fields into the request parameters passed
 * to the base class. The setters must be called before setParams, because it reads the fields at
 * the moment it runs.
 */
package com.selmelio.t_culturecenter.activity.register;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册
 */
public class RegisterWeb extends WebSignData {
  // 用户名
  private String member_name;
  // 密码
  private String member_pwd;
  // 重复密码
  private String member_pwd_re;

  public RegisterWeb(Context context) {
    super(context);
    WebAddress = "http://203.0.113.10/user/reg";
  }

  @Override
  protected String setCachePath() {
    return "order/cache";
  }

  @Override
  public void setParams(Map<String, String> params) {
    // The incoming map is ignored and replaced by a new map of the three fields, so nothing the
    // caller passes in is sent, and a field never set goes in as null.
    Map<String, String> map = new HashMap<String, String>();
    map.put("member_name", member_name);
    map.put("member_pwd", member_pwd);
    map.put("member_pwd_re", member_pwd_re);
    super.setParams(map);
  }

  @Override
  public List<Map<String, String>> getListItems(String json) {
    return null;
  }

  public void setMember_name(String member_name) {
    this.member_name = member_name;
  }

  public void setMember_pwd(String member_pwd) {
    this.member_pwd = member_pwd;
  }

  public void setMember_pwd_re(String member_pwd_re) {
    this.member_pwd_re = member_pwd_re;
  }

}
