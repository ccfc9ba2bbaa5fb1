/*
 * Callback receiving WebStatus results: the raw JSON reply, or failed() on error.
 */
package com.selmelio.t_culturecenter.web;

public interface WebStatueListener {
	void success(String json);

	void failed();
	void reLogin();
}
