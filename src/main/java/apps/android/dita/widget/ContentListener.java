package apps.android.dita.widget;

import java.util.List;

/**
 * Listener interface for results on a Controller fetch request.
 */
public interface ContentListener {
	/**
	 * contentType receives the fetch endpoint. status is 1 error, 2 fetched, 3 cached, 4 already
	 * pending.
	 */
	public void onResult(
			int code,
			String url,
			String contentType,
			int flags, List<byte[]> contents, int status);
}
