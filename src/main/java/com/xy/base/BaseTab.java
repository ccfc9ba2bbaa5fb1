/*
 * Builds a tab strip over a ViewPager: a RadioGroup of equal-width buttons inside a horizontal
 * scroll view, with an indicator image that slides under the checked button. The constructor only
 * stores the root view, context and pager adapter. init must run before anything else, because it
 * looks up the views, sizes them from the screen width, fills the group and wires the listeners.
 * Button clicks and page swipes feed each other through the group's checked listener.
 * setPopupWindow can turn the last tab into a drop-down list whose picks go to OnPopListSelected.
 */
package com.xy.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnonia.ui.scrollview.SyncHorizontalScrollView;
import com.selmelio.t_culturecenter.R;
import com.xy.ui.AutoPopupWindow;

public class BaseTab{
	private View mView;
	private Context mContext;
	private FragmentPagerAdapter mAdapter;
	private AutoPopupWindow mPopupWindow;
	private PopAdapter mPopAdapter;

	private RelativeLayout rl;
	private SyncHorizontalScrollView mHsv;
	private RadioGroup rg_content;
	private ImageView iv_indicator;
	private ImageView iv_left;
	private ImageView iv_right;
	private ViewPager mViewPager;
	private ListView mListView;

	/**
	 * X offset where the indicator currently rests; tabMove animates from here to the new button's
	 * left edge and then stores that edge.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * Number of tabs, set from the title array in init; Count-1 is the last tab, the one that can
	 * open the pop list.
	 */
	private int Count = 2;
	/**
	 * Width of one tab, the screen width divided by Count, e.g. 1080 / 3 = 360 px; it is reused
	 * for the indicator, each button, the pop list width and the arrow padding.
	 */
	private int indicatorWidth;	
	private boolean isShowPop = false;
	/**
	 * Index of the pop list row drawn as selected; it stays -1 until a row is picked, so no row
	 * matches.
	 */
	private int mCurrentItem = -1;

	private OnTabSelected mOnTabSelected;
	private OnPopListSelected mOnPopListSelected;

	public interface OnTabSelected {
		void TabSelected(int position);
	}

	public interface OnPopListSelected {
		void PopListSelected(int position);
	}

	public BaseTab(View view, Context context, FragmentPagerAdapter adapter) {
		mView = view;
		mContext = context;
		mAdapter = adapter;
	}
	
