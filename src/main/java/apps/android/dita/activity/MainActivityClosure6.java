package apps.android.dita.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainActivityClosure6
  implements DialogInterface.OnKeyListener
{
  final MainActivity activity;
  
  MainActivityClosure6(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  // Consumes the search key (keycode 84) so it cannot close the dialog
  @Override
  public boolean onKey(DialogInterface paramDialogInterface, int paramInt, KeyEvent paramKeyEvent)
  {
    // Returning true marks the key as consumed; every other key, including back, gets default
    // handling.
    return paramInt == 84;
  }
}
