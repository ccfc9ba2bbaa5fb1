package com.selmelio.t_culturecenter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

public class SexItem {
	private View mView;
	private RadioButton mBtnMan;
	private RadioButton mBtnFemale;
	private int CurrentSex = 2;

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
				if (isChecked) {
					CurrentSex = 1;
				}
			}
		});
		mBtnFemale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					CurrentSex = 0;
				}
			}
		});
	}

	public int getCurrentSex() {
		return CurrentSex;
	}

	public void setCurrentSex(int currentSex) {
		CurrentSex = currentSex;
		switch (CurrentSex) {
		case 0:
			mBtnFemale.setChecked(true);
			break;
		case 1:
			mBtnMan.setChecked(true);
			break;
		}
	}

}
