/*
 * Sends one HTTP GET to a given URL on a separate thread, started by AccessLogger.fireAccess for
 * each tracking hit. The response status is read but not used, and any exception is swallowed, so
 * the caller never learns whether the request got through.
 */
package apps.android.common.util;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class AccessFireThread extends Thread {

	final AccessLogger owner;

	final String url;

	/**
	 * コンストラクタ。
	 *
	 * @param owner
	 *            AccessLogger
	 * @param name
	 *            スレッドの名前。
	 * @param url
	 *            発火URL。
	 */
	AccessFireThread(AccessLogger owner, String name, String url) {
		super(name);

		this.owner = owner;
		this.url = url;
	}

	public void run() {
		try {
			HttpClient httpClient = new DefaultHttpClient();

			HttpGet get = new HttpGet(url);

			HttpResponse res = httpClient.execute(get);

			res.getStatusLine().getStatusCode();

		} catch (Exception e) {
		}
	}
}
