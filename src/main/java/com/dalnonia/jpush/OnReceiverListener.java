/*
 * Declares two callbacks, notificationReceived and notificationOpened, each given a Context and a
 * Bundle.
 */
package com.dalnonia.jpush;

import android.content.Context;
import android.os.Bundle;

public interface OnReceiverListener {
	void notificationReceived(Context context, Bundle bundle);
	void notificationOpened(Context context, Bundle bundle);
}
