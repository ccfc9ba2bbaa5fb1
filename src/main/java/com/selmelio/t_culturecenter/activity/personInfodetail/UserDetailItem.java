/*
 * Wraps one row view that has a left label, a right value label and an edit box. When built as
 * clickable, tapping the value label swaps it for the edit box, focuses it and opens the soft
 * keyboard. When the box loses focus, setHideEditText swaps them back, copies the typed text to
 * the label (or shows a placeholder) and hides the keyboard.
 */
package com.selmelio.t_culturecenter.activity.personInfodetail;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

public class UserDetailItem {
	private EditText edtContent;
	private TextView mTvLeft;
	private TextView mTvRight;
	private View mView;

	/**
	 * Views are looked up before setListener runs, because the listeners use mTvRight and
	 * edtContent. With bclick false the row only displays text.
	 */
	public UserDetailItem(View v, boolean bclick) {
		this.mView = v;
		findViewById();
		if(bclick){
			setListener();
		}
	}

	/**
	 * 加载容器
	 */
	private void findViewById() {
		mTvLeft = (TextView) mView.findViewById(R.id.tvLeft);
		mTvRight = (TextView) mView.findViewById(R.id.tvRight);
		edtContent = (EditText) mView.findViewById(R.id.edtContent);
	}

	/**
	 * 设置监听点击事件
	 */
	private void setListener() {
		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label hides and the edit box shows in its place, and focus moves there so
				// the keyboard types into it.
				mTvRight.setVisibility(View.GONE);
				edtContent.setVisibility(View.VISIBLE);
				edtContent.setFocusable(true);
				edtContent.requestFocus();
				//弹出输入法
				InputMethodManager im = (InputMethodManager) mView.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);   
				im.showSoftInput(edtContent, 0);    
			}
		});
		//设置焦点变化监听事件
		edtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 软键盘隐藏
				if (!edtContent.hasFocus()) {
					 setHideEditText();
				}
			}
		});

	}
	//隐藏键盘
	public void  setHideEditText(){
		// An empty box shows the placeholder in the user_detail_right colour; otherwise
		// setRightText updates the label. For example, typing "0" reaches setRightText, which
		// ignores it, so the label keeps its earlier text.
		mTvRight.setVisibility(View.VISIBLE);
		edtContent.setVisibility(View.GONE);
		String content = edtContent.getText().toString();
		if (content.equals("")) {
			mTvRight.setText("未填写");
			mTvRight.setTextColor(mView.getContext().getResources().getColor(R.color.user_detail_right));
		}else{
			setRightText(content);
		}
		//隐藏输入法
		InputMethodManager im = (InputMethodManager) mView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The edit box's window token is still used after the box is set GONE.
		im.hideSoftInputFromWindow(edtContent.getWindowToken(), 0);
	}
	
	/**
	 * 显示左边文字
	 */
	public void setLeftText(String lefetText){
		mTvLeft.setText(lefetText);
	}
	
	/**
	 * 显示右边文字
	 */
	public void setRightText(String rightText){
		// The literal strings "null" and "0" count as no value: the label, the edit box and the
		// colour are all left unchanged. A real value also refills the edit box, so the next edit
		// starts from it.
		if (!rightText.equals("null") && !rightText.equals("0")) {
			mTvRight.setText(rightText);
			edtContent.setText(rightText);
			mTvRight.setTextColor(mView.getContext().getResources().getColor(R.color.user_detail_left));
		}
	}
	/**
	 * 获取输入框
	 */
	public EditText getEdtContent(){
		// Callers read the entered value from this box.
		return edtContent;
	}
}
