/*
 * Dialog button listener that hides the overlay view, deletes a leftover temporary result image
 * from the app's private data directory, and clears the restore flag.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;

class MainActivityClosure8
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;
  
  MainActivityClosure8(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.findViewById(R.id.overlay).setVisibility(View.GONE);
    // Remove the temporary result bitmap if one was left behind
    if (new File(Environment.getDataDirectory().getPath() + "/data/" + this.activity.getPackageName() + "/tmpPhoto/resBitmap.png").exists()) {
      new File(Environment.getDataDirectory().getPath() + "/data/" + this.activity.getPackageName() + "/tmpPhoto/resBitmap.png").delete();
    }
    MainActivity.restoreState.setRestoreFlag(false);
  }
}
