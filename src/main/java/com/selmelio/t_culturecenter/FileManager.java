/*
 * Builds folder paths under CommonUtil.getRootFilePath() for images, list JSON, content JSON and
 * logs. Each path ends with a slash, so file names can be appended directly.
 */
package com.selmelio.t_culturecenter;

import com.dalnonia.util.CommonUtil;

public class FileManager {

	public static String getImageFilePath() {
		// Both branches of the hasSDCard check return the same path, so the result depends only on
		// getRootFilePath.
		if (CommonUtil.hasSDCard())
			return CommonUtil.getRootFilePath() + "culture/center/images/";
		else {
			return CommonUtil.getRootFilePath() + "culture/center/images/";
		}
	}

	public static String getListJsonPath() {
		if (CommonUtil.hasSDCard())
			return CommonUtil.getRootFilePath() + "culture/center/json/list/";
		else
			return CommonUtil.getRootFilePath() + "culture/center/json/list/";
	}

	public static String getContentJsonPath() {
		if (CommonUtil.hasSDCard())
			return CommonUtil.getRootFilePath() + "culture/center/json/content/";
		else
			return CommonUtil.getRootFilePath() + "culture/center/json/content/";
	}

	public static String getLogPath() {
		if (CommonUtil.hasSDCard())
			return CommonUtil.getRootFilePath() + "culture/center/log/";
		else
			return CommonUtil.getRootFilePath() + "culture/center/log/";
	}

}
