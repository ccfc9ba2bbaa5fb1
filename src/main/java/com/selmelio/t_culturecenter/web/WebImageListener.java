/*
 * Callback receiving WebStatus.getAvatar results: the bitmap, or failed() on error.
 */
package com.selmelio.t_culturecenter.web;

import android.graphics.Bitmap;

public interface WebImageListener {

	void success(Bitmap response);

	void failed();

	void reLogin();

}
