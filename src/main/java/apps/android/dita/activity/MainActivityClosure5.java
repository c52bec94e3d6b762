/*
 * Click listener that cancels the activity's shot dialog, which also fires its cancel listener; a
 * null field means nothing to cancel.
 */
package apps.android.dita.activity;

import android.view.View;

class MainActivityClosure5
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure5(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (this.activity.shotDialog != null) {
      this.activity.shotDialog.cancel();
    }
  }
}
