package apps.android.dita.callback;

import java.util.EventListener;

/**
 * アップロードの進捗通知に対するコールバックリスナーです。
 */
public interface ProgressListener extends EventListener {

	/**
	 * アップロードの進捗を通知します。
	 * 
	 * @param contentId
	 *            写真ID
	 * @param current
	 *            現在値
	 * @param total
	 *            合計値
	 */
	public void onProgress(String contentId, int current, int total);
}
