package apps.android.dita.activity;

import android.view.View;

/** close button of the sponsor interstitial */
class MainActivityClosure28
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure28(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    MainActivity.dismissInterstitial(this.activity, false);
  }
}
