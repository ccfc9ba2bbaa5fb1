/*
 * Shows the activity-booking list, loaded through ReservationWebList and drawn by
 * ReservationListAdapter, with a one-column filter in the title bar. The filter's left list picks
 * which field is matched (venue or type), and its right list picks the text. Both choices are kept
 * in fields that refreshValue reads on every refresh. refreshValue runs on view creation, resume,
 * animation end, pull-to-refresh and each changed filter choice. Tapping a row reaches setOnClick,
 * which opens the detail screen with that row's map.
 */
package com.selmelio.t_culturecenter.activity.reservation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.SerializableMap;
import com.selmelio.t_culturecenter.activity.reservation.detail.ReservationDetailActivity;
import com.xy.base.BaseListViewFragment;
import com.xy.choosebar.ExpandTabView;
import com.xy.choosebar.MiddleFilterView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReservationFragment extends BaseListViewFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_reservation, null);
		refreshValue();
		return mView;
	}
	
	/**
	 * Drop-down panels for the title bar; its index must line up with the title-text list given to
	 * setValue.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private MiddleFilterView  viewMiddle;
	/**
	 * false matches rows on welfare_addr (venue), true on welfare_type; set by the left list of
	 * the filter.
	 */
	private boolean filterFlag = false;
	public ExpandTabView getExpandTabView() {
		return mBaseTitle.mViewChoose;
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setTitle("活动预约");
		mBaseTitle.setBackButton(R.drawable.title_press_list, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mBaseTitle.mViewChoose.onPressBack();
				((ReservationActivity)getActivity()).sm.toggle();
			}
		});
		// Group index i in children holds the items of groupItemString[i]; index 0 is venue and
		// index 1 is type, which the left-position listener below relies on.
		mBaseTitle.setChooseButton(true);
		ArrayList<String> groups = new ArrayList<String>();
		LinkedList<String> childrenItem = new LinkedList<String>();
		SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
		String[] groupString = {"按活动场馆","按活动类型"};
		String[][] groupItemString = {{"全部","天津博物馆","天津美术馆","天津图书馆文化中心馆","天津自然博物馆","天津大剧院"},
				{"全部","公益讲座","公益培训","公益活动"}};
		for (int i = 0; i < groupString.length; i++) {
			groups.add(groupString[i]);
			LinkedList<String> tItem = new LinkedList<String>();
			for (int j = 0; j < groupItemString[i].length; j++) {
				tItem.add(groupItemString[i][j]);
			}
			children.put(i, tItem);
		}
		// childrenItem is passed in empty.
		viewMiddle = new MiddleFilterView(getActivity(), groups, childrenItem, children);
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("筛选");
		mBaseTitle.mViewChoose.setValue(mTextArray, mViewArray);
		mBaseTitle.mViewChoose.setTitle("筛选", 1);

		viewMiddle.setOnSelectListener(new MiddleFilterView.OnLeftItemSelectListener() {//判断筛选类型
			@Override
			public void getLeftposition(int position) {
				// Left position 0 (venue) clears the flag and 1 (type) sets it; any other position
				// leaves it as it was.
				if(position == 0 ){
					filterFlag = false;
				}else if(position == 1){
					filterFlag = true;
				}
				
			}
		},new MiddleFilterView.OnItemSelectListener() {//判断筛选规则
			@Override
			public void getValue(String showText) {
				// Stored before the panel closes so that refreshValue sees the new choice.
				mShowText = showText;
				mBaseTitle.mViewChoose.onPressBack();
				// viewMiddle is the only panel added, so this gives 0; -1 would skip the refresh.
				int position = getPositon(viewMiddle);
				// Only a text that differs from the current tab title marks the button with the
				// drawable and filters again.
				if (position >= 0 && !mBaseTitle.mViewChoose.getTitle(position).equals(showText)) {
					Drawable nav_up = getResources().getDrawable(
							R.drawable.sxd);
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
							nav_up.getMinimumHeight());
					mBaseTitle.mViewChoose.selectedButton.setCompoundDrawables(null, null, nav_up, null);
					refreshValue();
				}
			}
		});
	}

	/**
	 * Current filter text; "全部" (all) means no filtering.
	 */
	private String mShowText = "全部";
	@Override
	public void refreshValue() {
		// Filtering runs in memory over the rows already in mListItems and does not fetch again.
		if(!"全部".equals(mShowText)){
			List<Map<String, String>> filteredItems = new ArrayList<Map<String,String>>();
			for (int i = 0; i < mListItems.size(); i++) {
				Map<String, String> itemMap = mListItems.get(i);
				String item;
				if(filterFlag){
					item = itemMap.get("welfare_type");
				}else{
					item = itemMap.get("welfare_addr");
					// In venue mode this long label is replaced by its shorter form so the
					// substring test can match addresses; the field keeps the short form
					// afterwards.
					if("天津图书馆文化中心馆".equals(mShowText)){
						mShowText = "天津图书馆";
					}
				}
				// Plain substring match: for example, with the type filter on and text "公益讲座", a
				// row whose welfare_type contains that text is kept.
				if(item.contains(mShowText)){
					filteredItems.add(itemMap);
				}
			}
			// Only the adapter's list is replaced, so mListItems still holds every row for the
			// next filter choice.
			mAdapter.setListItems(filteredItems);
			mAdapter.notifyDataSetChanged();
			super.refreshFinish();
			
		}else{
			// With "全部" the base class does its normal refresh.
			super.refreshValue();
		}
	}
	
	@Override
	public void onRefresh() {
		// Starting over from page 0 with the clean flag set; with a filter active, refreshValue
		// still only filters the rows already loaded.
		isClean = true;
		mCurrentPage = 0;
		refreshValue();
	}

	@Override
	protected void setAdapter() {
		mAdapter = new ReservationListAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData = new ReservationWebList(mActivity);
	}

	@Override
	protected void AnimationEnd() {
		// Refresh runs before the base class finishes its own animation handling.
		refreshValue();
		super.AnimationEnd();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs after the base resume so each return to this screen applies the current filter
		// again.
		refreshValue();
	}
	/**
	 * 打开活动详情页
	 */
	public static void setOnClick(Context context, Map<String ,String> itemmap) {
		Intent intent = new Intent();
		intent.setClass(context, ReservationDetailActivity.class);
		Bundle bundle = new Bundle();
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(itemmap);
		// The row map goes in a SerializableMap under "reservation_detail", the key the detail
		// screen reads from the extras.
		bundle.putSerializable("reservation_detail", serializableMap);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	/**
	 * Finds the panel by identity (==), not equals, and returns -1 when it is absent.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}
	
}
