// Stand-in for the ad SDK, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * There is no ad service to set up, so this does nothing.
	 */
	public static void initialize(Context context, String applicationCode) {
	}
}
