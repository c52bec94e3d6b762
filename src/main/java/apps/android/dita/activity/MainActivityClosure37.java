/*
 * Cancel listener that sets the restore flag on the shared restore state when present, then just
 * dismisses the dialog, leaving MainActivity running.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure37
  implements DialogInterface.OnCancelListener
{
  final MainActivity activity;
  
  MainActivityClosure37(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    if (MainActivity.restoreState != null) {
      MainActivity.restoreState.setRestoreFlag(true);
    }
    paramDialogInterface.dismiss();
  }
}
