package com.xy.choosebar;

/**
 * Show and hide hooks that a filter panel implements.
 */
public interface ViewBaseAction {
	
	/**
	 * show current view
	 */
	void showMenu();

	/**
	 * hide current view
	 */
	void hideMenu();

}
