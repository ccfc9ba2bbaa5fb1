/*
 * List adapter that passes the fragment's tag list and count map to each new item holder; getCount
 * reports the size of the inherited mListItems.
 */
package com.selmelio.t_culturecenter.activity.introduce;

import android.content.Context;
import android.view.View;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseWebAdapter;

import java.util.List;
import java.util.Map;

public class IntroduceListAdapter extends BaseWebAdapter {

	private List<String> attentionList;
	private Map<String, String> listNum;

	public IntroduceListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		return mListItems.size();
	}

	@Override
	protected View SetOneListView(int position, View convertView) {
		getItemViewType(position);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_introduce, null);
			// Each new holder keeps the current references, so later refills of the same list and
			// map reach it; if the setters have not run yet, it receives null.
			mOneView = new IntroduceOneItem(mContext, convertView);
			((IntroduceOneItem) mOneView).setListNum(listNum);
			((IntroduceOneItem) mOneView).setAttentionList(attentionList);
		} else {
			mOneView = (IntroduceOneItem) convertView.getTag();
		}
		return convertView;
	}

	public void setAttentionList(List<String> attentionList) {
		this.attentionList = attentionList;
	}

	public void setListNum(Map<String, String> listNum) {
		this.listNum = listNum;
	}
	
	

}
