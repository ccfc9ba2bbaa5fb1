/*
 * Builds and starts a Volley RequestQueue backed by a disk cache and a BasicNetwork. The stack and
 * cache directory are kept in static fields, so a value given once is reused by later calls that
 * pass null.
 */
package com.pelbenia.http.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

public class MyVolley extends Volley {
    /** Default on-disk cache directory. */
    private static final String DEFAULT_CACHE_DIR = "volley";
    /**
     * Shared by all calls; replaced only when a later call passes a non-null stack.
     */
    private static HttpStack mHttpStack;
    private static File mFile;
    public static RequestQueue newRequestQueue(Context context, HttpStack stack, 
    		String cachePath) {
    	if(stack != null)
    		mHttpStack = stack;
    	if(cachePath != null) {
    		mFile = new File(cachePath);
    	}
    	
        // The user agent is the package name and version code, e.g. "pkg/12", and is used only by
        // the HttpClientStack branch.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Only when no stack has ever been supplied: HurlStack on GINGERBREAD (API 9) and later,
        // an Apache client stack below that.
        if (stack == null && mHttpStack == null ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mHttpStack = new HurlStack();
            } else {
                mHttpStack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }
        // With no path now or earlier, the cache lives in a "volley" folder inside the app cache
        // directory.
        if(cachePath == null && mFile == null) {
        	mFile = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        }
        Network network = new BasicNetwork(mHttpStack);
        
        RequestQueue queue = new RequestQueue(new DiskBasedCache(mFile), network);
        queue.start();
        return queue;
    }
}
