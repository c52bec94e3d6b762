package apps.android.dita.activity;

import android.os.Message;

import com.norrebex.oauth.ApiConfig;

/**
 * Completion callback that turns an API result into a handler message: what 2 carrying the
 * returned data on success, or what 3 with no payload on failure.
 */
class InputSendTextActivityClosure13 implements ApiConfig {

	final InputSendTextActivity activity;

	InputSendTextActivityClosure13(InputSendTextActivity inputSendTextActivity) {
		this.activity = inputSendTextActivity;
	}

	public void onComplete(boolean result, String message, Object data) {
		Message msg = new Message();
		if (result) {
			// The handler in Closure7 closes the progress dialog for both messages. It shows the
			// review dialog only for 2 with non-null data.
			msg = activity.handler.obtainMessage(2, data);
		} else {
			msg = activity.handler.obtainMessage(3);
		}
		if (msg != null)
			activity.handler.sendMessage(msg);
	}
}
