/*
 * Wraps a string map in a Serializable holder so it can go into a Bundle and be read back on the
 * receiving side.
 */
package com.selmelio.t_culturecenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries one list row (a Map) through an Intent's Bundle to a detail activity.
 */
public class SerializableMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, String> map;

	public Map<String, String> getMap() {
		// Returns the stored copy itself, so changes made through it alter what the holder
		// carries; null if setMap was given null.
		return map;
	}

	/**
	 * Stores a HashMap copy, so the map put in the Bundle is serializable whatever type was given.
	 */
	public void setMap(Map<String, String> map) {
		this.map = map == null ? null : new HashMap<String, String>(map);
	}
}
