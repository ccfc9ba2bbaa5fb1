/*
 * Shows a user's portrait and sex icon for one row of a list of string maps. SetValue loads the
 * "pic" URL into the base view's image through the shared ImageLoader. It then parses "sex" as an
 * int and picks the big or small drawable for codes 0, 1 or 2, according to the isBig flag fixed
 * at construction. findViewById must run before SetValue so that the sex icon view is set;
 * CommentItem does this for its own instance.
 */
package com.selmelio.t_culturecenter.common.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalnonia.picture.cache.ImageLoader;
import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.ReadUserData;
import com.selmelio.t_culturecenter.SaveUserData;
import com.xy.base.BaseOneView;

import java.util.List;
import java.util.Map;

public class PortraitItem extends BaseOneView {
	private ImageLoader mImageLoader;
	private ImageView mImgSex;
	/**
	 * Set once in the constructor; CommentItem passes false, so comment rows use the small icons.
	 */
	private boolean isBig=false;
	public PortraitItem(View view,boolean isBig,ImageLoader imageLoader) {
		super(view);
		this.isBig = isBig;
		mImageLoader = imageLoader;
	}
	@Override
	public void findViewById() {
		super.findViewById();
		mImgSex = (ImageView) mView.findViewById(R.id.imgSex);
	}
	@Override
	public void SetValue(List<Map<String, String>> mListItems,int position) {
		Map<String, String> map = mListItems.get(position);
		if (map.containsKey("pic")) {
			String pic = map.get("pic").toString();
			// mImageView is not declared in this class; it comes from BaseOneView.
			mImageLoader.DisplayImage(pic, mImageView);
		}
		if (map.containsKey("sex")) {
			// A non-numeric "sex" value throws NumberFormatException. Only the signed-in user's own
			// row (its "uname" is the saved UserName) stores its sex through SaveUserData.
			int sex = Integer.valueOf(map.get("sex").toString());
			if (ReadUserData.getUserName(mView.getContext()).equals(map.get("uname")))
				SaveUserData.SaveSex(mView.getContext(), sex);
			// A code other than 0, 1 or 2 matches no case, so the icon keeps whatever image it had
			// before.
			switch (sex) {
			case CommonConstant.Sex_Female :
				if (isBig) {
					mImgSex.setImageResource(R.drawable.user_sex_female_big);
				}else{
					mImgSex.setImageResource(R.drawable.user_sex_female_small);
				}

				break;
			case CommonConstant.Sex_Man :
				if (isBig) {
					mImgSex.setImageResource(R.drawable.user_sex_man_big);
				}else{
					mImgSex.setImageResource(R.drawable.user_sex_man_small);
				}
				break;
			case CommonConstant.Sex_Default :
				if (isBig) {
					mImgSex.setImageResource(R.drawable.user_sex_default_big);
				}else{
					mImgSex.setImageResource(R.drawable.user_sex_default_small);
				}
				break;
			}
		}
	}
	

}
