// Stands in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/**
	 * The stand-in's location client works on Android's own services, so there is nothing to set up.
	 */
	public static void initialize(Context context) {
	}
}
