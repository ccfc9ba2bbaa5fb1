/*
 * Shows the user's upcoming reservation orders. Each resume or pull-to-refresh posts a page-1
 * request through WebStatus, and the success callback rebuilds orderedList from the positional
 * rows in the JSON "result". refreshValue then copies into the adapter only the rows whose date
 * part getFlag does not mark as past. The static setOnClick hands a row to OrderedDetailActivity
 * under the "ordered_detail" key.
 */
package com.selmelio.t_culturecenter.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelbenia.http.HttpUtil;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SerializableMap;
import com.selmelio.t_culturecenter.activity.order.detail.OrderedDetailActivity;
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

public class TabOrderedFragment extends BaseListViewFragment {
	
	/**
	 * Holds every row from the last code-0 reply. It is cleared and refilled in place, so
	 * refreshValue can rerun its filter on it at any time.
	 */
	private List<Map<String, String>> orderedList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_order_ordered, null);
		orderedList = new ArrayList<Map<String, String>>();
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only page 1 is ever requested, so loading more rows from the bottom of the list is
		// turned off.
		mListView.setPullLoadEnable(false);
	}
	
	@Override
	protected void setAdapter() {
		mAdapter = new OrderedListAdapter(mActivity, this);
	}

	@Override
	protected void initWebData() {

	}

	@Override
	public void refreshValue() {
		// Rebuilds the visible items from scratch on each call. The date is taken from the text
		// before the first space, and rows whose time has no space at all are left out of this
		// list.
		mListItems.clear();
		if (orderedList != null) {
			for (int i = 0; i < orderedList.size(); i++) {
				String time = orderedList.get(i).get("order_time");
				if(time.contains(" ")){
					if(!getFlag(time.split(" ")[0])){
						mListItems.add(orderedList.get(i));
					}
				}
			}
		}
		if (mAdapter != null) {
			mAdapter.setListItems(mListItems);
			mAdapter.notifyDataSetChanged();
			mAdapter.onResume();
		}
		// Closes the refresh indicator even when no row passed the filter.
		refreshFinish();
	}

	/**
	 * Wraps the row map in a SerializableMap; the key "ordered_detail" must match the one
	 * OrderedDetailActivity reads back.
	 */
	public static void setOnClick(Context context, Map<String, String> itemmap) {
		Intent intent = new Intent();
		intent.setClass(context, OrderedDetailActivity.class);
		Bundle bundle = new Bundle();
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(itemmap);
		bundle.putSerializable("ordered_detail", serializableMap);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void AnimationEnd() {
		refreshValue();
		super.AnimationEnd();
	}

	@Override
	public void onRefresh() {
		// A manual refresh resets the paging state before refetching, but the request itself still
		// asks for page 1.
		isClean = true;
		mCurrentPage = 0;
		getOrderedWeb();
	}

	@Override
	public void onResume() {
		super.onResume();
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
						// Code "0" is success with rows in "result", "1" is a generic system
						// error, and any other code carries a message in "err". Every branch ends
						// in refreshValue.
						String status = jsonObject.getString("code");
						if("0".equals(status)){
							orderedList.clear();
							JSONArray listArray = jsonObject.getJSONArray("result");
							if(listArray.length()>0){
								for (int i = 0; i < listArray.length(); i++) {
									// Each row is a positional array: the id is at index 0 and the
									// number at index 4, while name, time and address are counted
									// from the end. For a 10-element row they sit at indexes 6, 7
									// and 9.
									JSONArray orderedItem = listArray.getJSONArray(i);
									Map<String, String> orderedMap = new HashMap<String, String>();
									String orderid = String.valueOf(orderedItem.get(0));
									String ordernumber = String.valueOf(orderedItem.get(4));
									String ordername = (String) orderedItem.get(orderedItem.length()-4);
									String ordertime = (String) orderedItem.get(orderedItem.length()-3);
									String orderAddr = (String) orderedItem.get(orderedItem.length()-1);
									orderedMap.put("order_id", orderid);
									orderedMap.put("order_name", ordername);
									orderedMap.put("order_time", ordertime);
									orderedMap.put("order_addr", orderAddr);
									orderedMap.put("order_num", ordernumber);
									orderedList.add(orderedMap);
								}
							}
							refreshValue();
						}else if ("1".equals(status)) {
							InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
							refreshValue();
						} else {
							String resultStr = jsonObject.getString("err");
							Toast.makeText(getActivity(), resultStr, Toast.LENGTH_LONG).show();
							refreshValue();
						}
					}

				} catch (JSONException e) {
					// A malformed reply still reruns refreshValue over the previous orderedList,
					// so the screen keeps its last data.
					e.printStackTrace();
					InfoDialog.ShowNewErrorDialog(mActivity, "获取预约订单失败");
					refreshValue();
				}
			}

			@Override
			public void failed() {
				InfoDialog.ShowNewErrorDialog(mActivity,
						"获取预约订单失败");
				refreshFinish();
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
		// Returns true when the parsed date is earlier than this moment minus one day. A parsed
		// date is midnight of that day, so yesterday's date falls before the cutoff (yesterday at
		// the current time of day) and counts as past, while today's does not. A string that fails
		// to parse gives false.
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

	public List<Map<String, String>> getOrderedList() {
		return orderedList;
	}

}
