/*
 * Dialog button listener that shows the overlay, then posts work to the activity's message handler
 * that resets the top views and opens DecoController for a result.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

class MainActivityClosure9
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure9(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.findViewById(R.id.overlay).setVisibility(View.VISIBLE);
    // Posting defers the reset and launch to a later message on the handler, after this click
    // callback has made the overlay visible.
    this.activity.messageHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MainActivityClosure9.this.activity.resetTopViews();
        Intent localIntent = new Intent(MainActivityClosure9.this.activity.getApplicationContext(), DecoController.class);
        localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        localIntent.setAction("apps.android.dita.activity.DitaCommonActivity");
        localIntent.putExtra("isCamera", true);
        // Request code 103 identifies this launch when its result returns to MainActivity.
        MainActivityClosure9.this.activity.startActivityForResult(localIntent, 103);
      }
    });
  }
}
