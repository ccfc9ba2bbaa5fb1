/*
 * Single-button dialog that inflates its layout, wires the OK button to an ICallBack, and shows
 * itself from the constructor. As a result, setMsg and setonPositiveClick run after it is already
 * on screen.
 */
package com.selmelio.t_culturecenter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogButton extends Dialog {

	private TextView txt;
	
	
	ICallBack icallBack = null;
	private Button mIbtnConfirm;
	private ImageView img;

	public interface ICallBack {
		public void onPositiveClickButton();
	}
	public void setonPositiveClick(ICallBack iBack) {
		icallBack = iBack;
	}
	public DialogButton(Context context) {
		super(context, R.style.progress_dialog);
		View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	              .inflate(R.layout.ui_dialog_button, null);
		txt = (TextView) view.findViewById(R.id.dialog_txt);
		mIbtnConfirm = (Button) view.findViewById(R.id.btn_ok);
		mIbtnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setonPositiveClick must be called before the user taps OK, because icallBack
				// starts as null.
				icallBack.onPositiveClickButton();
			}
		});
		setContentView(view);
		show();
	}
	public void setMsg(String msg){
		txt.setText(msg);
	}
}
