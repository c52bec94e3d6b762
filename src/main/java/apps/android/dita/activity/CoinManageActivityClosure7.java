/*
 * Sends message 9 to the activity handler, with a debug log, only when a consume succeeded; a
 * failed consume sends nothing.
 */
package apps.android.dita.activity;

import android.util.Log;

import apps.android.common.billing.ConsumeFinishedListener;
import apps.android.common.billing.EventResult;
import apps.android.common.billing.TouchEvent;

class CoinManageActivityClosure7 implements ConsumeFinishedListener
{
  final CoinManageActivity activity;

  CoinManageActivityClosure7(CoinManageActivity paramCoinManageActivity)
  {
    this.activity = paramCoinManageActivity;
  }

  @Override
  public void onConsumeFinished(EventResult paramEventResult, TouchEvent paramTouchEvent)
  {
    if (paramTouchEvent.isSuccess())
    {
      Log.d("DecopicCoin", "正常に消費アイテムが使用されました.");
      this.activity.handler.sendEmptyMessage(9);
    }
  }
}
