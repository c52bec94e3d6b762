/*
 * Dismiss listener that clears the activity's shot dialog reference, then calls unlockLocalPush
 * with the path given at construction.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure7
  implements DialogInterface.OnDismissListener
{
  final MainActivity activity;
  final String pendingPath;
  
  MainActivityClosure7(MainActivity paramMainActivity, String paramString)
  {
    this.activity = paramMainActivity;
    this.pendingPath = paramString;
  }
  
  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    // Cleared first so later null checks on shotDialog see no open dialog.
    this.activity.shotDialog = null;
    this.activity.unlockLocalPush(this.pendingPath);
  }
}
