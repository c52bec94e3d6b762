/*
 * An EditText that finishes its activity when the back key is released while the keyboard still
 * holds the event; its Context must be an Activity, or the cast throws.
 */
package apps.android.dita.widget.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class SearchBox extends EditText
{
  public SearchBox(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public SearchBox(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchBox(Context context) {
    super(context);
  }

  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
      ((Activity)getContext()).finish();
    }
    return super.onKeyPreIme(keyCode, event);
  }
}
