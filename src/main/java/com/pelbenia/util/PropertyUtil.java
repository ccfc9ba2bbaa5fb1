/*
 * Reads java.util.Properties content from a file path or from an open stream, and returns either
 * one value or a map of chosen keys. The path overloads open a FileInputStream, delegate to the
 * stream overloads, and close the stream in finally. The stream overloads load the whole stream
 * and then look up keys. Any I/O failure is printed and turned into a null result, so callers must
 * treat null as "could not read" rather than "key missing".
 */
package com.pelbenia.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 配置文件工具类
 * @ClassName: PropertyUtil 
 *
 */
public class PropertyUtil {
	
	/**
	 * 根据配置文件路径和字段名称获取字段对应的属性值
	 * @param path 配置文件路径
	 * @param key 字段名称
	 * @return 字段对应的值
	 */
	public static String getStringProperty(String path,String key,String defaultValue) {
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			// The return happens inside try, but finally still closes the stream after the
			// delegate has loaded it.
			return getStringProperty(is, key, defaultValue);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only when the file could not be opened. defaultValue is not used here, so a
		// missing file yields null rather than the default.
		return null;
	}
	
	/**
	 * 根据配置文件路径和字段名称获取字段对应的字段名称对应名/值map集合
	 * @param path 配置文件路径
	 * @param args 字段名称数组
	 * @return 对应的字段名称-值map集合
	 */
	public static Map<String,String> getMapProperty(String path,String...args){
		InputStream is = null;
		try {
			is = new FileInputStream(path);
			return getMapProperty(is, args);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	/**
	 * 通过配置文件流获取字段对应的属性值
	 * @param is 配置文件流
	 * @param key 字段名称
	 * @return 字段对应的值
	 */
	public static String getStringProperty(InputStream is, String key,String defaultValue){
		try {
			Properties p = new Properties();
			// The stream overloads leave the stream open, so closing it is the caller's job.
			p.load(is);
			// A key absent from the loaded data yields defaultValue. For example, with no "port"
			// line and default "80", the result is "80".
			return p.getProperty(key,defaultValue);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 通过配置文件流获取字段名称对应名/值map集合
	 * @param is
	 * @param args
	 * @return 对应的字段名称-值map集合
	 */
	public static Map<String,String> getMapProperty(InputStream is, String...args){
		try {
			Properties p = new Properties();
			p.load(is);
			Map<String,String> map = new HashMap<String,String>();
			for (String string : args) {
				// Absent keys map to null, so the map has one entry per distinct argument, and
				// duplicate arguments collapse into one entry.
				map.put(string, p.getProperty(string));
			}
			return map;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
