/*
 * Receives the result of each shop API call and turns it into a message for the shop activity's
 * handler. The message code comes from the method name and from whether the call succeeded. Shop
 * info responses are also stored in the shared preferences before their message is sent. The
 * message goes out from whatever thread calls onComplete, so the activity's work then runs on the
 * handler's thread.
 */
package apps.android.dita.activity;

import android.os.Bundle;
import android.os.Message;

import com.norrebex.oauth.ApiConfig;

public class DecoShopRequestCallback implements ApiConfig {
  final DecoShopActivity activity;

  public DecoShopRequestCallback(DecoShopActivity decoShopActivity) {
    this.activity = decoShopActivity;
  }

  @Override
  public void onComplete(boolean success, String methodName, Object responseXML) {
    // Results are dropped while the activity is finishing, or when onRestoreResult returns false
    // for this response.
    if (!this.activity.isFinishing() && this.activity.onRestoreResult(responseXML, methodName)) {
      // An unmatched method name leaves this blank message with code 0, and it is still sent to
      // the handler at the end.
      Message msg = new Message();
      Bundle bundle = new Bundle();
      if (success) {
        if ("users.getInfo".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(19, responseXML);
        } else if ("point.getPoint".equals(methodName)) {
          msg = activity.handler.obtainMessage(1, responseXML);
        } else if ("nonblockDecoShop.getDecoShopInfo".equals(methodName)) {
          // The stored info becomes the previous info before the new response replaces it, so both
          // stay readable afterwards.
          DecoShopActivity.prefs.setPreviousShopInfo(DecoShopActivity.prefs.getInfo());
          DecoShopActivity.prefs.setInfo(responseXML.toString());
          msg = this.activity.handler.obtainMessage(2);
        } else if ("point.sendDowncheck".equals(methodName) || "candyTransaction.start".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(3);
        } else if ("deco.download".equals(methodName) || "deco.candyDownload".equals(methodName)) {
          // The download message carries an empty bundle rather than the response.
          msg = this.activity.handler.obtainMessage(4, bundle);
        } else if ("point.sendDownfinish".equals(methodName) || "candyTransaction.end".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(5, responseXML);
        } else if ("purchase.getCoinpage".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(12, responseXML);
        } else if ("purchase.preparePurchase".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(15, responseXML);
        } else if ("purchase.sendPurchaseData".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(16, responseXML);
        } else if ("decoshop.getPurchaseList".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(20, responseXML);
        } else if ("decoshop.checkIntentReward".equals(methodName)) {
          msg = this.activity.handler.obtainMessage(21, responseXML);
        }
      } else {
        // On failure, any open loading dialog is closed first. A failed point.getPoint then goes
        // to the base handler as code 0, and the blank message still follows.
        if ((this.activity.loadingDialog2 != null) && (this.activity.loadingDialog2.isShowing())) {
          this.activity.loadingDialog2.dismiss();
        }
        if (this.activity.onPurchaseResult(responseXML, methodName)) {
          if ("point.getPoint".equals(methodName)) {
            this.activity.baseHandler.sendEmptyMessage(0);
          } else if ("nonblockDecoShop.getDecoShopInfo".equals(methodName)) {
            msg = this.activity.handler.obtainMessage(6);
          } else if ("decoshop.checkIntentReward".equals(methodName)) {
            msg = this.activity.handler.obtainMessage(22, responseXML);
          }
        }
      }
      this.activity.handler.sendMessage(msg);
    }
  }
}
