/*
 * Holds shared grid layout values: column count and column height.
 */
package com.selmelio.t_culturecenter.activity.multimedia;

public class Constant {
	public static int GRIVEW_COLUMN_NUMS = 2;  // 网格列数
	public static int GRIVIEW_COLUMN_HEIGHT = 0; // 网格列的高度
}
