/*
 * Dialog button listener that cancels the dialog it belongs to, so any cancel listener on that
 * dialog runs as well.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure34
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure34(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
