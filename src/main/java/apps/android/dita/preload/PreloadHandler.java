/*
 * Turns worker-thread results from PreloadManager into listener calls on the thread whose Looper
 * this Handler bound to when it was constructed. Code 1 calls PreloadListener.onLoaded, code 2
 * calls onFailed, and code 3 calls PreloadCompleteListener.onFinished.
 */
package apps.android.dita.preload;

import android.os.Handler;
import android.os.Message;

/* package */class PreloadHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		// プリロード成功時
		case 1:
			PreloadListener listener_success = (PreloadListener) msg.obj;
			if (listener_success != null) {
				listener_success.onLoaded();
			}
			break;

		// プリロード失敗時
		case 2:
			PreloadListener listener_fail = (PreloadListener) msg.obj;
			if (listener_fail != null) {
				listener_fail.onFailed();
			}
			break;
		// As the last case it needs no break; message codes other than 1 to 3 are ignored, and
		// msg.obj must match the listener type cast for its code.
		case 3:
			PreloadCompleteListener listener_complete = (PreloadCompleteListener) msg.obj;
			if (listener_complete != null) {
				listener_complete.onFinished();
			}
		}
	}
}
