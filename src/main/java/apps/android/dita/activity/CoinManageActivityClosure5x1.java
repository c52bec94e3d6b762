package apps.android.dita.activity;

import java.util.List;

import apps.android.common.callback.ListResultCallback;

class CoinManageActivityClosure5x1 implements Runnable
{
  final CoinManageActivityClosure5 closure;

  CoinManageActivityClosure5x1(CoinManageActivityClosure5 paramCoinManageActivityClosure5)
  {
    this.closure = paramCoinManageActivityClosure5;
  }

  @Override
  public void run()
  {
    // サーバに登録済みの購入をストアで消費する
    final CoinManageActivity activity = this.closure.activity;
    if (activity.billingHelper == null)
      return;
    activity.billingHelper.consumePurchases(activity.setupItems, new ListResultCallback()
    {
      @Override
      public void onResult(List purchases, List results)
      {
        activity.handler.sendEmptyMessage(9);
      }
    });
  }
}
