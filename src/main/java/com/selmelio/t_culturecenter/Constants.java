/*
 * Process-wide mutable debug flag and session strings, plus relative folder names that resolve to
 * "order/cache" and "order/pic".
 */
package com.selmelio.t_culturecenter;

public class Constants {
	public static boolean isDebug = true;
	public  static String sessin; 
	public  static String cookie;
	public  static final String BaseFilePath ="order/";
	public  static final String CacheFilePath = BaseFilePath+"cache";
	public static final String PicFilePath = BaseFilePath+"pic";
}
