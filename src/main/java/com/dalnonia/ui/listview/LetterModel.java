/*
 * Holds a display name and a sort string. getLetter turns the first character of a string into one
 * uppercase index letter, using its first Hanyu pinyin reading when pinyin4j has one.
 */
package com.dalnonia.ui.listview;

import net.sourceforge.pinyin4j.PinyinHelper;

public class LetterModel {
	private String Name;
	private String Sort;

	public static final String SortName = "SortName";

	public String getName() {
		return Name;
	}

	public void setName(String cityName) {
		this.Name = cityName;
	}

	public String getSort() {
		return Sort;
	}

	public void setSort(String nameSort) {
		this.Sort = nameSort;
	}

	/**
	 * @param text 判断的字符串
	 * @return 首字符
	 */
	public static String getLetter(String text) {
		// Runs before the try, so an empty string throws here instead of returning an empty
		// result.
		char letter = text.charAt(0);
		String pinyinName = "";
		try {
			// A Latin letter or digit has no pinyin and stands for itself.
			String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(letter);
			String pinyin = pinyins == null ? String.valueOf(letter) : pinyins[0];

			char[] nameChar = pinyin.toCharArray();

			// Only the first letter of the first reading is kept, so a reading "zhong1" gives "Z"
			// and a digit such as "7" stays "7".
			pinyinName = String.valueOf(nameChar[0]).toUpperCase();
		} catch (Exception e) {
		}
		return pinyinName;
	}

}
