/*
 * Signed web request for expired orders. setPage rewrites the address so that it ends with the
 * page number. Its list parsing ignores the response text and returns six entries, each holding
 * the same fixed title under "title".
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;

import com.selmelio.t_culturecenter.web.WebSignData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类所在包：com.selmelio.t_culturecenter.activity.order
 */
public class OverdueWebList extends WebSignData {

	public OverdueWebList(Context context) {
		super(context);
		WebAddress = "http://www.baidu.com";
	}

	/**
	 * This replaces the address set in the constructor, so it must be called before sending to
	 * reach the paged list; for example, page 3 ends the address in "/3".
	 */
	public void setPage(int pageNumber) {
		WebAddress = "http://203.0.113.2:8080/qd/common/checkedin/list/"
				+ pageNumber;
	}

	@Override
	protected String setCachePath() {
		return "order/cache";
	}

	@Override
	public List<Map<String, String>> getListItems(String str)
	{
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		String[] datas =
		{ "清代服饰的探索与演变", "清代服饰的探索与演变" , "清代服饰的探索与演变" , "清代服饰的探索与演变" , "清代服饰的探索与演变" , "清代服饰的探索与演变"};
		for (int i = 0; i < datas.length; i++)
		{
			Map<String, String> itemMap = new HashMap<String, String>();
			itemMap.put("title", datas[i]);
			list.add(itemMap);
		}
		return list;
	}
}
