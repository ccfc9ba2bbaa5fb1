/*
 * Configures a title bar found inside a given root view: each setter looks up its child view by id
 * at the time of the call, then changes its text, background, listener or visibility. The title
 * text takes turns being visible with the switch views. The back, set and choose-text controls are
 * only ever made visible, while setChooseButton can show or hide the choose view.
 */
package com.xy.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;
import com.xy.choosebar.ExpandTabView;
import com.xy.ui.SwitchView;

public class BaseTitle
{
	private RelativeLayout mRlTitleBg;
	public ExpandTabView mViewChoose;
    private ImageView mBtnBack,mBtnSet;
    public TextView mMediaChoose;
    private TextView tvTitle;
    private SwitchView mSwitchView;
    private LinearLayout mLlSwitchView;
    private View mView;
    
    public BaseTitle(View view){
    	mView = view;
    }
    
    /**
     * Shows the text and hides the switch view, whereas the two-argument version only sets text
     * and color without touching visibility.
     */
    public void setTitle(String title){
        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        mSwitchView = (SwitchView) mView.findViewById(R.id.switch_view);
        tvTitle.setText(title);
        mSwitchView.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
    }
    
    public void setImageSwitchView(){
        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
       mLlSwitchView = (LinearLayout) mView.findViewById(R.id.ll_switch_view);
        mLlSwitchView.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }
    
    public void setSwitchView(){
        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        mSwitchView = (SwitchView) mView.findViewById(R.id.switch_view);
        mSwitchView.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        
    }
    
    /**
     * color is a color resource id resolved through the root view's context; this writes to a
     * local view and leaves the tvTitle field unchanged.
     */
    public void setTitle(String title, int color){
        TextView tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvTitle.setTextColor(mView.getContext().getResources().getColor(color));
    }
    
    public void setBackground(int background)
    {
        mRlTitleBg = (RelativeLayout) mView.findViewById(R.id.ui_rl_title);
        // A resource id of 0 keeps the current background.
        if(background!=0)
        	mRlTitleBg.setBackgroundDrawable(mView.getContext().getResources().getDrawable(background));
    }

    /**
     * The one-argument overload must run first because it assigns mBtnBack, which the listener is
     * then set on.
     */
    public void setBackButton(int back, View.OnClickListener listener)
    {
    	setBackButton(back);
        mBtnBack.setOnClickListener(listener);
    }
    
    public void setBackButton(int background)
    {
    	mBtnBack = (ImageView) mView.findViewById(R.id.btnBack);  
    	// An id of 0 keeps the current background; the button is shown either way.
    	if(background!=0)
    		mBtnBack.setBackgroundDrawable(mView.getContext().getResources().getDrawable(background));
    	mBtnBack.setVisibility(View.VISIBLE);
    }

    /**
     * Same order as setBackButton: the lookup in the one-argument version fills mBtnSet first.
     */
    public void setSetButton(int background, View.OnClickListener listener)
    {
    	setSetButton(background);
        mBtnSet.setOnClickListener(listener);
    }
  
    public void setSetButton(int background)
    {
    	mBtnSet = (ImageView) mView.findViewById(R.id.btnSet);  
    	if(background!=0)
    		mBtnSet.setBackgroundDrawable(mView.getContext().getResources().getDrawable(background));
    	mBtnSet.setVisibility(View.VISIBLE);
    }
    
    /**
     * flag chooses visible or gone; the view is also exposed through the public mViewChoose field.
     */
    public void setChooseButton(boolean flag){
        mViewChoose = (ExpandTabView) mView.findViewById(R.id.btnChoose);
        if (flag)
        	mViewChoose.setVisibility(View.VISIBLE);
        else
        	mViewChoose.setVisibility(View.GONE);
    }
    
    public void setChooseText(){
        mMediaChoose = (TextView) mView.findViewById(R.id.tv_choose);
        mMediaChoose.setVisibility(View.VISIBLE);
    }
    
    public void setChooseText(View.OnClickListener listener){
    	mMediaChoose = (TextView) mView.findViewById(R.id.tv_choose);
        mMediaChoose.setOnClickListener(listener);
        mMediaChoose.setVisibility(View.VISIBLE);
    }
}
