/*
 * Shows the splash screen, starts the sharing, push and web dictionary libraries, and warns when
 * no network is connected. The splash animation drives navigation: when it ends, tasksel waits
 * another 2000 ms, opens MainActivity and finishes this activity, so the splash lasts the
 * animation's length plus two seconds. The network dialog does not block this, so MainActivity
 * opens whether or not the user answers it.
 */
package com.selmelio.t_culturecenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.selmelio.t_culturecenter.R;
import com.selmelio.t_culturecenter.web.WebDictionary;
import com.umeng.analytics.MobclickAgent;
import com.xy.base.DisplayConstant;

public class StartInterfaceActivity extends InstrumentedActivity implements
		Animation.AnimationListener {
	private Activity mActivity;
	private RelativeLayout splash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// requestWindowFeature must come before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_splash);
		new DisplayConstant(this);
		splash = (RelativeLayout) findViewById(R.id.splash);
		Animation splashAnimation = AnimationUtils.loadAnimation(this,
				R.anim.welcomanim);
		splashAnimation.setAnimationListener(this);
		// setAnimation only schedules the animation; it runs when the view is next drawn, and its
		// end callback is what triggers navigation.
		splash.setAnimation(splashAnimation);
		checkNetwork();
		ShareSDK.initSDK(this);
		JPushInterface.init(this);
		new DisplayConstant(mActivity);
		WebDictionary.init();
	}

	private void tasksel() {
		// The Handler binds to the main thread's looper because tasksel runs from the animation
		// callback on the UI thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent mainIntent = new Intent(mActivity,
						MainActivity.class);
				startActivity(mainIntent);
				// finish() removes the splash from the back stack, so pressing back in
				// MainActivity does not return here.
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onPause() {
		// Analytics and push tracking are paired with onResume, so each visible period is
		// recorded.
		MobclickAgent.onPause(this);
		JPushInterface.onPause(mActivity);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		JPushInterface.onResume(mActivity);
		super.onResume();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		tasksel();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	private void checkNetwork() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			Log.e("Splash", "网络已经连接");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("开启网络服务");
			builder.setMessage("网络没有连接，请到设置进行网络设置！");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Devices above API 10 open the general settings screen, while older ones open
					// the wireless settings screen.
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						startActivity(new Intent(
								Settings.ACTION_SETTINGS));
					} else {
						startActivity(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS));
					}
					dialog.cancel();
				}
			});
			builder.setNegativeButton("取消", null);
			builder.show();
		}
	}
}
