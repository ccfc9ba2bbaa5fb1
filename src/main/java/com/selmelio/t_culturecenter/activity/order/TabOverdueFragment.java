/*
 * Shows the reservation orders whose date has passed. On every resume it posts the same page-1
 * request as the upcoming list and parses the positional result rows into orderedList.
 * refreshValue then keeps only the rows for which getFlag returns true. getFlag repeats the
 * upcoming list's rule, so the two tabs split the same data between them.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseListViewFragment;
import com.xy.ui.InfoDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已结束的订单
 * */
public class TabOverdueFragment extends BaseListViewFragment {
	

	/**
	 * Parsed rows from the last code-0 reply. Unlike the upcoming list, these maps carry no
	 * "order_num" entry.
	 */
	private List<Map<String, String>> orderedList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_order_overdue, null);
		orderedList = new ArrayList<Map<String, String>>();
		return mView;
	}
	
	@Override
	protected void setAdapter() {
		mAdapter = new OverdueListAdapter(mActivity);
	}
	
	@Override
	protected void initWebData() {

	}

	@Override
	public void refreshValue() {
		mListItems.clear();
		if (orderedList != null) {
			for (int i = 0; i < orderedList.size(); i++) {
				String time = orderedList.get(i).get("order_time");
				// split(" ")[0] yields the whole string when it has no space, so such rows are
				// still tested against the cutoff rather than dropped.
				if(getFlag(time.split(" ")[0])){
					mListItems.add(orderedList.get(i));
				}
			}
		}
		if (mAdapter != null) {
			mAdapter.setListItems(mListItems);
			mAdapter.notifyDataSetChanged();
			mAdapter.onResume();
		}
		refreshFinish();
	}

	@Override
	protected void AnimationEnd() {
		refreshValue();
		super.AnimationEnd();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refetches each time the fragment resumes.
		getOrderedWeb();
	}
	
	/**
	 * 获取网络数据
	 * */
	private void getOrderedWeb() {
		OrderedWebList orderedData = new OrderedWebList(mActivity);
		orderedData.setPage("1");
		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_POST, orderedData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {

			@Override
			public void success(String responseString) {
				try {
					JSONObject jsonObject = new JSONObject(responseString);
					if (jsonObject != null) {
						String status = jsonObject.getString("code");
						if("0".equals(status)){
							orderedList.clear();
							JSONArray listArray = jsonObject.getJSONArray("result");
							if(listArray.length()>0){
								for (int i = 0; i < listArray.length(); i++) {
									JSONArray orderedItem = listArray.getJSONArray(i);
									Map<String, String> orderedMap = new HashMap<String, String>();
									String orderid = String.valueOf(orderedItem.get(0));
									// Uses the same positional layout as the upcoming list: the id
									// comes first, then name, time and address are counted back
									// from the row's end.
									String ordername = (String) orderedItem.get(orderedItem.length()-4);
									String ordertime = (String) orderedItem.get(orderedItem.length()-3);
									String orderAddr = (String) orderedItem.get(orderedItem.length()-1);
									orderedMap.put("order_id", orderid);
									orderedMap.put("order_name", ordername);
									orderedMap.put("order_time", ordertime);
									orderedMap.put("order_addr", orderAddr);
									orderedList.add(orderedMap);
								}
							}
							refreshValue();
						}else if ("1".equals(status)) {
							// Only code 0 reruns refreshValue. The error branches and a parse
							// failure leave the shown items as they were.
							InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
						} else {
							String resultStr = jsonObject.getString("err");
							Toast.makeText(getActivity(), resultStr, Toast.LENGTH_LONG).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed() {

				InfoDialog.ShowNewErrorDialog(mActivity,
						"获取预约订单失败");
			}

			@Override
			public void reLogin() {
				getOrderedWeb();
			}
		});
	}
	
	/**
	 * 验证时间先后
	 */
	public static boolean getFlag(String time) {
		// A date parsed as midnight counts as past only when it is earlier than now minus one day,
		// so yesterday's date returns true and today's returns false. An unparseable string
		// returns false, which keeps the row off this tab.
		boolean flag = false;
		try {
			Date nowdate = new Date();
			Calendar calendar = new GregorianCalendar();  
			calendar.setTime(nowdate);  
			//当前时间前一天
			calendar.add(calendar.DATE, -1);  
			nowdate = calendar.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
			Date date = sdf.parse(time);
			flag = date.before(nowdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
}
