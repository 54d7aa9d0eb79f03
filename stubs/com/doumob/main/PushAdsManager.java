/*
 * Stand-in for the doumob push-ad SDK, which can't be had here: it logs the call and nothing more.
 */
package com.doumob.main;

import android.content.Context;
import android.util.Log;

public class PushAdsManager {
	private static final PushAdsManager instance = new PushAdsManager();

	public static PushAdsManager getInit() {
		return instance;
	}

	public void receivePushMessage(Context context, String appId) {
		Log.i("PushAdsManager", "receivePushMessage " + appId);
	}
}
