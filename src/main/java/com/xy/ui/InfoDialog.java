/*
 * Shows a short message dialog with either an image, restarted if it is a frame animation, or a
 * progress spinner. ShowErrorDialog and ShowRightDialog share one stored dialog and skip the
 * request while that dialog is still showing, so only one such message is on screen at a time. The
 * ShowNew variants always open a new dialog that closes when its content is tapped. All four let a
 * touch outside close the dialog.
 */
package com.xy.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selmelio.t_culturecenter.R;

public class InfoDialog extends Dialog {

	private TextView mTvContent;
	private ImageView mImgLogo;
	/**
	 * Last dialog opened by ShowErrorDialog or ShowRightDialog, checked to refuse another while it
	 * is visible.
	 */
	private static InfoDialog dialog;
	private ProgressBar mProgressbar;

	public InfoDialog(Context context) {
		super(context, R.style.InfoDialogTheme);
		setView();
	}

	ICallBack icallBack = null;

	/**
	 * Dialog click callback
	 * 
	 */
	public interface ICallBack {
		public void onClick();
	}

	/**
	 * OnClickListener
	 * 
	 * @param iBack
	 */
	public void setonClick(ICallBack iBack) {
		this.icallBack = iBack;
	}

	private void setView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.ui_dialog, null);
		super.setContentView(view);

		// Dialog.findViewById searches the content set just above, so these lookups must follow
		// setContentView.
		mImgLogo = (ImageView) findViewById(R.id.imgLogo);
		mTvContent = (TextView) findViewById(R.id.tvContent);
		mProgressbar = (ProgressBar) findViewById(R.id.progressbar);

		// Taps anywhere on the content go to the callback; with none set, as in ShowErrorDialog
		// and ShowRightDialog, a tap does nothing.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (icallBack != null) {
					icallBack.onClick();
				}
			}
		});
	}

	/**
	 * setLog
	 * 
	 * @param resId
	 */
	public void setLog(int resId) {
		mImgLogo.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
		mImgLogo.setImageResource(resId);
		// Stopping first makes start replay the animation from its first frame. For an image that
		// is not a frame animation the cast throws and is ignored, leaving a still image.
		try {
			AnimationDrawable anim = (AnimationDrawable) mImgLogo.getDrawable();
			anim.stop();
			anim.start();

		} catch (Exception e) {
		}
	}

	/**
	 * setProgress
	 */
	public void setProgress() {
		mImgLogo.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
	}

	/**
	 * setContent
	 * 
	 * @param text
	 */
	public void setContent(String text) {
		mTvContent.setText(text);
	}

	/**
	 * Show Error Dialog
	 * 
	 * @param context
	 * @param errorMsg
	 */
	public static void ShowErrorDialog(Context context, String errorMsg) {
		// While the stored dialog is visible the call does nothing, so an error message arriving
		// then is dropped, not queued.
		if (dialog == null || (dialog != null && !(dialog.isShowing())))
		{

			dialog = new InfoDialog(context);
			dialog.setContent(errorMsg);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setLog(R.drawable.ui_dialog_fail);
			dialog.show();
		}
	}

	/**
	 * Show Right dialog
	 * 
	 * @param context
	 * @param rightMsg
	 */
	public static void ShowRightDialog(Context context, String rightMsg) {
		// Shares the stored dialog with ShowErrorDialog, so a success message is also dropped
		// while an error message is still showing.
		if (dialog == null || (dialog != null && !(dialog.isShowing())))
		{
			dialog = new InfoDialog(context);
			dialog.setContent(rightMsg);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setLog(R.drawable.succeed);
			dialog.show();
		}
	}
	
	/**
	 * Show Error Dialog
	 * 
	 * @param context
	 * @param errorMsg
	 */
	public static void ShowNewErrorDialog(Context context, String errorMsg) { 
		final InfoDialog errorDialog = new InfoDialog(context);
		errorDialog.setContent(errorMsg);
		errorDialog.setCanceledOnTouchOutside(true);
		errorDialog.setLog(R.drawable.ui_dialog_fail);
		errorDialog.show();
		// The close-on-tap callback is attached after show but in the same call on the UI thread,
		// so it is in place before any tap is handled.
		errorDialog.setonClick(new ICallBack(){
			@Override
			public void onClick() {
				errorDialog.dismiss();
			}
		});
	}

	/**
	 * Show Right dialog
	 * 
	 * @param context
	 * @param rightMsg
	 */
	public static void ShowNewRightDialog(Context context, String rightMsg) {
		final InfoDialog rightDialog = new InfoDialog(context);
		rightDialog.setContent(rightMsg);
		rightDialog.setCanceledOnTouchOutside(true);
		rightDialog.setLog(R.drawable.succeed);
		rightDialog.show();
		rightDialog.setonClick(new ICallBack(){
			@Override
			public void onClick() {
				rightDialog.dismiss();
			}
		});
	}
}
