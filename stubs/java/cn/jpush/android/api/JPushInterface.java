/*
 * Plain stand-in for the JPush SDK's JPushInterface (the SDK is not served by any registry here),
 * with only the members the app calls. No push service exists here, so they do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
