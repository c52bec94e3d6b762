/*
 * Blocks the search key while the dialog is shown and lets every other key through.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DecoControllerClosure55 implements DialogInterface.OnKeyListener {
	final DecoController controller;

	DecoControllerClosure55(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 検索キー無効
		case KeyEvent.KEYCODE_SEARCH:
			// Returning true consumes the search key so the dialog ignores it. Returning false
			// hands other keys to normal dialog handling.
			return true;
		}
		return false;
	}
}
