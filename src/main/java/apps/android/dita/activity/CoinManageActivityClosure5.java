/*
 * Checks each purchase in the activity's purchasedItems with the server through purchaser, and
 * sorts it into setupItems or restoredItems. Both lists are replaced with new ones at the start of
 * every run. A parsed error code of -253 puts a purchase in setupItems. Any other code, a missing
 * "response" key or a null reply puts it in restoredItems. Afterwards message 9 goes to the
 * activity handler when setupItems is empty or restoredItems is not, and
 * CoinManageActivityClosure5x1 is posted to the handler whenever setupItems is not empty.
 */
package apps.android.dita.activity;

import android.os.Message;

import apps.android.common.billing.EventResult;
import apps.android.dita.json2.ShopJsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;

class CoinManageActivityClosure5 implements Runnable {
 final CoinManageActivity activity;

 CoinManageActivityClosure5(CoinManageActivity paramCoinManageActivity) {
 this.activity = paramCoinManageActivity;
 }

 @Override
 public void run() {
 this.activity.setupItems = new ArrayList();
 this.activity.restoredItems = new ArrayList();
 Iterator localIterator = this.activity.purchasedItems.iterator();
 while (localIterator.hasNext()) {
 EventResult localEventResult = (EventResult)localIterator.next();
 HashMap localHashMap1 = new HashMap();
 HashMap localHashMap2 = requestPurchaseCheck(localEventResult);
 // Sort each purchase by the error code in the server response
 if (localHashMap2 != null) {
 if (localHashMap2.containsKey("response")) {
 String str = localHashMap2.get("response").toString();
 // -9999 stays when parsing throws, so a malformed response ends up in restoredItems.
 int i = -9999;
 try {
 i = ShopJsonParser.parseErrorCode(str);
 } catch (JSONException localJSONException) {
 localJSONException.printStackTrace();
 }
 if (i == -253) {
 this.activity.setupItems.add(localEventResult);
 } else if (i == 300) {
 this.activity.restoredItems.add(localEventResult);
 } else {
 this.activity.restoredItems.add(localEventResult);
 }
 } else {
 this.activity.restoredItems.add(localEventResult);
 }
 } else {
 this.activity.restoredItems.add(localEventResult);
 }
 }
 Message localMessage = new Message();
 if (this.activity.setupItems.size() == 0) {
 localMessage = this.activity.handler.obtainMessage(9);
 this.activity.handler.sendMessage(localMessage);
 } else {
 if (this.activity.restoredItems.size() > 0) {
 localMessage = this.activity.handler.obtainMessage(9);
 this.activity.handler.sendMessage(localMessage);
 }
 this.activity.handler.post(new CoinManageActivityClosure5x1(this));
 }
 }

 /**
  * Synchronized on this runnable, so overlapping calls send one check at a time; run treats a null
  * result from sendPurchaseDataForResult as a restore.
  */
 synchronized HashMap<String, Object> requestPurchaseCheck(EventResult paramEventResult) {
 new HashMap();
 return this.activity.purchaser.sendPurchaseDataForResult(paramEventResult.getSignature(), paramEventResult.getPurchaseData());
 }
}