	/**
	 * Order matters: views must be found before initView sizes them, and initView must set
	 * indicatorWidth before initNavigationHSV gives each button that width.
	 */
	public void init(LayoutInflater mInflater, String[] tabTitle){
		Count = tabTitle.length;
		findViewById();
		initView();
		initNavigationHSV(mInflater, tabTitle);
		setListener();
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Clicking the matching button checks it, which runs tabMove. When the button is
				// already checked the group reports no change, so a click that moved the pager
				// does not loop back here.
				if(rg_content != null && rg_content.getChildCount() > position)(
						(RadioButton) rg_content.getChildAt(position)).performClick();
				if(mOnTabSelected != null)mOnTabSelected.TabSelected(position);
				// With a pop list, reaching the last page opens it; any other page resets the last
				// tab's arrow to its closed image.
				if(isShowPop && position == Count-1)showPop();
				else if(isShowPop)showDownArrow(false);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		
		rg_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				tabMove(checkedId);
			}
		});
	}
	
	/**
	 * checkedId doubles as the child index and the page number because initNavigationHSV sets each
	 * button's id to its position.
	 */
	private void tabMove(int checkedId) {
		TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, ((RadioButton) rg_content.getChildAt(checkedId)).getLeft(), 0f, 0f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(100);
		// Fill-after keeps the indicator drawn at the end point, since the animation moves only
		// its drawing and not its layout.
		animation.setFillAfter(true);
		iv_indicator.startAnimation(animation);
		mViewPager.setCurrentItem(checkedId);  
		currentIndicatorLeft = ((RadioButton) rg_content.getChildAt(checkedId)).getLeft();
		// Scrolls the strip by whole tab widths, e.g. tab 2 at 360 px per tab scrolls to 720.
		int x = indicatorWidth * checkedId;
		mHsv.smoothScrollTo(x, 0);
	}
	
	private void initView() {
		// Integer division drops the remainder, e.g. a width of 1000 with 3 tabs gives 333 px per
		// tab.
		indicatorWidth = DisplayConstant.getWidth() / Count;
		ViewGroup.LayoutParams cursor_Params = iv_indicator.getLayoutParams();
		cursor_Params.width = indicatorWidth;
		iv_indicator.setLayoutParams(cursor_Params);
		mHsv.setNavigationViews(rl, iv_left, iv_right, mContext);
		iv_left.setVisibility(View.GONE);
		iv_right.setVisibility(View.GONE);
		mViewPager.setAdapter(mAdapter);
	}

	private void initNavigationHSV(LayoutInflater mInflater, String[] tabTitle) {
		// Clearing first lets the group be rebuilt without leftover buttons from the layout or an
		// earlier init.
		rg_content.removeAllViews();
		for (int i = 0; i < tabTitle.length; i++) {
			final RadioButton rb = (RadioButton) mInflater.inflate(R.layout.ui_tab_item, null);
			// The id equals the index, which tabMove and onPageSelected rely on to map between
			// buttons and pages.
			rb.setId(i);
			rb.setText(tabTitle[i]);
			rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			if (i == 0) {
				rb.setChecked(true);
			}else{
				rb.setChecked(false);
				// The last button loses its compound drawables here; setPopupWindow puts an arrow
				// back if a pop list is used.
				if(i == tabTitle.length-1)rb.setCompoundDrawables(null, null, null, null);
			}
			rg_content.addView(rb);
		}
	}
	
	private void findViewById() {
		rl = (RelativeLayout) mView.findViewById(R.id.rl_nav);
		mHsv = (SyncHorizontalScrollView) mView.findViewById(R.id.mHsv);
		rg_content = (RadioGroup) mView.findViewById(R.id.rg_nav_content);
		iv_indicator = (ImageView) mView.findViewById(R.id.iv_nav_indicator);
		iv_left = (ImageView) mView.findViewById(R.id.iv_nav_left);
		iv_right = (ImageView) mView.findViewById(R.id.iv_nav_right);
		mViewPager = (ViewPager) mView.findViewById(R.id.mViewPager);
	}

	/**
	 * Must run after init, since it reaches the last button through Count-1 and sizes the list
	 * from indicatorWidth.
	 */
	public void setPopupWindow(String[] popList) {
		isShowPop = true;
		initPopupWindow(popList);
		
		((RadioButton) rg_content.getChildAt(Count-1)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the last tab while the list is already showing does nothing.
				if(!mPopupWindow.getPopupWindow().isShowing()){
				    showPop();
				}
			}
		});
		
		showDownArrow(false);
	}

	private void initPopupWindow(String[] popList) {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.ui_pop_list, null);
		mListView = (ListView) contentView.findViewById(R.id.ListView);
		mPopAdapter = new PopAdapter(mContext, popList);
		mListView.setAdapter(mPopAdapter);
		ViewGroup.LayoutParams listView_Params = mListView.getLayoutParams();
		listView_Params.width = indicatorWidth;
		// Height fits every row at 48 dp, e.g. 4 items at density 2 give 384 px; the width matches
		// one tab.
		listView_Params.height = (int) (48 * DisplayConstant.getDensity() * popList.length);
		mListView.setLayoutParams(listView_Params);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list is dismissed before the listener is told, and the picked row is
				// remembered so PopAdapter highlights it the next time rows are drawn.
				mPopupWindow.getPopupWindow().dismiss();
				if(mOnPopListSelected != null)mOnPopListSelected.PopListSelected(position);
				mCurrentItem = position;
			}
		});

		mPopupWindow = new AutoPopupWindow(mContext);
		mPopupWindow.init(contentView);
	}
	
	/**
	 * Both drawables are loaded on every call; only the one chosen by isON is set on the right
	 * side of the last tab.
	 */
	private void showDownArrow(boolean isON){
		Drawable drawable_off = mContext.getResources().getDrawable(R.drawable.main_tab_arrow_off);
		Drawable drawable_on = mContext.getResources().getDrawable(R.drawable.main_tab_arrow_on);
		RadioButton rb =((RadioButton) rg_content.getChildAt(Count-1));
		if(isON){
			rb.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_on, null);
		}else{
			rb.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_off, null);
		}
		// Padding is a quarter of the tab width on each side, e.g. 90 px for a 360 px tab, which
		// leaves half the width for text and arrow.
		rb.setPadding(indicatorWidth/4, 0, indicatorWidth/4, 0);
	}
	
	private void showPop(){
		showDownArrow(true);
		// The arrow switches to its open image before the list drops below the whole scroll strip.
		mPopupWindow.getPopupWindow().showAsDropDown(mHsv);
	}
	
	/**
	 * Lists the pop titles; rows are recycled, so each getView restyles its row according to
	 * mCurrentItem.
	 */
	private class PopAdapter extends BaseAdapter
    {
        protected LayoutInflater mLayoutInflater;
        String[] mList;

        public PopAdapter(Context context, String[] title)
        {
            this.mLayoutInflater = LayoutInflater.from(context);
            mList = title;
        }

        @Override
        public int getCount()
        {
            return mList.length;
        }

        @Override
        public Object getItem(int position)
        {
            // getItem returns the position and getItemId is always 0, so rows can only be told
            // apart by position.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent)
        {
            // A recycled row keeps its old styling, so both text and colors are set below for
            // every row.
            if (convertView == null)
                convertView = mLayoutInflater.inflate(R.layout.ui_pop_item, null);

            TextView textView = (TextView) convertView.findViewById(R.id.textView);
            FrameLayout frameLayout = (FrameLayout) convertView.findViewById(R.id.layout);
            
            textView.setText(mList[index]);
            
            if(index == mCurrentItem){
            	frameLayout.setBackgroundResource(R.color.main_tab_pop_selected);
            	textView.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_selected));
            }else{
            	frameLayout.setBackgroundResource(R.color.main_tab_pop_list_bg);
            	textView.setTextColor(mContext.getResources().getColor(R.color.main_tab_pop_text_unselect));
            }
            
            return convertView;
        }
    }

	/**
	 * Only relabels existing buttons: titles beyond Count are ignored and a shorter array leaves
	 * later tabs unchanged, e.g. Count 3 with 5 titles sets the first 3.
	 */
	public void setTabTitle(String[] tabTitle) {
		for(int x=0;x<tabTitle.length;x++){
			if(x<Count){
				RadioButton rb = (RadioButton) rg_content.getChildAt(x);
				rb.setText(tabTitle[x]);
			}
		}
	}
	
	public ViewPager getmViewPager(){
		return mViewPager;
	}
	
	public void setOnTabSelected(OnTabSelected mOnTabSelected){
		this.mOnTabSelected = mOnTabSelected;
	}
	
	public void setOnPopListSelected(OnPopListSelected mOnPopListSelected){
		this.mOnPopListSelected = mOnPopListSelected;
	}
}
