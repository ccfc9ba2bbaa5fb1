/*
 * Hosts a two-page ViewPager of a video list and an audio list under a title bar, and keeps the
 * title's two image buttons and its choose-text handler in step with the page shown.
 * onActivityCreated runs findViewById, then the subclass's setAdapter, then setListener, so
 * mAdapter exists before the pager receives it. setTitle builds the two ExchangePopwindow
 * instances and wires the image buttons. Each page switch re-registers a choose-text click
 * handler. That handler fills the matching popup from page 0's VideoFragment or page 1's
 * AudioFragment type list and shows it.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmelio.t_culturecenter.R;
import com.xy.base.BaseTitleFragment;
import com.xy.choosebar.MiddleFilterView;
import com.xy.popup.ExchangePopwindow;

import java.util.ArrayList;

/**
 * Subclasses supply mAdapter in setAdapter; the click handlers cast item 0 to VideoFragment and
 * item 1 to AudioFragment, so the adapter must return those types at those positions.
 */
public abstract class TabMultiMediaFragment extends BaseTitleFragment {

	// 中间部分popup
	private MiddleFilterView viewMiddle;

	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ViewPager mViewPager;
	/**
	 * Page the icons currently show, 0 for video and 1 for audio; onPageSelected flips it on each
	 * call rather than copying the selected position.
	 */
	private int mCurrentIndex = 0;
	private ImageView mSvExhibition;
	private ImageView mSvExhibition2;
	/**
	 * Set by subclasses in setAdapter and handed to the pager at the end of setListener.
	 */
	protected FragmentPagerAdapter mAdapter;

