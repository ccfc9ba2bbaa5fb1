/*
 * A header row for the fountain list that extends the SlipViewPager picture pager with a name text
 * view and a description text view. SetValue does not take the pictures from the row's own data.
 * It builds four maps, each holding a fixed "pic" value, and passes that list to the pager's
 * SetValue. From the row at the given position it takes only the "title", which it puts in the
 * name text.
 */
package com.selmelio.t_culturecenter.activity.fountain;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.selmelio.t_culturecenter.R;
import com.selmelio.ui.viewpager.SlipViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FountainFirstItem extends SlipViewPager {
	private TextView mTvName;
	private TextView mTvDescription;
	
	private Context context;
	
	public FountainFirstItem(Context context,View view, ImageLoader mImageLoader) {
		super(view, mImageLoader);
		this.context = context;
	}

	@Override
	public void findViewById() {
		// super.findViewById runs first so the pager's own lookup is kept; this override only adds
		// the two text views found in mView.
		super.findViewById();
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvDescription = (TextView) mView.findViewById(R.id.tv_description);
	}

	/** 赋值 */
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		
		// This row map supplies only the title. The same position is also handed to the pager
		// below, together with the four-entry picture list.
		Map<String, String> map = mListItems.get(position);
		// 赋值要多层次，第一层，<item>-->map
		List<Map<String, String>> ListPic = new ArrayList<Map<String, String>>(); 
		/**
		 * 笔架山喷泉C6603__1431053059405__110285_3211
         * 曼陀罗喷泉C6603__1431053081974__384334_8352
         * 聚春门喷泉C6603__1431053072286__103139_7157
         * 古文化街喷泉C6603__1429840149559__231137_1129
		 */
		
		HashMap<String, String> picmap1 = new HashMap<String, String>();
		picmap1.put("pic", "C6603__1431053059405__110285_3211");
		ListPic.add(picmap1);
		
		HashMap<String, String> picmap2 = new HashMap<String, String>();
		picmap2.put("pic", "C6603__1431053081974__384334_8352");
		ListPic.add(picmap2);
		
		HashMap<String, String> picmap3 = new HashMap<String, String>();
		picmap3.put("pic", "C6603__1431053072286__103139_7157");
		ListPic.add(picmap3);
		
		HashMap<String, String> picmap4 = new HashMap<String, String>();
		picmap4.put("pic", "C6603__1429840149559__231137_1129");
		ListPic.add(picmap4);
		
		// The pager receives ListPic, not mListItems, so it gets the same four pictures whatever
		// data set the adapter holds.
		super.SetValue(ListPic, position);
		// Without a "title" key, the name view keeps its earlier text.
		if (map.containsKey("title")) {
			final String title = map.get("title");			
			mTvName.setText(title);
		}
	}

	@Override
	protected void setListener() {
		super.setListener();
	}

	@Override
	public void onClick(View v) {
	}
}
