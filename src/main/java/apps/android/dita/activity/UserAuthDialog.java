/*
 * Builds the user auth dialog with the shot dialog theme and its layout. Any failure to inflate
 * that layout reaches the caller as an OutOfMemoryError.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

class UserAuthDialog extends Dialog {
  final DecoShopActivity activity;

  public UserAuthDialog(DecoShopActivity decoShopActivity, Context paramContext) {
    super(paramContext, R.style.Theme_ShotDialog);
    this.activity = decoShopActivity;
    try
    {
      setContentView(R.layout.user_auth_dialog);
      return;
    }
    catch (InflateException localInflateException)
    {
      // An InflateException and an OutOfMemoryError both surface as a new OutOfMemoryError; only a
      // successful inflate returns normally.
      throw new OutOfMemoryError();
    }
    catch (OutOfMemoryError localOutOfMemoryError)
    {
    }
    throw new OutOfMemoryError();
  }
}
