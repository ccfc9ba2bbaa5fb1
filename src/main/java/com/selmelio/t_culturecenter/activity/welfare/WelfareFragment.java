/*
 * Charity-event list with a one-button filter in the title bar. setTitle builds a two-group
 * picker: group 0 filters by venue and group 1 by type. Picking a group sets filterFlag, and
 * picking an entry stores mShowText and refreshes. refreshValue loads everything through the base
 * class when the text is "全部". Otherwise it filters the loaded mListItems locally by substring and
 * hands the result to the adapter. setOnClick opens the detail screen with a row's map.
 */
package com.selmelio.t_culturecenter.activity.welfare;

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
import com.selmelio.t_culturecenter.activity.welfare.detail.WelfareDetailActivity;
import com.xy.base.BaseListViewFragment;
import com.xy.choosebar.ExpandTabView;
import com.xy.choosebar.MiddleFilterView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 公益
 * 
 *
 */
public class WelfareFragment extends BaseListViewFragment{

	//筛选数组
	private ArrayList<View> mViewArray = new ArrayList<View>();
	//筛选界面
	private MiddleFilterView viewMiddle;
	//筛选标识
	private boolean filterFlag = false;
	private String mShowText="全部";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView=inflater.inflate(R.layout.fragment_welfare, null);
		refreshValue();
		return mView;
	}
	
	public ExpandTabView getExpandTabView(){
		return mBaseTitle.mViewChoose;
	}

	@Override  
	protected void setTitle() {
		mBaseTitle.setTitle("公益活动");
		mBaseTitle.setBackButton(R.drawable.title_press_list, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter panel is closed before the sliding menu toggles.
				mBaseTitle.mViewChoose.onPressBack();
				((WelfareActivity) getActivity()).sm.toggle();
			}
		});
		mBaseTitle.setChooseButton(true);
		
		ArrayList<String> groups = new ArrayList<String>();
		LinkedList<String> childrenItem = new LinkedList<String>();  
		SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
		String[] groupString={"按活动场馆","按活动类型"};
		String[][] groupItemString={{"全部","天津博物馆","天津美术馆","天津图书馆文化中心馆","天津自然博物馆","天津大剧院"},{"全部","公益活动","公益讲座","公益培训"}};
		
		// Builds the picker data. Each group index i maps to its entries in children, such as 1
		// mapping to the four type entries.
		for (int i = 0; i < 2; i++) {
			groups.add(groupString[i]);
			LinkedList<String> tItem=new LinkedList<String>();
			for(int j=0;j<groupItemString[i].length;j++){
				tItem.add(groupItemString[i][j]);
			}
			children.put(i, tItem);
		}
		viewMiddle = new MiddleFilterView(getActivity(), groups, childrenItem, children);
		
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("筛选");
		mBaseTitle.mViewChoose.setValue(mTextArray, mViewArray);
		// The single filter button sits at index 0 of mViewArray. getPositon looks it up there to
		// read the button's current title.
		mBaseTitle.mViewChoose.setTitle("筛选", 1);
		
		viewMiddle.setOnSelectListener(new MiddleFilterView.OnLeftItemSelectListener() {
			@Override
			public void getLeftposition(int position) {
				// The left column picks which map field to match: position 0 means venue
				// (filterFlag false) and position 1 means type (true).
				if(position==0){
					filterFlag = false;
				}else if(position==1){
					filterFlag = true;
				}
			}
		}, new MiddleFilterView.OnItemSelectListener() {
			@Override
			public void getValue(String showText) {
				mShowText=showText;
				mBaseTitle.mViewChoose.onPressBack();
				int tPosition = getPositon(viewMiddle);
				// A refresh happens only when the chosen text differs from the button's current
				// title. In that case the button also gets the sxd drawable on its right side.
				if (tPosition>=0&&!mBaseTitle.mViewChoose.getTitle(tPosition).equals(showText)) {
					Drawable nav_up= getResources().getDrawable(R.drawable.sxd); 
					nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
					mBaseTitle.mViewChoose.selectedButton.setCompoundDrawables(null, null, nav_up, null);
					refreshValue();
				}
			}
		});
	}
	
	@Override
	public void refreshValue() {
		// "全部" skips local filtering and reloads through the base class.
		if("全部".equals(mShowText)){
			super.refreshValue();
		}else{
		List<Map<String, String>> filteredItems=new ArrayList<Map<String,String>>();
		for(int i=0;i<mListItems.size();i++){
		    Map<String, String> itemMap=mListItems.get(i);
		    String item;
		    if(filterFlag){
		    	item=itemMap.get("welfare_type");
		    }else{
		    	item=itemMap.get("welfare_addr");
		    	// When this venue is chosen, the match text is shortened to "天津图书馆", which the
		    	// address field contains. The shortened value stays in mShowText for later
		    	// refreshes too.
		    	if("天津图书馆文化中心馆".equals(mShowText)){
		    		mShowText="天津图书馆";
		    	}
		    }
		    // Plain substring matching: a type filter of "公益活动" keeps any row whose welfare_type
		    // contains that text.
		    if(item.contains(mShowText)){
		    	filteredItems.add(itemMap);
		    }
		 }
		mAdapter.setListItems(filteredItems);
		mAdapter.notifyDataSetChanged();
		// The filtered list goes straight to the adapter without a fetch, so only rows already
		// loaded in mListItems can appear.
		super.refreshFinish();
		}
	}
	
	@Override
	public void onRefresh() {
		// A pull-to-refresh clears the list and starts over at page 0 before the filter is applied
		// again.
		isClean=true;
		mCurrentPage=0;
		refreshValue();
	}
	
	@Override
	protected void setAdapter() {
		mAdapter=new WelfareListAdapter(mActivity);
	}

	@Override
	protected void initWebData() {
		mBaseWebData=new WelfareWebList(mActivity);
	}
	
	/**
	 * The row map is wrapped in a SerializableMap so it can travel in the Intent under the key
	 * welfare_detail.
	 */
	public static void setOnClick(Context context,Map<String, String> itemmap){
		Intent intent = new Intent();
		intent.setClass(context, WelfareDetailActivity.class);
		Bundle bundle = new Bundle();
		SerializableMap serializableMap = new SerializableMap();
		serializableMap.setMap(itemmap); // 将map数据添加到封装的SerializableMap中
		bundle.putSerializable("welfare_detail", serializableMap);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		// Returns -1 when the view was never added. The title check in getValue then skips the
		// refresh.
		return -1;
	}
	
}
