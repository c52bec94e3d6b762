/*
 * Logs an "ErrorCheck" analytics event through FlurryAgent when the dialog button is pressed. The
 * event records this listener's class name, with a fixed missing-token message in both the message
 * and trace fields.
 */
package apps.android.dita.activity;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

class DecoControllerClosure77 implements DialogInterface.OnClickListener {
	final DecoController controller;

	DecoControllerClosure77(DecoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new map is built on every click, so each event carries only these three entries.
		Map<String, String> errorMap = new HashMap<String, String>();
		errorMap.put("ClassName", getClass().getName());
		errorMap.put("ExceptionMessage", "RequestToken is None.");
		errorMap.put("StackTrace", "RequestToken is None.");
		FlurryAgent.logEvent("ErrorCheck", errorMap);
	}
}
