package apps.android.dita.activity;

import android.content.DialogInterface;
import android.content.Intent;

/** shows the calendar page of the top screen's homee icon */
class MainActivityClosure15
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure15(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.startActivity(new Intent(this.activity.getApplicationContext(), CalendarLpActivity.class));
  }
}
