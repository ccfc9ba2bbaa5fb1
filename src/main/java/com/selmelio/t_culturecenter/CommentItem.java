/*
 * List row that shows a commenter's portrait and one text line combining the name in bold with the
 * comment, each in its own colour and size read from resources. The constructor creates the
 * PortraitItem, loads colours and sizes, then binds views. SetValue pulls "uname" and "comment"
 * from the row map, renders them as HTML, and forwards the same row to the portrait item.
 */
package com.selmelio.t_culturecenter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnonia.picture.cache.ImageLoader;
import com.selmelio.t_culturecenter.common.ui.PortraitItem;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class CommentItem extends BaseOneView {
	private ImageView mImgSex;
	private TextView mTvContent;
	private PortraitItem mPortraitItem;
	private int colorName;
	private int colorContent;
	private int sizeName;
	private int sizeContent;
	/**
	 * Order matters: mPortraitItem must exist before findViewById calls its findViewById, and
	 * setColor reads mView, so it runs after the super constructor.
	 */
	public CommentItem(View rootView, ImageLoader mImageLoader) {
		super(rootView);
		mPortraitItem = new PortraitItem(rootView,false,mImageLoader);
		setColor();
		findViewById();
		setListener();
	}

	private void setColor() {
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
		mPortraitItem.findViewById();
	}
	private void setListener() {}
	@Override
	public void SetValue(List<Map<String, String>> mListItems, int position) {
		String name = "";
		String content = "";
		// position must be a valid index into mListItems. A missing "uname" or "comment" key renders
		// as an empty string.
		Map<String, String> itemMap = mListItems.get(position);
		if (itemMap.containsKey("uname")) {
			name = itemMap.get("uname").toString();
		}
		if (itemMap.containsKey("comment")) {
			content = itemMap.get("comment").toString();
		}
		setRuleText(name,content);
		// The portrait item reads the same list and position itself.
		mPortraitItem.SetValue(mListItems, position);
	}
	private void setRuleText(String name, String content) {
		try {
			// The colour is inserted as the raw int from getColor; an opaque black, for example,
			// becomes the negative decimal -16777216. htmlEncode escapes <, >, & and quotes, so
			// user text is shown literally rather than parsed as tags.
			name = "<font color = \""+colorName+"\"  size=\""+sizeName+"\"><b>"+TextUtils.htmlEncode(name)+"    "+"</b></font>";
			content = "<font color = \""+colorContent+"\" size=\""+sizeContent+"\">"+TextUtils.htmlEncode(content)+"</font>";
			mTvContent.setText(Html.fromHtml(name+content));
		} catch (Exception e) {
			// The fallback sets plain text from name and content as they stand when the failure
			// occurs, and by then they may already hold the font markup.
			mTvContent.setText(name+content);
		}
	}
}
