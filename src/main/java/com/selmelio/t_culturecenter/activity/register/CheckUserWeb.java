/*
 * Builds the request that asks the server whether a user name is already taken. The name travels
 * URL-encoded in the query string of the address set at construction, and the parameter map passes
 * through to the base class unchanged.
 */
package com.selmelio.t_culturecenter.activity.register;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 检查用户是否存在
 */
public class CheckUserWeb extends WebSignData {

  public CheckUserWeb(Context context, String uname) {
    super(context);
    // Encoding stops characters such as spaces or & from splitting the query; for example "a b&c"
    // becomes "a+b%26c".
    WebAddress = "http://203.0.113.10/user/chk_name?uname=" + encode(uname);
  }

  // 对查询参数进行 URL 编码
  private static String encode(String value) {
    if (value == null) {
      return null;
    }
    try {
      // Every Java platform must support UTF-8, so the raw-value fallback below is not reached in
      // practice.
      return URLEncoder.encode(value, "UTF-8");
    }
    catch (UnsupportedEncodingException e) {
      return value;
    }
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
