/*
 * Shows the introduction list and adds two server results before each reload: a list of tags and a
 * tag-to-count map. The end of the entry animation, or a pull refresh, calls myAttentionWeb. Its
 * success handler fills attentionList and then calls getAttentionNumWeb, whose success handler
 * fills listNum, hands both to IntroduceListAdapter and calls refreshValue. Both fields are
 * created in onCreateView and afterwards only cleared and refilled, so the adapter and its item
 * holders share the same objects. setOnClick opens the detail screen for one item.
 */
package com.selmelio.t_culturecenter.activity.introduce;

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
import com.selmelio.t_culturecenter.activity.introduce.detail.IntroduceDetailActivity;
import com.selmelio.t_culturecenter.web.WebStatueListener;
import com.selmelio.t_culturecenter.web.WebStatus;
import com.xy.base.BaseListViewFragment;
import com.xy.ui.InfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntroduceFragment extends BaseListViewFragment {

	/**
	 * Holds element 0 of each row in the first request's result.
	 */
	ArrayList<String> attentionList;
	/**
	 * Maps each tag to its count as text; for example, the row ["x", 12] becomes "x" -> "12".
	 */
	Map<String, String> listNum;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_introduce, null);
		attentionList = new ArrayList<String>();
		listNum = new HashMap<String, String>();
		return mView;
	}
	
	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("场馆介绍");
		mBaseTitle.setBackButton(R.drawable.title_press_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	@Override
	protected void setListener() {
		super.setListener();
	}
	
	@Override
	protected void AnimationEnd() {
		// Emptied before the request, so entries from an earlier load do not linger if this one
		// fails.
		attentionList.clear();
		myAttentionWeb();
		super.AnimationEnd();
	}
	
	@Override
	protected void setAdapter() {
		mAdapter = new IntroduceListAdapter(mActivity);
	}
	
	@Override
	protected void initWebData() {
		mBaseWebData = new IntroduceWebList(mActivity);
	}
	
	@Override
	public void onRefresh() {
		// Resets paging and then starts the request chain; the list itself reloads only in
		// getAttentionNumWeb's success handler.
		isClean = true;
		mCurrentPage = 0;
		
		myAttentionWeb();

	}
	
	@Override
	protected void refreshFinish() {
		super.refreshFinish();
	}
	
	/**
	 * Wraps the item map in SerializableMap so it can travel in the Bundle under "detail"; the
	 * count goes as the string extra "num".
	 */
	public static void setOnClick(Context context, Map<String,String> itemmap,String num) {
		Intent intent = new Intent();
		intent.setClass(context, IntroduceDetailActivity.class);
		Bundle bundle = new Bundle();
		SerializableMap serializableMap=new SerializableMap();       
        serializableMap.setMap(itemmap);
        bundle.putSerializable("detail", serializableMap); 
        intent.putExtras(bundle);
        intent.putExtra("num",num); 
		context.startActivity(intent);
	}
	
	private void getAttentionNumWeb() {
		GetAttentionNumWeb getAttentionData = new GetAttentionNumWeb(mActivity);
		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_GET, getAttentionData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {
			
			@Override
			public void success(String responseString) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseString);
					if(jsonObject!=null)
					{
						try {
							String status = jsonObject.getString("code");

							// Code "0" clears listNum and refills it, "1" shows a fixed error
							// dialog, and any other code shows the server's "err" text; a missing
							// "code" or "err" key throws JSONException, which the catch below
							// handles.
							if ("0".equals(status)) {
								listNum.clear();

								if (jsonObject.has("result")) {
									JSONArray resultArray = jsonObject.getJSONArray("result");
									for (int i = 0; i < resultArray.length(); i++) {
										JSONArray resultItem = resultArray.getJSONArray(i);
										String result = (String) resultItem.get(0);
										// String.valueOf also accepts a numeric count, so 12
										// becomes "12"; if a tag repeats, the later count wins.
										String num = String.valueOf(resultItem.get(1));
										listNum.put(result, num);
									}

								}
							} else if ("1".equals(status)) {
								InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
							} else {
								String resultStr = jsonObject.getString("err");
								InfoDialog.ShowNewErrorDialog(mActivity,resultStr);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							InfoDialog.ShowNewErrorDialog(mActivity, "获取关注人数失败");
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					InfoDialog.ShowNewErrorDialog(mActivity, "获取关注人数失败");
				}

				((IntroduceListAdapter) mAdapter).setListNum(listNum);
				((IntroduceListAdapter) mAdapter).setAttentionList(attentionList);
				// Reached after every parse outcome, errors included, so the adapter gets whatever
				// the list and map hold at that point.
				refreshValue();

			}
			
			@Override
			public void failed() {
				// On a transport failure only a dialog appears; the adapter is not updated and
				// refreshValue is not called.
				InfoDialog.ShowNewErrorDialog(mActivity, "获取关注人数失败");
			}
			
			@Override
			public void reLogin() {
				getAttentionNumWeb();
			}
		});
	}
	
	private void myAttentionWeb() {
		MyAttentionWeb myAttentionData = new MyAttentionWeb(mActivity);
		WebStatus webStatus = new WebStatus(mActivity);
		webStatus.getData(HttpUtil.METHOD_GET, myAttentionData, false);
		webStatus.setWebStatueListener(new WebStatueListener() {
			
			@Override
			public void success(String responseString) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(responseString);
					if(jsonObject!=null)
					{
						try {
							String status = jsonObject.getString("code");

							// Codes are handled as in getAttentionNumWeb, except that other codes
							// show the "err" text as a long Toast.
							if ("0".equals(status)) {
								attentionList.clear();

								if (jsonObject.has("result")) {
									JSONArray resultArray = jsonObject.getJSONArray("result");//列表型
									for (int i = 0; i < resultArray.length(); i++) {
										JSONArray resultItem = resultArray.getJSONArray(i);
										String result = (String) resultItem.get(0);
										attentionList.add(result);
									}

								}
							} else if ("1".equals(status)) {
								InfoDialog.ShowNewErrorDialog(mActivity, "系统错误");
							} else {
								String resultStr = jsonObject.getString("err");
								Toast.makeText(mActivity, resultStr, Toast.LENGTH_LONG).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
							InfoDialog.ShowNewErrorDialog(mActivity, "获取关注失败");
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					InfoDialog.ShowNewErrorDialog(mActivity, "获取关注失败");
				}
				// Runs after every successful reply, even one with an error code or an unparsable
				// body, so the count request still follows.
				getAttentionNumWeb();
			}
			
			@Override
			public void failed() {
				// A failure here ends the chain: neither the count request nor refreshValue runs.
				InfoDialog.ShowNewErrorDialog(mActivity, "获取关注失败");
			}
			
			@Override
			public void reLogin() {
				myAttentionWeb();
			}
		});
	}

}
