package apps.android.dita.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** opens this app's page in the market */
class MainActivityClosure12
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure12(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try {
      this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
    } catch (ActivityNotFoundException e) {
    }
  }
}
