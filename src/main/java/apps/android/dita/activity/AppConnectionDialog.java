/*
 * Builds the app connection guide dialog for the settings screen with the ShotDialog theme, and
 * inflates its layout as soon as it is constructed.
 */
package apps.android.dita.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.InflateException;

import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * アプリ接続案内ダイアログ
 *
 */
class AppConnectionDialog extends Dialog {
	
	final SettingActivity	activity;
	
	public AppConnectionDialog(SettingActivity c, Context context) {
		super(context, R.style.Theme_ShotDialog);
		activity = c;
		
		// An InflateException or OutOfMemoryError leaves as a new OutOfMemoryError, and a
		// NullPointerException as a new NullPointerException, so the original cause and stack
		// trace are not kept.
		try {
            setContentView(R.layout.dialog_app_connection);
        } catch (InflateException e) {
            throw new OutOfMemoryError();
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryError();
        } catch (NullPointerException e) {
        	throw new NullPointerException();
        }
	}
}
