/*
 * Plain stand-in for ShareSDK's ShareSDK class (the SDK is not served by any registry here), with
 * only the member the app calls. Nothing is shared here, so it does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
