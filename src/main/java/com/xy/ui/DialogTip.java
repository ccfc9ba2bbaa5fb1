/*
 * Builds a confirm/cancel dialog from its own layout and shows it at once from the constructor, so
 * callers set the message and callback on a dialog that is already visible. The close image and
 * the cancel button both call onNegtiveClickButton, the OK button calls onPositiveClickButton, and
 * none of them dismisses the dialog itself.
 */
package com.xy.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

public class DialogTip extends Dialog {

	private Button mIbtnConfirm, mIbtnModify;
	

	public TextView txt;
	

	public DialogTip(Context context) {
		super(context, R.style.progress_dialog);

		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.ui_dialog_tip, null);
		
		txt = (TextView) view.findViewById(R.id.dialog_txt);
		
		mIbtnConfirm = (Button) view.findViewById(R.id.btn_ok);
		mIbtnModify = (Button) view.findViewById(R.id.btn_cancel);
		img = (ImageView) view.findViewById(R.id.imgClose);
		// A click before a callback is set does nothing; the same holds for both buttons below.
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (icallBack != null) {
					icallBack.onNegtiveClickButton();
				}
			}
		});
		mIbtnConfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (icallBack != null) {
					icallBack.onPositiveClickButton();
				}
			}
		});

		mIbtnModify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (icallBack != null) {
					icallBack.onNegtiveClickButton();
				}
			}
		});

		setContentView(view);
		show();
	}

	/**
	 * One callback slot for both buttons; setonPositiveClick and setonNegtiveClick both write it,
	 * so the last one set receives both kinds of click.
	 */
	ICallBack icallBack = null;
	private ImageView img;

	/**
	 * Button click callbacks
	 * 
	 */
	public interface ICallBack {
		public void onNegtiveClickButton();
		public void onPositiveClickButton();
	}

	/**
	 * OnClickListener
	 * 
	 * @param iBack
	 */
	public void setonPositiveClick(ICallBack iBack) {
		this.icallBack = iBack;
	}
	
	public void setonNegtiveClick(ICallBack iBack) {
		this.icallBack = iBack;
	}

	public void setMsg(String msg){
		txt.setText(msg);
	}
	

}
