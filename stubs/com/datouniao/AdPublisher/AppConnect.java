/*
 * Stand-in for the AppConnect points-wall SDK, which can't be had here. It keeps the points
 * balance on the device, starting at 0: no offer wall opens and no points are earned here, so
 * only a test's own call to setPoints gives any.
 */
package com.datouniao.AdPublisher;

import android.content.Context;
import android.util.Log;

public class AppConnect {
	private static final String TAG = "AppConnect";
	private static AppConnect instance;
	private float points = 0;

	public static synchronized AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/**
	 * For tests only: the balance that the offer wall would have paid.
	 */
	public synchronized void setPoints(float points) {
		this.points = points;
	}

	public synchronized void GetAmount(GetAmountNotifier notifier) {
		notifier.GetAmountResponse("points", points);
	}

	public synchronized void SpendAmount(int amount, SpendNotifier notifier) {
		if (amount > points) {
			notifier.GetSpendResponseFailed("not enough points");
		} else {
			points -= amount;
			notifier.GetSpendResponse("points", points);
		}
	}

	public void ShowAdsOffers() {
		Log.i(TAG, "ShowAdsOffers: the offer wall can't be opened here");
	}

	public void finalize() {
		synchronized (AppConnect.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
