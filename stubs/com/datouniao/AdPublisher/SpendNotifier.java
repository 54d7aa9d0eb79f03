/*
 * Stand-in for the AppConnect points-wall SDK, which can't be had here: the answer to
 * AppConnect.SpendAmount.
 */
package com.datouniao.AdPublisher;

public interface SpendNotifier {
	public void GetSpendResponse(String currency_name, float balance);

	public void GetSpendResponseFailed(String error);
}
