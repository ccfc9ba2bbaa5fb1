/*
 * Plain stand-in for the JPush SDK's InstrumentedActivity (the SDK is not served by any registry
 * here), with only what the app uses: an Activity to extend. The SDK's own version counts the
 * activity's visits; this one adds nothing.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
