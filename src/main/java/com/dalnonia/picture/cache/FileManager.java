/*
 * Returns fixed folders under CommonUtil.getRootFilePath() for images, list JSON, content JSON and
 * logs. Each path ends in a slash, so a file name can be appended directly. The choice between
 * external storage and the private data folder is made inside getRootFilePath.
 */
package com.dalnonia.picture.cache;

import com.dalnonia.util.CommonUtil;

public class FileManager {
	public static String getImageFilePath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "tjw/play/images/";
		}
		return CommonUtil.getRootFilePath() + "tjw/play/images/";
	}

	public static String getListJsonPath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "tjw/play/json/list/";
		}
		return CommonUtil.getRootFilePath() + "tjw/play/json/list/";
	}

	public static String getContentJsonPath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "tjw/play/json/content/";
		}
		return CommonUtil.getRootFilePath() + "tjw/play/json/content/";
	}

	public static String getLogPath() {
		if (CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "tjw/log/";
		}
		return CommonUtil.getRootFilePath() + "tjw/log/";
	}

}
