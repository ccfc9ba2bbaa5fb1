/*
 * Pull-to-refresh and load-more on a plain ListView, built from views made in code rather than a
 * layout file. A drag in onTouchEvent feeds a finger delta to updateHeaderHeight, and on release
 * startRefresh or resetHeaderHeight settles the header. Every height change goes through
 * setHeaderVisibleHeight, which writes the inner container's layout height and records it in
 * mHeaderVisibleHeight. The refresh and load flags are set by startRefresh and startLoadMore and
 * cleared only by stopRefresh and stopLoadMore, which the owner calls when its IXListViewListener
 * work ends. The owner's scroll listener is reached only through this class, which registers
 * itself as the list's listener.
 */
package com.dalnonia.ui.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a "load more" footer.
 * Dragging down at the top of the list opens the header; releasing it past its full height
 * starts a refresh. The footer is shown only while loading is enabled, and a click on it starts
 * a load. Header and footer carry no tag, so adapters that read row tags skip them.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Finger travel is divided by this, so the header follows the finger at a slower pace. */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * Full header height in dp; once converted to pixels it is both the refresh threshold and the
	 * height the header holds while refreshing.
	 */
	private static final int HEADER_HEIGHT_DP = 60;
	private static final int FOOTER_HEIGHT_DP = 48;

	/**
	 * The header cycles through the first three texts by state (pulling, ready to release,
	 * refreshing); the footer uses the last two.
	 */
	private static final String TEXT_PULL = "下拉刷新";
	private static final String TEXT_RELEASE = "松开刷新";
	private static final String TEXT_REFRESHING = "正在刷新...";
	private static final String TEXT_LOAD_MORE = "加载更多";
	private static final String TEXT_LOADING = "正在加载...";

	/**
	 * Owner's scroll listener, stored here by the overridden setOnScrollListener and called from
	 * onScroll and onScrollStateChanged.
	 */
	private OnScrollListener mScrollListener;
	/**
	 * Receives onRefresh and onLoadMore; when null, the states still change but nobody is told.
	 */
	private IXListViewListener mListViewListener;

	// header: an inner container whose height is the visible part of the header
	private LinearLayout mHeaderView;
	private LinearLayout mHeaderContainer;
	private TextView mHeaderTextView;
	/**
	 * Full header height in pixels, computed once in initWithContext.
	 */
	private int mHeaderHeight;
	/**
	 * Current height of the inner container in pixels; setHeaderVisibleHeight keeps it at 0 or
	 * above.
	 */
	private int mHeaderVisibleHeight = 0;
	private boolean mEnablePullRefresh = true;
	/**
	 * True from startRefresh until stopRefresh; while it is set, dragging leaves the header text
	 * alone and a release reopens the header to full height.
	 */
	private boolean mPullRefreshing = false;

	// footer: a container that wraps the text, which is GONE while loading is disabled
	private LinearLayout mFooterView;
	private TextView mFooterTextView;
	/**
	 * Off at start, so the footer text begins GONE and a footer click does nothing until
	 * setPullLoadEnable(true).
	 */
	private boolean mEnablePullLoad = false;
	/**
	 * True from startLoadMore until stopLoadMore; while set, further footer clicks are ignored.
	 */
	private boolean mPullLoading = false;

	/**
	 * Raw Y of the last handled touch event; -1 means no gesture is being tracked.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		// the list listens to its own scrolling and passes every event on to the user's listener
		super.setOnScrollListener(this);

		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.33, 60 dp is
		// 79.8, which gives 80 px rather than 79.
		mHeaderHeight = (int) (HEADER_HEIGHT_DP * density + 0.5f);
		int footerHeight = (int) (FOOTER_HEIGHT_DP * density + 0.5f);

		// The list measures a row of height 0 as wrap_content, so the visible height is set on an
		// inner container, whose bottom part shows the text.
		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.VERTICAL);
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mHeaderContainer = new LinearLayout(context);
		mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		// Height 0 here means the header starts fully closed.
		mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		mHeaderTextView = new TextView(context);
		mHeaderTextView.setGravity(Gravity.CENTER);
		mHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mHeaderTextView.setTextColor(Color.GRAY);
		mHeaderTextView.setText(TEXT_PULL);
		mHeaderContainer.addView(mHeaderTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		// Selectable, so that outside touch mode the list selects the header rather than the
		// first row; otherwise the list lays the selected row out at the top and leaves the
		// closed header above it, off screen.
		addHeaderView(mHeaderView, null, true);

		mFooterView = new LinearLayout(context);
		mFooterView.setOrientation(LinearLayout.VERTICAL);
		mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		mFooterTextView = new TextView(context);
		mFooterTextView.setGravity(Gravity.CENTER);
		mFooterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mFooterTextView.setTextColor(Color.GRAY);
		mFooterTextView.setText(TEXT_LOAD_MORE);
		mFooterTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// GONE takes the text out of layout, so the footer row has no height while loading is
		// disabled.
		mFooterTextView.setVisibility(View.GONE);
		mFooterView.addView(mFooterTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, footerHeight));
		// Not selectable as a list item; clicks reach the text's own listener instead.
		addFooterView(mFooterView, null, false);
	}

	/**
	 * enable or disable pull down refresh feature.
	 */
	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!mEnablePullRefresh) {
			// INVISIBLE hides the text but keeps its layout height, so a header held open by a
			// running refresh keeps its size.
			mHeaderTextView.setVisibility(View.INVISIBLE);
			// A running refresh keeps its open header until stopRefresh closes it.
			if (!mPullRefreshing) {
				setHeaderVisibleHeight(0);
			}
		} else {
			mHeaderTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * enable or disable the load more footer; it is shown only while enabled.
	 */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!mEnablePullLoad) {
			mFooterTextView.setVisibility(View.GONE);
		} else {
			// The text follows the current load state, so enabling while a load runs shows the
			// loading text.
			mFooterTextView.setText(mPullLoading ? TEXT_LOADING : TEXT_LOAD_MORE);
			mFooterTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * stop refresh, reset header view. Does nothing if no refresh is running.
	 */
	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
			mHeaderTextView.setText(TEXT_PULL);
			setHeaderVisibleHeight(0);
		}
	}

	/**
	 * stop load more, reset footer view. Does nothing if no load is running.
	 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterTextView.setText(TEXT_LOAD_MORE);
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// super is not called, because that would replace this class as the list's scroll listener
		// and stop the forwarding in onScroll.
		mScrollListener = l;
	}

	private void setHeaderVisibleHeight(int height) {
		// An upward drag longer than the open height would give a negative value; the clamp closes
		// the header instead.
		if (height < 0) {
			height = 0;
		}
		mHeaderVisibleHeight = height;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = height;
		// Setting the params again requests a new layout, which resizes the header row in the
		// list.
		mHeaderContainer.setLayoutParams(lp);
	}

	private void updateHeaderHeight(float delta) {
		// The delta is truncated toward zero, so a 1 px finger move, 0.55 after the 1.8 division,
		// adds nothing to the height.
		setHeaderVisibleHeight((int) delta + mHeaderVisibleHeight);
		// The text switches at the threshold: with a 120 px full height, 121 px shows the release
		// text and 120 px the pull text.
		if (mEnablePullRefresh && !mPullRefreshing) {
			if (mHeaderVisibleHeight > mHeaderHeight) {
				mHeaderTextView.setText(TEXT_RELEASE);
			} else {
				mHeaderTextView.setText(TEXT_PULL);
			}
		}
		// keeps the list at the top while the header grows
		setSelection(0);
	}

	/**
	 * After a release the header shrinks back to its full height if a refresh is running, and to
	 * nothing otherwise.
	 */
	private void resetHeaderHeight() {
		if (mPullRefreshing) {
			setHeaderVisibleHeight(mHeaderHeight);
		} else {
			setHeaderVisibleHeight(0);
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		mHeaderTextView.setText(TEXT_REFRESHING);
		// Snaps the header to exactly full height, since a drag past the threshold left it taller.
		setHeaderVisibleHeight(mHeaderHeight);
		// the state is set before the call, so a listener that stops at once leaves it clean
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		// Ignores clicks while loading is disabled or a load is running, so onLoadMore fires once
		// per load.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterTextView.setText(TEXT_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// a row may take the down event, so the start of every gesture is recorded here too
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastY = ev.getRawY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A move that arrives with no recorded start, for example after a release reset mLastY,
		// measures from here, so its first delta is 0.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}

		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves down.
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// Upward moves only shrink a header that is already open; once it is closed they just
			// scroll the list.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (mHeaderVisibleHeight > 0 || deltaY > 0)) {
				// the first item is shown and the header is open or being pulled down
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clears the tracking so the next gesture starts with a fresh delta.
			mLastY = -1;
			// If the list has scrolled away from the top, the header is left at its current
			// height.
			if (getFirstVisiblePosition() == 0) {
				// only a release starts a refresh; a cancelled gesture just closes the header
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && mEnablePullRefresh
						&& !mPullRefreshing && mHeaderVisibleHeight > mHeaderHeight) {
					startRefresh();
				} else {
					resetHeaderHeight();
				}
			}
			break;
		}
		// super still gets every event, so the list scrolls and clicks rows as usual, also while
		// the header is being pulled.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Forwarded unchanged; with no owner listener set, scroll events are dropped.
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * implements this interface to get refresh/load more event.
	 */
	public interface IXListViewListener {
		/**
		 * Called on the UI thread from a touch release; the owner calls stopRefresh when it is
		 * done.
		 */
		public void onRefresh();

		/**
		 * Called from a footer click; until the owner calls stopLoadMore, further clicks are
		 * ignored.
		 */
		public void onLoadMore();
	}
}
