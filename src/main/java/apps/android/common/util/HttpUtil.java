/*
 * Static network helpers: a connectivity check, conversion of a parameter map into form pairs, and
 * a form POST to a path on the ApiBase server. The output of toParamList has the shape postForm
 * expects for its args, plus a fixed "device" field. postForm never throws; any failure gives an
 * empty string.
 */
package apps.android.common.util;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import com.norrebex.oauth.ApiBase;

public class HttpUtil {

	public static final boolean isOnline(Context context) {
		ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network; otherwise returns whether that network is
		// connected.
		return (conMgr.getActiveNetworkInfo() != null)? conMgr.getActiveNetworkInfo().isConnected() : false;
	}

	public static final List<NameValuePair> toParamList(HashMap<String, String> params) {
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();

		// HashMap iteration order is unspecified, so the field order in the request body can vary;
		// "device" always comes last.
		for(String key : params.keySet()) {
			paramList.add(new BasicNameValuePair(key, params.get(key)));
		}

		paramList.add(new BasicNameValuePair("device", "2"));

		return paramList;
	}

	public static final String postForm(Context context, String path, List<NameValuePair> args) {
		HttpClient http = new DefaultHttpClient();

		String result = "";

		try {
			String url = ApiBase.getServerAddress(context) + path;
			HttpParams htp = http.getParams();
			// Connection timeout is 3 seconds and read timeout is 5 seconds, both given in
			// milliseconds.
			htp.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 3000);
			htp.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(args, "UTF-8"));
			HttpResponse response = http.execute(post);

			int status = response.getStatusLine().getStatusCode();
			// A status other than 200 is turned into an exception, so it ends in the same
			// empty-result path as network errors.
			if (status != HttpStatus.SC_OK) throw new Exception("");

			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity, "UTF-8");
		} catch(Exception e) {
		} finally {
			// Runs on success and on failure, releasing the connections of the client created for
			// this call.
			http.getConnectionManager().shutdown();
		}

		return result;
	}
}
