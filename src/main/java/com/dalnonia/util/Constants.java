/*
 * Shared static settings: a debug flag, relative storage paths built on "order/", and mutable
 * session and cookie strings that any code may assign.
 */
package com.dalnonia.util;

/**
 * 程序公用属性
 */
public class Constants {
	public static boolean isDebug = true; // 是否是调试模式

	public static final String BaseFilePath = "order/"; // 文件存储基础路径
	public static final String CacheFilePath = BaseFilePath + "cache"; // 缓存路径
	public static final String PicFilePath = BaseFilePath + "pic"; // 图片缓存路径
	public static String sessin;
	public static String cookie;
}
