/*
 * Extends the web adapter with an index from each sort letter to the first row carrying it,
 * rebuilt whenever setListItems replaces the data.
 */
package com.xy.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseWebLetterAdapter extends BaseWebAdapter {

	// first position of each sort letter
	private HashMap<String, Integer> alphaIndexer;
	private String[] sections;

	public BaseWebLetterAdapter(Context context) {
		super(context);
	}

	@Override
	public void setListItems(List<Map<String, String>> listItems) {
		mListItems = new ArrayList<Map<String, String>>(listItems);
		
		alphaIndexer = new HashMap<String, Integer>();
		sections = new String[mListItems.size()];

		for (int i = 0; i < mListItems.size(); i++) {
			String currentStr = mListItems.get(i).get("SortName");
			String previewStr = (i - 1) >= 0 ? mListItems.get(i - 1).get("SortName") : " ";
			// Only a change from the previous row's SortName records an entry, with the first row
			// compared against a single space; e.g. A, A, B gives {A=0, B=2} and sections [A,
			// null, B], and a letter that reappears later moves its index to the later row.
			if (!previewStr.equals(currentStr)) {
				String name = mListItems.get(i).get("SortName");
				alphaIndexer.put(name, i);
				sections[i] = name;
			}
		}
	}

	// Letters get Index
	public HashMap<String, Integer> getAlphaIndexer() {
		return alphaIndexer;
	}

	public String[] getSections() {
		return sections;
	}
}
