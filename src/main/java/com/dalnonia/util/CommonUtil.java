/*
 * Independent static helpers for storage roots, network state, toasts, screen size, date order and
 * great-circle distance. Both root-path methods test hasSDCard first and use the external storage
 * directory when it is mounted.
 */
package com.dalnonia.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

public class CommonUtil {
	/** Earth mean radius in unit (Meter)m */
	private static final double EARTH_RADIUS = 6378137;// 地球半径（米）

	/**
	 * 判断SDCard是否可用
	 * 
	 * @return true,可用 false,不可用
	 */
	public static boolean hasSDCard() {
		// Only the fully mounted state counts, so read-only or removed storage gives false.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取根目录
	 */
	public static String getRootFilePath() {
		String rootPath;
		if (hasSDCard()) {
			rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			// Without external storage, the path is built by hand under the system data directory
			// from a fixed package name.
			rootPath = Environment.getDataDirectory().getAbsolutePath() + "/data/";
			rootPath = rootPath + "com.selmelio.playtianjin/";
		}
		return rootPath;
	}

	public static String getRootFilePath(Context context) {
		String rootPath;
		if (hasSDCard()) {
			rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
		} else {
			// This overload falls back to the context's cache directory instead, which the system
			// may clear when space runs low.
			rootPath = context.getCacheDir().getPath() + "/";
		}
		return rootPath;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @return 返回值为ture则可用
	 */
	public static boolean checkNetState(Context context) {
		boolean netstate = false;
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {

			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Returns true at the first network reporting CONNECTED, and false when the
					// service or the list is missing.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						netstate = true;
						break;
					}
				}
			}
		}
		return netstate;
	}

	/**
	 * 弹出提示
	 */
	public static void showToask(Context context, String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 屏幕宽度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Width in pixels of the default display, as the display currently reports it.
		return display.getWidth();
	}

	/**
	 * 屏幕高度
	 */
	@SuppressWarnings("deprecation")
	public static int getScreenHeight(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * 比较年月日
	 * 
	 * @return 开始时期大于结束时期则返回false
	 */
	public static boolean dateCompare(String startYear, String startMonth, String startDay,
			String endYear, String endMonth, String endDay) {
		// Fields are parsed as integers, so non-numeric text throws. The same day also counts as
		// not in order: year 1, month 3, day 5 to year 1, month 3, day 5 gives false, and to day 6
		// gives true.
		boolean isRight = true;
		if (Integer.valueOf(startYear) > Integer.valueOf(endYear)) {
			isRight = false;
		} else if (startYear.equals(endYear)
				&& Integer.valueOf(startMonth) > Integer.valueOf(endMonth)) {
			isRight = false;
		} else if (startYear.equals(endYear) && startMonth.equals(endMonth)
				&& Integer.valueOf(startDay) >= Integer.valueOf(endDay)) {
			isRight = false;
		}
		return isRight;
	}

	// 计算两点之间距离
	public static double getDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
		// Haversine formula: degrees become radians, and a and b are the latitude and longitude
		// differences.
		double radLat1 = (lat_a * Math.PI / 180.0);
		double radLat2 = (lat_b * Math.PI / 180.0);
		double a = radLat1 - radLat2;
		double b = (lng_a - lng_b) * Math.PI / 180.0;
		double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
				* Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// Scales the central angle to metres, so points one degree of latitude apart come out near
		// 111319.49.
		distance *= EARTH_RADIUS;
		// Rounds to four decimal places, so 1234.56789 becomes 1234.5679.
		distance = Math.round(distance * 10000) / 10000.0;
		return distance;

	}
}
