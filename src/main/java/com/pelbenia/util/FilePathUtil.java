/*
 * Builds a path under the app's root directory, creating the directories before returning it.
 */
package com.pelbenia.util;

import android.content.Context;

import com.dalnonia.util.CommonUtil;

import java.io.File;

public class FilePathUtil {

	/**
	 * Returns root + dir + "/" + fileName, where root is CommonUtil.getRootFilePath(context), and
	 * creates the directory. With an empty fileName the result is the directory itself.
	 */
	public static String makeFilePath(Context context, String dir, String fileName) {
		// dir is appended straight onto the root string, so any separator between them must come
		// from one of the two.
		File dirFile = new File(CommonUtil.getRootFilePath(context) + dir);
		dirFile.mkdirs();
		return new File(dirFile, fileName).getAbsolutePath();
	}
}
