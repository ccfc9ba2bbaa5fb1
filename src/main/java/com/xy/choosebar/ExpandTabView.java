/*
 * Builds a horizontal bar of toggle buttons from parallel lists of texts and views. A tapped
 * button shows its view in one shared PopupWindow anchored under the bar. setValue must run first,
 * since it rebuilds the buttons and resets the selection. onButtonClick decides whether a tap
 * opens, switches or closes, showPopup sizes and opens the window, and onDismiss runs however the
 * window closes to uncheck the button and call hideMenu. selectedButton and mSelectPosition
 * together record which button owns the popup.
 */
package com.xy.choosebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.selmelio.t_culturecenter.R;

import java.util.ArrayList;

/**
 * A row of toggle buttons, one per filter. Tapping a button opens its view in a drop-down popup
 * below this row; tapping it again, tapping the dimmed area or onPressBack() closes it. Views that
 * implement ViewBaseAction are told when they are shown and hidden.
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

	private static final int TEXT_COLOR = Color.WHITE;
	private static final int DIM_COLOR = 0x88000000;

	/** The last button that was tapped; it stays set after its popup closes. */
	public ToggleButton selectedButton;

	/**
	 * Holds copies of the caller's lists, so later changes to those lists do not shift positions;
	 * index i here, in mViewArray and in mToggleButtons always belongs to the same button.
	 */
	private ArrayList<String> mTextArray = new ArrayList<String>();
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ArrayList<ToggleButton> mToggleButtons = new ArrayList<ToggleButton>();
	private Context mContext;
	private PopupWindow mPopupWindow;
	private LinearLayout mPopupContent;
	private FrameLayout mPopupViewHolder;
	/**
	 * -1 means no button has opened the popup since the last setValue, so onDismiss skips hideMenu
	 * and the first tap on any button opens it.
	 */
	private int mSelectPosition = -1;
	private int mPadding;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// 8 dp in pixels, rounded: at density 1.5 that is 12.5, cast to 12.
		mPadding = (int) (8 * context.getResources().getDisplayMetrics().density + 0.5f);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// popup content: the filter view on top, a dimmed area below it that closes the popup
		mPopupContent = new LinearLayout(context);
		mPopupContent.setOrientation(LinearLayout.VERTICAL);
		mPopupViewHolder = new FrameLayout(context);
		mPopupContent.addView(mPopupViewHolder, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		View dim = new View(context);
		dim.setBackgroundColor(DIM_COLOR);
		dim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressBack();
			}
		});
		// Height 0 with weight 1 makes the dim area take all the height left below the filter
		// view, so any tap under it closes the popup.
		mPopupContent.addView(dim, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		// One window serves every button; only its content and size change on each showing.
		mPopupWindow = new PopupWindow(mPopupContent);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// not focusable: the back key reaches the activity, whose onKeyDown calls onPressBack()
		mPopupWindow.setFocusable(false);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(false);
		mPopupWindow.setOnDismissListener(this);
	}

	/**
	 * One button per text; views.get(i) is shown when button i is tapped.
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// Dismissing before the lists are replaced lets onDismiss call hideMenu on the old view
		// while mSelectPosition still points into the old mViewArray.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		removeAllViews();
		mToggleButtons.clear();
		mTextArray = new ArrayList<String>(textArray);
		mViewArray = new ArrayList<View>(viewArray);
		mSelectPosition = -1;

		for (int i = 0; i < mTextArray.size(); i++) {
			final ToggleButton tButton = new ToggleButton(mContext);
			// A final copy of i for the listener, which runs long after the loop has moved on.
			final int position = i;
			tButton.setBackgroundColor(Color.TRANSPARENT);
			tButton.setTextColor(TEXT_COLOR);
			tButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tButton.setGravity(Gravity.CENTER);
			// the transparent background brings no padding of its own
			tButton.setPadding(mPadding, 0, mPadding, 0);
			tButton.setCompoundDrawablePadding(mPadding / 2);
			setButtonText(tButton, mTextArray.get(i));
			tButton.setChecked(false);
			setArrow(tButton, false);
			tButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onButtonClick(tButton, position);
				}
			});
			// wrap_content width, so the buttons also show when this row itself wraps its content
			addView(tButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			mToggleButtons.add(tButton);
		}
		// a select callback may run before any tap, so the field never starts out null
		selectedButton = mToggleButtons.isEmpty() ? null : mToggleButtons.get(0);
	}

	/**
	 * Sets the text of button position; positions without a button are ignored.
	 */
	public void setTitle(String valueText, int position) {
		// mTextArray always has the same size as mToggleButtons, so this check also keeps the set
		// in range.
		if (position >= 0 && position < mToggleButtons.size()) {
			mTextArray.set(position, valueText);
			setButtonText(mToggleButtons.get(position), valueText);
		}
	}

	/**
	 * The text of button position, or "" when there is no such button.
	 */
	public String getTitle(int position) {
		if (position >= 0 && position < mToggleButtons.size()) {
			CharSequence text = mToggleButtons.get(position).getText();
			return text == null ? "" : text.toString();
		}
		return "";
	}

	/**
	 * Closes the open popup, if any, and unchecks its button. selectedButton is kept.
	 * 
	 * @return true if a popup was closed
	 */
	public boolean onPressBack() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			// The button is unchecked in onDismiss, which the window calls from dismiss.
			mPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	private void onButtonClick(ToggleButton tButton, int position) {
		// Both must match. After setValue the first button is already selectedButton but
		// mSelectPosition is -1, so the first tap on it still opens its popup.
		boolean sameButton = tButton == selectedButton && position == mSelectPosition;
		if (mPopupWindow.isShowing()) {
			// closes the open one first; a second tap on its own button only closes it
			mPopupWindow.dismiss();
			if (sameButton) {
				return;
			}
		}
		selectedButton = tButton;
		mSelectPosition = position;
		showPopup(position);
	}

	private void showPopup(int position) {
		// With no view for this position, or the bar not yet attached to a window, nothing can be
		// shown, so the checked state the tap just toggled on is undone.
		if (position >= mViewArray.size() || getWindowToken() == null) {
			selectedButton.setChecked(false);
			setArrow(selectedButton, false);
			return;
		}
		View view = mViewArray.get(position);
		// A view can have only one parent, so it is detached from wherever it was before,
		// including this holder from an earlier showing.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		mPopupViewHolder.removeAllViews();
		int displayWidth = getResources().getDisplayMetrics().widthPixels;
		int displayHeight = getResources().getDisplayMetrics().heightPixels;
		// The filter view gets half the display height: 960 px on a 1920 px display.
		mPopupViewHolder.addView(view, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, displayHeight / 2));

		int[] inWindow = new int[2];
		getLocationInWindow(inWindow);
		int[] onScreen = new int[2];
		getLocationOnScreen(onScreen);
		// The space from the bar's bottom edge to the screen's bottom, but at least half the
		// display. On a 1920 px screen a bar ending at 300 gives 1620; one ending at 1200 gives
		// 720, which is raised to 960.
		int height = displayHeight - (onScreen[1] + getHeight());
		if (height < displayHeight / 2) {
			height = displayHeight / 2;
		}
		mPopupWindow.setWidth(displayWidth);
		mPopupWindow.setHeight(height);

		selectedButton.setChecked(true);
		setArrow(selectedButton, true);
		// showMenu runs before the window appears, so the view can prepare its contents first.
		if (view instanceof ViewBaseAction) {
			((ViewBaseAction) view).showMenu();
		}
		// drops from the bottom of this row, starting at the left edge of the window
		mPopupWindow.showAsDropDown(this, -inWindow[0], 0);
	}

	@Override
	public void onDismiss() {
		// Skips -1, when the window closes before any button has opened it.
		if (mSelectPosition >= 0 && mSelectPosition < mViewArray.size()) {
			View view = mViewArray.get(mSelectPosition);
			if (view instanceof ViewBaseAction) {
				((ViewBaseAction) view).hideMenu();
			}
		}
		// Null only when setValue was given an empty list.
		if (selectedButton != null) {
			selectedButton.setChecked(false);
			setArrow(selectedButton, false);
		}
	}

	private void setButtonText(ToggleButton tButton, String text) {
		// a ToggleButton shows textOn or textOff, so all three are set
		tButton.setTextOn(text);
		tButton.setTextOff(text);
		tButton.setText(text);
	}

	/**
	 * sxt is the open arrow, sxd the closed one.
	 */
	private void setArrow(ToggleButton tButton, boolean open) {
		// The bounds must be set here because setCompoundDrawables, unlike its WithIntrinsicBounds
		// variant, does not take them from the drawable.
		Drawable arrow = getResources().getDrawable(open ? R.drawable.sxt : R.drawable.sxd);
		arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
		tButton.setCompoundDrawables(null, null, arrow, null);
	}
}
