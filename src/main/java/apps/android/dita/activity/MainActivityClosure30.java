package apps.android.dita.activity;

import android.view.View;

/** button of the candy dialog: the shop's candy category */
class MainActivityClosure30
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure30(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.dismissCandyDialog();
    this.activity.handleLinkAction("", "candy");
  }
}
