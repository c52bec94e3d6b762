/*
 * Turns numbered messages into calls on the shop activity, made on the handler's thread. It holds
 * the activity through a weak reference, so pending messages do not keep it alive and are ignored
 * once it is gone. Most of these numbers are also the ones DecoShopRequestCallback sends through
 * the activity's handler field, where the payload, when there is one, travels in the message's
 * obj.
 */
package apps.android.dita.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DecoShopMessageHandler extends Handler {
  WeakReference<DecoShopActivity> activityRef;

  DecoShopMessageHandler(DecoShopActivity activity) {
    this.activityRef = new WeakReference<DecoShopActivity>(activity);
  }

  public void handleMessage(Message msg) {
    super.handleMessage(msg);

    if (this.activityRef.get() != null) {
      Object obj = msg.obj;
      // Codes 7 to 11 call the same method with the code minus two, so 7 gives 5 and 11 gives 9,
      // and 10000 passes itself through. Codes with no case, including 0, do nothing.
      switch (msg.what) {
      // In DecoShopRequestCallback, code 1 goes out with the point.getPoint response, and 19, 20
      // and 21 with the user info, purchase list and intent reward responses. Codes 6 and 22 come
      // from its failure path.
      case 1:
        DecoShopActivity.access$3100(this.activityRef.get(), obj);
        break;
      case 2:
        DecoShopActivity.access$3200(this.activityRef.get(), true);
        break;
      case 3:
        activityRef.get().showPayDialog();
        break;
      case 4:
        activityRef.get().requestPurchase();
        break;
      case 5:
        activityRef.get().onDownloadComplete();
        break;
      case 6:
        activityRef.get().resetShop();
        break;
      case 7:
        DecoShopActivity.access$3000(this.activityRef.get(), 5);
        break;
      case 8:
        DecoShopActivity.access$3000(this.activityRef.get(), 6);
        break;
      case 9:
        DecoShopActivity.access$3000(this.activityRef.get(), 7);
        break;
      case 10:
        DecoShopActivity.access$3000(this.activityRef.get(), 8);
        break;
      case 11:
        DecoShopActivity.access$3000(this.activityRef.get(), 9);
        break;
      case 12:
        DecoShopActivity.access$3500(this.activityRef.get(), obj);
        break;
      case 13:
        activityRef.get().updateCoinTabs();
        break;
      case 14:
        activityRef.get().showPrepareFailedDialog();
        break;
      case 15:
        DecoShopActivity.access$3800(this.activityRef.get(), obj);
        break;
      case 16:
        DecoShopActivity.access$4000(this.activityRef.get(), obj);
        break;
      case 17:
        activityRef.get().startPastPurchaseCheck();
        break;
      case 18:
        activityRef.get().hideRestoreDialog();
        break;
      case 19:
        DecoShopActivity.access$4200(this.activityRef.get(), obj);
        break;
      case 20:
        DecoShopActivity.access$4400(this.activityRef.get(), obj);
        break;
      case 21:
        DecoShopActivity.access$4600(this.activityRef.get(), obj);
        break;
      case 22:
        DecoShopActivity.access$4800(this.activityRef.get(), obj);
        break;
      case 23:
        activityRef.get().hideDownloadDialog();
        break;
      case 10000:
        DecoShopActivity.access$3000(this.activityRef.get(), 10000);
        break;
      }
    }
  }
}
