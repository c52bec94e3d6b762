package apps.android.dita.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** install button of the sponsor interstitial */
class MainActivityClosure27
  implements View.OnClickListener
{
  final MainActivity activity;
  final String url;
  
  MainActivityClosure27(MainActivity paramMainActivity, String paramString)
  {
    this.activity = paramMainActivity;
    this.url = paramString;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.activity.checkNetworkAndStorage()) {
      this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
    MainActivity.dismissInterstitial(this.activity, true);
  }
}
