/*
 * A LeftAdapter whose selected and normal row backgrounds are fixed to the pop-list colours.
 * Selection, click handling and row layout all come from LeftAdapter.
 */
package com.xy.choosebar;

import android.content.Context;

import com.selmelio.t_culturecenter.R;

import java.util.List;

/**
 * Rows of the right (children) list of the filter view: the left list's rows in the colours of the
 * app's other pop lists. The adapter keeps the list object it is given, so the owner may clear and
 * refill that list and call notifyDataSetChanged.
 */
public class RightAdapter extends LeftAdapter {

	public RightAdapter(Context context, List<String> listData) {
		super(context, listData, R.color.main_tab_pop_selected, R.color.main_tab_pop_list_bg);
	}
}
