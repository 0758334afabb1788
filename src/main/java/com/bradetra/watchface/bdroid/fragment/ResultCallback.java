package com.bradetra.watchface.bdroid.fragment;

/**
 * Receives a string result.
 */
public interface ResultCallback {
	/**
	 * Called with the result string; nothing here rules out a null value.
	 */
	void onResult(String result);
}
