package apps.android.dita.activity;

import android.content.DialogInterface;

class MainActivityClosure18
  implements DialogInterface.OnDismissListener
{
  final MainActivity activity;
  final boolean finishOnClose;
  
  MainActivityClosure18(MainActivity paramMainActivity, boolean paramBoolean)
  {
    this.activity = paramMainActivity;
    this.finishOnClose = paramBoolean;
  }
  
  @Override
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    this.activity.collectionDialog = null;
    if (this.finishOnClose) {
      this.activity.finish();
    }
  }
}
