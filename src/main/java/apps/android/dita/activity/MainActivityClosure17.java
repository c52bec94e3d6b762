package apps.android.dita.activity;

import android.view.View;

class MainActivityClosure17
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure17(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.activity.collectionDialog != null) {
      this.activity.collectionDialog.dismiss();
    }
  }
}
