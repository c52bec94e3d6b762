package apps.android.dita.activity;

import android.content.Intent;
import android.view.View;

/** the calendar icon: the calendar apps' page */
class MainActivityClosure20
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure20(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), CalendarLpActivity.class));
  }
}
