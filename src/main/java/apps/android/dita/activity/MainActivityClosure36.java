/*
 * Button listener that cancels its dialog; unlike dismiss, cancel also fires any cancel listener
 * set on that dialog.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure36
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure36(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.cancel();
  }
}
