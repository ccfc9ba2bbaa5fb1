/*
 * Base for a two-page show screen under a title bar whose subclasses provide the pager adapter.
 * The title setup builds the one filter view and its view list, which the subclass's adapter
 * receives. The two title image buttons and the page-change listener make the same changes,
 * swapping both images and the choose-button state. mCurrentIndex records which of the two pages
 * is showing.
 */
package com.selmelio.t_culturecenter.activity.show;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;
import com.xy.choosebar.MiddleFilterView;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class TabShowFragment extends BaseTitleFragment{
	private ViewPager mViewPager ;
	protected FragmentPagerAdapter mAdapter;
	private ImageView mSvExhibition;
	private ImageView mSvExhibition2;
	
	protected MiddleFilterView viewMiddle;
	protected ArrayList<View> mViewArray = new ArrayList<View>();
	
	/**
	 * Starts at 0 to match the pager's first page and is flipped in onPageSelected, not read from
	 * the position argument.
	 */
	private int mCurrentIndex = 0;
	
	
	protected abstract void setAdapter();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent and kept in mView for the lookups in findViewById and
		// setTitle.
		mView=inflater.inflate(R.layout.fragment_show, null);
		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The pager is looked up first, then the subclass builds mAdapter, and setListener
		// attaches it; reversing these would hand the pager a null view or a null adapter.
		findViewById();
		setAdapter();
		setListener();
	}
	
	@Override
	protected void findViewById() {
		super.findViewById();
		mViewPager=(ViewPager)mView.findViewById(R.id.ViewPager);
	}

	@Override
	protected void setTitle() {
		mBaseTitle.setImageSwitchView();
		mSvExhibition = (ImageView)mView.findViewById(R.id.iv_exhibition);
		mSvExhibition2 = (ImageView)mView.findViewById(R.id.iv_exhibition2);
		mSvExhibition.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Acts only from page 1: it moves to page 0, shows the exhibition images and turns
				// the choose button on.
				if(mViewPager.getCurrentItem()==1){
					mViewPager.setCurrentItem(0);
					mSvExhibition.setImageResource(R.drawable.exhibition);
					mSvExhibition2.setImageResource(R.drawable.exhibition1);
					mBaseTitle.setChooseButton(true);
				}
			}
		});		
		mSvExhibition2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirror of the left button: from page 0 it moves to page 1, shows the perform
				// images and hides the choose button.
				if(mViewPager.getCurrentItem()==0){
					mViewPager.setCurrentItem(1);
					mSvExhibition.setImageResource(R.drawable.perform);
					mSvExhibition2.setImageResource(R.drawable.perform1);
					mBaseTitle.setChooseButton(false);
				}
			}
		});
		
		mBaseTitle.setBackButton(R.drawable.title_press_list, new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The filter bar is closed before the sliding menu toggles; the cast requires the
				// host to be a ShowActivity.
				mBaseTitle.mViewChoose.onPressBack();
				((ShowActivity)getActivity()).sm.toggle();
			}
		});
		mBaseTitle.setChooseButton(true);
		
		ArrayList<String> mTextArray = new ArrayList<String>();
		LinkedList<String> childrenItem = new LinkedList<String>();
		SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();
		ArrayList<String> groups = new ArrayList<String>();		
		// groupItemString[i] holds the options for groupString[i]; the loop bound of 2 must match
		// both arrays.
		String[] groupString = new String[]{"按展览馆","按展览类型"};
		String[][] groupItemString = new String[][]{{"全部","天津博物馆","天津美术馆","天津自然博物馆"},{"全部","常设展览","专题展览"}};
		for(int i=0;i<2;i++){
			groups.add(groupString[i]);
			LinkedList<String> tItem = new LinkedList<String>();
			for(int j=0;j<groupItemString[i].length;j++){
				tItem.add(groupItemString[i][j]);
			}
			// Keyed by group index, so key 0 pairs with the first group and key 1 with the second.
			children.put(i, tItem);
		}
		// childrenItem is passed in empty.
		viewMiddle=new MiddleFilterView(this.getActivity(), groups, childrenItem, children); 
		mViewArray.add(viewMiddle);
		mTextArray.add("筛选");
		// One tab labelled with the filter text, paired with the single view in mViewArray.
		mBaseTitle.mViewChoose.setValue(mTextArray, mViewArray);
		mBaseTitle.mViewChoose.setTitle("筛选", 1);
	}

	@Override
	protected void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  
            
            @Override  
            public void onPageSelected(int position) {  
               
                // The state toggles on every selection regardless of position, e.g. selecting page
                // 1 from index 0 sets it to 1 and shows the perform images. A title-button press
                // also triggers this, and both apply the same images.
                if(mCurrentIndex==0){
                	mCurrentIndex=1;
                	mSvExhibition.setImageResource(R.drawable.perform);
					mSvExhibition2.setImageResource(R.drawable.perform1);
					mBaseTitle.setChooseButton(false);
                	
                }else if(mCurrentIndex==1){
                	mCurrentIndex=0;
                	mSvExhibition.setImageResource(R.drawable.exhibition);
					mSvExhibition2.setImageResource(R.drawable.exhibition1);
					mBaseTitle.setChooseButton(true);
                }
            }  
              
            @Override  
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
                  
            }  
              
            @Override  
            public void onPageScrollStateChanged(int state) {  
                  
            }  
        });  
		
		// The adapter is attached only after the page listener is set.
		mViewPager.setAdapter(mAdapter);
	}
	/**
	 * Finds tView in mViewArray by reference, not by equals, and returns its index, or -1 when it
	 * is absent.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	
	@Override
	protected void initWebData() {
		
	}


}