	/**
	 * Both popups anchor to the title view and its mMediaChoose text; the video one is filled from
	 * page 0's type list, the audio one from page 1's.
	 */
	protected ExchangePopwindow mExcangePopwindowVideo;
	protected ExchangePopwindow mExcangePopwindowAudio;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_multi_media, null);
		return mView;
	}

	protected abstract void setAdapter();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The pager must be found before setListener uses it, and setAdapter must assign mAdapter
		// before setListener passes it to the pager.
		findViewById();
		setAdapter();
		setListener();
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		mViewPager = (ViewPager) (mView.findViewById(R.id.ViewPager));
	}

	@Override
	protected void setTitle() {
		// The no-argument call readies the choose text; its click handler is installed at the end
		// of this method and replaced on every page switch.
		mBaseTitle.setChooseText(); // 设置切换按钮
		mExcangePopwindowVideo = new ExchangePopwindow(mTitleView,
				mBaseTitle.mMediaChoose);
		mExcangePopwindowAudio = new ExchangePopwindow(mTitleView,
				mBaseTitle.mMediaChoose);

		mBaseTitle.setImageSwitchView(); // 设置可切换的图片按钮
		// The icons are looked up in this fragment's mView, so mView must already be inflated when
		// setTitle runs.
		mSvExhibition = (ImageView) mView.findViewById(R.id.iv_exhibition);
		mSvExhibition2 = (ImageView) mView.findViewById(R.id.iv_exhibition2);
		// Initial icons show the video state, matching page 0 and mCurrentIndex 0.
		mSvExhibition.setImageResource(R.drawable.video);
		mSvExhibition2.setImageResource(R.drawable.video1);
		mSvExhibition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Acts only when leaving the audio page; tapping while already on page 0 does
				// nothing.
				if (mViewPager.getCurrentItem() == 1) {
					mViewPager.setCurrentItem(0);
					mSvExhibition.setImageResource(R.drawable.video);
					mSvExhibition2.setImageResource(R.drawable.video1);
					mBaseTitle.setChooseText(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							VideoFragment fragment = (VideoFragment) mAdapter
									.getItem(0);
							mExcangePopwindowVideo.setListItems(fragment
									.getTypeItems());
							mExcangePopwindowVideo.setListener();
							mExcangePopwindowVideo.showPopdownWindow(view);
							// setCompoundDrawables draws nothing without bounds, so the arrow is
							// sized to its minimum width and height before it becomes the
							// right-hand drawable of the choose text.
							Drawable nav_up = getResources().getDrawable(
									R.drawable.sxt);
							nav_up.setBounds(0, 0,
									nav_up.getMinimumWidth(),
									nav_up.getMinimumHeight());
							mBaseTitle.mMediaChoose.setCompoundDrawables(null,
									null, nav_up, null);

						}
					});
				}
			}
		});
		mSvExhibition2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirror of the first icon: moves from page 0 to 1, switches both icons to the
				// audio images and points the choose text at the audio popup.
				if (mViewPager.getCurrentItem() == 0) {
					mViewPager.setCurrentItem(1);
					mSvExhibition.setImageResource(R.drawable.audio);
					mSvExhibition2.setImageResource(R.drawable.audio1);
					mBaseTitle.setChooseText(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							AudioFragment fragment = (AudioFragment) mAdapter
									.getItem(1);
							mExcangePopwindowAudio.setListItems(fragment
									.getTypeItems());
							mExcangePopwindowAudio.setListener();
							mExcangePopwindowAudio.showPopdownWindow(view);

							Drawable nav_up = getResources().getDrawable(
									R.drawable.sxt);
							nav_up.setBounds(0, 0,
									nav_up.getMinimumWidth(),
									nav_up.getMinimumHeight());
							mBaseTitle.mMediaChoose.setCompoundDrawables(null,
									null, nav_up, null);

						}
					});
				}
			}
		});

		// The host activity must be a MultiMediaActivity, or the cast throws ClassCastException.
		mBaseTitle.setBackButton(R.drawable.title_press_list,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						((MultiMediaActivity) getActivity()).sm.toggle(); // 用activity的sm变量来切换左边栏的显示和隐藏
					}
				});

		// Default handler for page 0, the same as the one the first icon installs.
		mBaseTitle.setChooseText(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				VideoFragment fragment = (VideoFragment) mAdapter.getItem(0);
				mExcangePopwindowVideo.setListItems(fragment.getTypeItems());
				mExcangePopwindowVideo.setListener();
				mExcangePopwindowVideo.showPopdownWindow(view);

				Drawable nav_up = getResources().getDrawable(R.drawable.sxt);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				mBaseTitle.mMediaChoose
						.setCompoundDrawables(null, null, nav_up, null);
			}
		});
	}

	/**
	 * Linear search by reference identity (==), not equals; returns -1 when the view is not in
	 * mViewArray.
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
	protected void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Flips on every selection whatever the position: from 0 it switches to the audio
				// icons and handler, from 1 back to video. An icon tap also arrives here, because
				// setCurrentItem reports the page change to this listener.
				if (mCurrentIndex == 0) {
					mCurrentIndex = 1;
					mSvExhibition.setImageResource(R.drawable.audio);
					mSvExhibition2.setImageResource(R.drawable.audio1);
					mBaseTitle.setChooseText(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							AudioFragment fragment = (AudioFragment) mAdapter
									.getItem(1);
							mExcangePopwindowAudio.setListItems(fragment
									.getTypeItems());
							mExcangePopwindowAudio.setListener();
							mExcangePopwindowAudio.showPopdownWindow(view);

							Drawable nav_up = getResources().getDrawable(
									R.drawable.sxt);
							nav_up.setBounds(0, 0,
									nav_up.getMinimumWidth(),
									nav_up.getMinimumHeight());
							mBaseTitle.mMediaChoose.setCompoundDrawables(null,
									null, nav_up, null);

						}
					});

				} else if (mCurrentIndex == 1) {
					mCurrentIndex = 0;
					mSvExhibition.setImageResource(R.drawable.video);
					mSvExhibition2.setImageResource(R.drawable.video1);
					mBaseTitle.setChooseText(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							VideoFragment fragment = (VideoFragment) mAdapter
									.getItem(0);
							mExcangePopwindowVideo.setListItems(fragment
									.getTypeItems());
							mExcangePopwindowVideo.setListener();
							mExcangePopwindowVideo.showPopdownWindow(view);

							Drawable nav_up = getResources().getDrawable(
									R.drawable.sxt);
							nav_up.setBounds(0, 0,
									nav_up.getMinimumWidth(),
									nav_up.getMinimumHeight());
							mBaseTitle.mMediaChoose.setCompoundDrawables(null,
									null, nav_up, null);

						}
					});

				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});
		// The pager gets its adapter only after the listener is in place.
		mViewPager.setAdapter(mAdapter);

	}

	@Override
	protected void initWebData() {

	}

}
