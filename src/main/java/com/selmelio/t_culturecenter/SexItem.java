/*
 * Tracks which of two sex radio buttons inside a given view is checked, and lets callers read or
 * preset that choice as a CommonConstant sex code. The constructor looks up the buttons first and
 * then attaches the listeners that update CurrentSex.
 */
package com.selmelio.t_culturecenter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class SexItem {
	private View mView;
	private RadioButton mBtnMan;
	private RadioButton mBtnFemale;
	/**
	 * Stays at Sex_Default until a button is checked or setCurrentSex is called.
	 */
	private int CurrentSex = CommonConstant.Sex_Default;

	public SexItem(View view) {
		mView = view;
		findViewById();
		setListener();
	}

	private void findViewById() {
		mBtnMan = (RadioButton) mView.findViewById(R.id.radioMan);
		mBtnFemale = (RadioButton) mView.findViewById(R.id.radioFemale);
	}

	private void setListener() {
		mBtnMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only the change to checked updates CurrentSex; unchecking is ignored, so the
				// value reflects the last button that was checked.
				if (isChecked) {
					CurrentSex = CommonConstant.Sex_Man;
				}
			}
		});
		mBtnFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					CurrentSex = CommonConstant.Sex_Female;
				}
			}
		});
	}

	public int getCurrentSex() {
		return CurrentSex;
	}

	public void setCurrentSex(int currentSex) {
		CurrentSex = currentSex;
		// Codes other than Sex_Female and Sex_Man are stored but leave both buttons as they are;
		// checking a button also fires its listener, which writes the same code again.
		switch (CurrentSex) {
		case CommonConstant.Sex_Female:
			mBtnFemale.setChecked(true);
			break;
		case CommonConstant.Sex_Man:
			mBtnMan.setChecked(true);
			break;
		}
	}

}
