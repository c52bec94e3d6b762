package apps.android.dita.activity;

import android.view.View;

class MainActivityClosure31
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure31(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.dismissCandyDialog();
  }
}
