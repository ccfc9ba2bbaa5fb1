/*
 * Fills one comment row in a list: it takes the name and comment text from the row's map, styles
 * each with a colour and pixel size loaded once from resources, and shows both as HTML in a single
 * TextView. The portrait image and sex icon for the same row are handed to a PortraitItem built on
 * the same view. The constructor runs setColor and findViewById before any SetValue call, because
 * SetValue needs the cached style values and the looked-up TextView.
 */
package com.selmelio.t_culturecenter.common.ui;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnonia.picture.cache.ImageLoader;
import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class CommentItem extends BaseOneView {
	private TextView  mTvContent;
	private ImageView mImgSex;
	private PortraitItem mPortraitItem;
	private int colorName,sizeName;
	private int colorContent,sizeContent;
	public CommentItem(View view,ImageLoader imageLoader) {
		super(view);
		mPortraitItem = new PortraitItem(view,false,imageLoader);
		setColor();
		findViewById();
		setListener();
	}
	private void setColor(){
		// These values are read once here, so every later SetValue call reuses them instead of
		// querying resources for each row.
		colorName = mView.getContext().getResources().getColor(R.color.reward_describe_item2_name);
		sizeName = mView.getContext().getResources().getDimensionPixelSize(R.dimen.reward_describe_item2_name);
		colorContent = mView.getContext().getResources().getColor(R.color.reward_describe_item2_content);
		sizeContent = mView.getContext().getResources().getDimensionPixelSize(R.dimen.reward_describe_item2_content);
	}
	@Override
	public void findViewById() {
		super.findViewById();
		mImgSex = (ImageView) mView.findViewById(R.id.imgSex);
		mTvContent = (TextView) mView.findViewById(R.id.tvContent);	
		// PortraitItem does its own lookup on the shared view; without it, its SetValue would have
		// no sex icon view to set.
		mPortraitItem.findViewById();
	}
	private void setListener() {
		
	}
	@Override
	public void SetValue(List<Map<String, String>> mListItems,int position) {
		Map<String, String> map = mListItems.get(position);
		// A missing key falls back to an empty string, so a row without "comment" still shows the
		// bold name.
		String name="";
		String content="";
		if (map.containsKey("uname")) {
			name = map.get("uname").toString();
		}
		if (map.containsKey("comment")) {
			content = map.get("comment").toString();
		}
		setRuleText(name, content);
		mPortraitItem.SetValue(mListItems, position);
	}
	private void setRuleText(String name ,String content){
		try {
			// The colour is written into the markup as the decimal form of the int from getColor,
			// and the size as a pixel count.
			name = "<font color = \""+colorName+"\"  size=\""+sizeName+"\"><b>"+name+"    </b></font>";
			content = "<font color = \""+colorContent+"\" size=\""+sizeContent+"\">"+content+"</font>";
			mTvContent.setText(Html.fromHtml(name+content));
		} catch (Exception e) {
			mTvContent.setText(name+content);
		}
	}
	
}
