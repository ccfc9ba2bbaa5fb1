/*
 * Passes a picture URL to the application's shared Volley ImageLoader, which fills the given
 * ImageView when the bitmap arrives.
 */
package com.dalnonia.picture.cache;

import android.widget.ImageView;

import com.selmelio.t_culturecenter.ApplicationUtil;

/**
 * Shows a picture from a URL in an ImageView, through the application's Volley ImageLoader (its
 * memory cache and its disk cache).
 */
public class ImageLoader {

	public void DisplayImage(String url, ImageView imageView) {
		// Both resource ids are 0, so no placeholder is shown while loading and no error picture
		// is set on failure.
		ApplicationUtil.getInstance().getImageLoader().get(url,
				com.android.volley.toolbox.ImageLoader.getImageListener(imageView, 0, 0));
	}
}
