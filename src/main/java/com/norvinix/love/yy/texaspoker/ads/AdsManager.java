/*
 * Wraps an offer-wall SDK (AppConnect) and two push-ad SDKs behind static calls. init creates the
 * AppConnect instance and registers for push messages, and showOffers opens the offer wall.
 * getPoints reads the user's balance, spends its whole-number part and then reports that amount to
 * a ReceivedGoldNotifier. destroy finalizes AppConnect and calls a second push manager.
 */
package com.norvinix.love.yy.texaspoker.ads;

import android.content.Context;

import com.datouniao.AdPublisher.AppConnect;
import com.datouniao.AdPublisher.GetAmountNotifier;
import com.datouniao.AdPublisher.SpendNotifier;
import com.doumob.main.PushAdsManager;

public class AdsManager {
	public interface ReceivedGoldNotifier{
		public void onReceivedPoints(int point);
	}
	/**
	 * 获取积分并兑换，成功直接拿到兑换金
	 * @param context
	 * @param notifier
	 */
	public static void getPoints(final Context context,final ReceivedGoldNotifier notifier){
		AppConnect.getInstance(context).GetAmount(new GetAmountNotifier() {
			
			// A failed balance query is ignored, so the notifier is never called.
			public void GetAmountResponseFailed(String error) {
			}
			
			public void GetAmountResponse(String currency_name, float amount) {
				// The cast drops the fraction, so a balance below 1, such as 0.5, gives 0 and
				// nothing is spent.
				int point = (int)amount;
	            if(point>0){
					// Spends exactly the whole-number amount, so a reported 2.9 spends 2, and
					// passes it to the notifier only once the spend has succeeded.
					AppConnect.getInstance(context).SpendAmount(point,new SpendNotifier(){ 
	                    public void GetSpendResponse(String currency_name,float balance){ 
	                    	notifier.onReceivedPoints(point);
	                    } 
	                    // A failed spend is ignored too, so no points are reported.
	                    public void GetSpendResponseFailed(String error){ 
	                        
	                    } 
	                }); 
	            }
			}
		});
	}
	/**
	 * 打开积分墙
	 * 
	 * @param context
	 */
	public static void showOffers(Context context) {
		AppConnect.getInstance(context).ShowAdsOffers();
	}

	/**
	 * 初始化
	 * @param context
	 */
	public static void init(Context context) {
		AppConnect.getInstance(context);
		PushAdsManager.getInit().receivePushMessage(context, "YOUR_PUSH_APP_ID");
	}
	public static void destroy(Context context){
		AppConnect.getInstance(context).finalize();
		com.kuguo.ad.PushAdsManager.getInstance().receivePushMessage(context, true);
	}
}
