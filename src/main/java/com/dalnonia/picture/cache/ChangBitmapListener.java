/*
 * A single callback that takes a Bitmap and returns a Bitmap, so callers can plug in an image
 * transform.
 */
package com.dalnonia.picture.cache;

import android.graphics.Bitmap;

public interface ChangBitmapListener {
	Bitmap Change(Bitmap bitmap);
}
