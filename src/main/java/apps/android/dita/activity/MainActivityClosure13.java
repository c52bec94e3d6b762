package apps.android.dita.activity;

import android.content.DialogInterface;

/** goes to the deco shop */
class MainActivityClosure13
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure13(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.handleLinkAction("", "");
  }
}
