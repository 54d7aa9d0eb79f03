/*
 * Stand-in for the kuguo push-ad SDK, which can't be had here: it logs the call and nothing more.
 */
package com.kuguo.ad;

import android.content.Context;
import android.util.Log;

public class PushAdsManager {
	private static final PushAdsManager instance = new PushAdsManager();

	public static PushAdsManager getInstance() {
		return instance;
	}

	public void receivePushMessage(Context context, boolean show) {
		Log.i("PushAdsManager", "receivePushMessage " + show);
	}
}
