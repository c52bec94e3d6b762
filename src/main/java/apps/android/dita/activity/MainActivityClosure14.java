package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure14
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure14(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
