/*
 * Background thread that sends one GET request to the server's decopic path and ignores the
 * result. The path is built from the given suffix, a /jp segment when the default locale is
 * Japanese, and a fixed trailing segment. Any exception is ignored.
 */
package apps.android.dita.widget;

import java.util.Locale;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import com.norrebex.oauth.ApiBase;

final class AClosure extends Thread {
	final String pathSuffix;
	AClosure(String tName, String ps) {
		super(tName);
		pathSuffix = ps;
	}
	public void run() {
		try {
			StringBuilder sb = new StringBuilder(ApiBase.getServerAddress() + "/smartphone/app/android/decopic/");
			sb.append(pathSuffix);
			// Locale.JAPAN is ja_JP, so only that exact default matches; plain ja does not.
			if(Locale.JAPAN.equals(Locale.getDefault())) {
				sb.append("/jp");
			}
			sb.append("/RV=1/RU=aHR0cDovL2kueWltZy5qcC9pL3NwYWNlLmdpZg--");
	
			HttpGet get = new HttpGet(sb.toString());
			HttpClient client = new DefaultHttpClient();
			client.execute(get);
		} catch (Exception e) {
			// Failures are ignored.
		}
	}
}
