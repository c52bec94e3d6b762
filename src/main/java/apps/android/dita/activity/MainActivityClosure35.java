/*
 * Click listener for a view in MainActivity that shows a fresh UnsupportedDialog through the
 * activity's support fragment manager, tagged "no_supported_dialog".
 */
package apps.android.dita.activity;

import android.view.View;

import apps.android.dita.dialog2.UnsupportedDialog;

class MainActivityClosure35
  implements View.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure35(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    UnsupportedDialog.newInstance().show(this.activity.getSupportFragmentManager(), "no_supported_dialog");
  }
}
