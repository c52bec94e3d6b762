package apps.android.dita.widget.download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Defines a <code>class</code> that performs HTTP requests.
 */
class HttpFetcher {
	final RequestTask task;
	
	private HttpURLConnection connection;
	private int responseCode;
	/**
	 * True only while a fetch is in progress; RequestManager.isRunning uses it to spot duplicate
	 * downloads.
	 */
	boolean active;
	
	/**
	 * Creates a new handler for the specific asynchronous request.
	 * @param task The task used for the request.
	 */
	HttpFetcher(RequestTask task) {
		this.task = task;
		responseCode = 0;
		active = false;
	}
	
	/**
	 * Performs a standard HTTP fetch operation.
	 * @param url The URL to send the request to.
	 * @param headers The headers to use for the request.
	 * @param tryCache Not used.
	 * @return The stream of the returned data (if successful).
	 */
	public InputStream fetchStream(String url, Map<String, String> headers, boolean tryCache) {
		InputStream stream = null;
		
		if (url != null) {
			// Reset on each call so a failed connection reports 0 rather than the previous code.
			responseCode = 0;
			active = true;
			boolean needsIteration = false;
			
			try {
				URL requestUrl = new URL(url);
				connection = (HttpURLConnection) requestUrl.openConnection();
				connection.setConnectTimeout(task.connectTimeout);
				connection.setReadTimeout(task.readTimeout);
				
				if (headers != null) {
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
				}

				connection.connect();
				responseCode = connection.getResponseCode();
				
				if (responseCode == HttpURLConnection.HTTP_OK) {
					// -1 when the length is unknown, which passes the size check below. With the 3
					// MiB limit, 3,145,728 bytes or more are not read.
					int contentLength = connection.getContentLength();
					
					if (task.request != null) {
						// statusCode receives the content length, and the listener is told before
						// the body is read.
						task.request.statusCode = contentLength;

						if (task.request.getListener() != null) {
							task.request.getListener().onRequestFinish(task.request);
						}
					}
					
					// don't read data at or above the max size
					if (contentLength < task.manager.getCacheSize()) {						
						// get stream from http response
						stream = connection.getInputStream();
						needsIteration = (stream == null);
					}
				}
				else if (responseCode == -1) {
					// no valid response code
					needsIteration = true;
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				// fallback
				e.printStackTrace();
			}
			
			active = false;
			
			// Each URL is re-enqueued at most once until the list is cleared, which happens once
			// it holds 11 or more. An exception does not retry because needsIteration stays false.
			if (needsIteration && stream == null && !RequestTask.failedUrls.contains(url)) {
				// retry the request later because no data was received
				if (RequestTask.failedUrls.size() > 10) {
					// reset failed URLs once more than 10 are stored
					RequestTask.failedUrls.clear();
				}
				
				RequestTask.failedUrls.add(url);
				
				if (task.request != null) {
					// re-enqueue this request for later
					task.manager.enqueue(task.request.getContext(), url, task.request.getParams(), task.request.getTag());
				}
			}
		}
		
		return stream;
	}
	
	/**
	 * Cancels the HTTP fetch operation.
	 */
	public void cancel() {
		active = false;
		
		if (connection != null) {
			connection.disconnect();
		}
	}
	
	/**
	 * Gets the response code returned by the HTTP request.
	 * @return The HTTP response code (undefined if cancelled).
	 */
	public int getResponseCode() {
		return responseCode;
	}
}
