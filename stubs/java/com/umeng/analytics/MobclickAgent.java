/*
 * Plain stand-in for the Umeng analytics SDK's MobclickAgent (the SDK is not served by any
 * registry here), with only the members the app calls. Nothing is reported here, so they do
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
