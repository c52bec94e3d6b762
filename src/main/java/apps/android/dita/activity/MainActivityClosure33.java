/*
 * Cancel listener that flags the shared restore state for restoring and then finishes
 * MainActivity, ending the screen.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure33
  implements DialogInterface.OnCancelListener
{
  final MainActivity activity;
  
  MainActivityClosure33(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    // Static and possibly null, hence the check.
    if (MainActivity.restoreState != null) {
      MainActivity.restoreState.setRestoreFlag(true);
    }
    this.activity.finish();
  }
}
