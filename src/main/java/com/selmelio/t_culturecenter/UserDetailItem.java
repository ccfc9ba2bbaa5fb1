/*
 * Drives one profile row made of a left label, a right value text and a hidden edit box. When the
 * row is built as clickable, tapping the value swaps it for the edit box and opens the keyboard.
 * Losing focus swaps back through setHideEditText, which copies the typed text into the label or
 * shows a placeholder.
 */
package com.selmelio.t_culturecenter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class UserDetailItem {
	private View mView;
	private TextView mTvLeft;
	private TextView mTvRight;
	private EditText edtContent;

	public UserDetailItem(View view, boolean isClick) {
		mView = view;
		findViewById();
		if (isClick) {
			setListener();
		}
	}

	private void findViewById() {
		mTvLeft = (TextView) mView.findViewById(R.id.tvLeft);
		mTvRight = (TextView) mView.findViewById(R.id.tvRight);
		edtContent = (EditText) mView.findViewById(R.id.edtContent);
	}

	private void setListener() {
		mTvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTvRight.setVisibility(View.GONE);
				edtContent.setVisibility(View.VISIBLE);
				edtContent.setFocusable(true);
				edtContent.requestFocus();
				InputMethodManager im = (InputMethodManager) mView.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.showSoftInput(edtContent, 0);
			}
		});
		edtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The check reads the edit box's current focus rather than the hasFocus argument,
				// so the row collapses whenever focus moves elsewhere.
				if (!edtContent.hasFocus()) {
					setHideEditText();
				}
			}
		});
	}

	public void setHideEditText() {
		mTvRight.setVisibility(View.VISIBLE);
		edtContent.setVisibility(View.GONE);
		String text = edtContent.getText().toString();
		// An empty entry shows the placeholder in the user_detail_right color; otherwise
		// setRightText applies the text and the user_detail_left color.
		if (text.equals("")) {
			mTvRight.setText("未填写");
			mTvRight.setTextColor(mView.getContext().getResources().getColor(R.color.user_detail_right));
		} else {
			setRightText(text);
		}
		InputMethodManager im = (InputMethodManager) mView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
	}
	
	public void setLeftText(String text) {
		mTvLeft.setText(text);
	}
	
	public void setRightText(String text) {
		// The literal strings "null" and "0" are skipped entirely, so for example
		// setRightText("0") leaves both the label and the edit box unchanged.
		if (!text.equals("null") && !text.equals("0")) {
			mTvRight.setText(text);
			edtContent.setText(text);
			mTvRight.setTextColor(mView.getContext().getResources().getColor(R.color.user_detail_left));
		}
	}
	
	public EditText getEdtContent() {
		return edtContent;
	}
}
