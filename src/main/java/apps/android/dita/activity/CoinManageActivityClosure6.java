/*
 * Handles the end of a purchase flow. It clears the activity's pendingPurchase and stops if
 * billingHelper is null. On failure it sends message 9 and logs the response message to
 * FlurryAgent, except for response -1005. On success the result becomes pendingPurchase, and its
 * signature and purchase data are sent through purchaser.
 */
package apps.android.dita.activity;

import apps.android.common.billing.EventListener2;
import apps.android.common.billing.EventResult;
import apps.android.common.billing.TouchEvent;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

class CoinManageActivityClosure6 implements EventListener2 {
 final CoinManageActivity activity;

 CoinManageActivityClosure6(CoinManageActivity paramCoinManageActivity) {
 this.activity = paramCoinManageActivity;
 }

 @Override
 public void onPurchaseFinished(TouchEvent paramTouchEvent, EventResult paramEventResult) {
 // Cleared before the helper check, so an older purchase is not kept even when the method returns
 // early.
 this.activity.pendingPurchase = null;
 if (this.activity.billingHelper == null) {
   return ;
 }
if(paramTouchEvent.isFailure()){
	this.activity.handler.sendEmptyMessage(9);
	switch(paramTouchEvent.getResponse()){
	case -1005 :
		break;
	default :
        Map<String, String> params = new HashMap<String, String>();
        params.put("response", paramTouchEvent.getMessage());
        FlurryAgent.logEvent("PURCHASE_FAILUED_LOG", params);
		break;
	}
}else{
 this.activity.pendingPurchase = paramEventResult;
 this.activity.purchaser.sendPurchaseData(this.activity.pendingPurchase.getSignature(), this.activity.pendingPurchase.getPurchaseData());
}
 }
}
