/*
 * A base holder for a view that shows one or more images. The constructor keeps the view, and
 * subclasses implement SetValue to fill it from a list of maps. findViewById binds the default
 * imgWeb image, and the getters expose the image fields that subclasses set. onDispose, onPause
 * and onStart do nothing here and are hooks for subclasses to override.
 */
package com.xy.base;

import android.view.View;
import android.widget.ImageView;

import com.selmelio.t_culturecenter.R;

import java.util.List;
import java.util.Map;

/**
 * @function 基本一对多图片VIEW 设置基本一对多图片数据和基本方法
 * 
 * 
 */
public abstract class BaseOneView {
	
	protected View mView;
	protected ImageView mImageView;
	protected ImageView[] mImageViews;
	protected String mImgUrl;
	protected String[] mImgUrls;
	protected int mImgCount = 1;
	
	public BaseOneView(View convertView){
		mView=convertView;
	}
	
	public abstract void SetValue(List<Map<String, String>> listItems,int position);

	protected void findViewById() {
		mImageView = (ImageView) mView.findViewById(R.id.imgWeb);
	}

	public String getImgUrl() {
		return mImgUrl;
	}

	public ImageView getImageView() {
		return mImageView;
	}

	public String[] getImgUrls() {
		return mImgUrls;
	}

	public ImageView[] getImageViews() {
		return mImageViews;
	}

	public int getImgCount() {
		return mImgCount;
	}
	
	/**
	 * 回收
	 */
	public void onDispose(){
		
	}
	
	public void onPause(){
		
	}
	
	public void onStart(){
		
	}
	
}
