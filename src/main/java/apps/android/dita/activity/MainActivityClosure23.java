package apps.android.dita.activity;

import android.view.View;

/** the poem icon: the shop's poem category */
class MainActivityClosure23
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure23(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.handleLinkAction("", "poem");
  }
}
