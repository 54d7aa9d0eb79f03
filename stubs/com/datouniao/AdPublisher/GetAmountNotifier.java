/*
 * Stand-in for the AppConnect points-wall SDK, which can't be had here: the answer to
 * AppConnect.GetAmount.
 */
package com.datouniao.AdPublisher;

public interface GetAmountNotifier {
	public void GetAmountResponse(String currency_name, float amount);

	public void GetAmountResponseFailed(String error);
}
