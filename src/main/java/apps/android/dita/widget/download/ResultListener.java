package apps.android.dita.widget.download;

import apps.android.dita.widget.weather.ApiRequest;

/**
 * Defines an <code>interface</code> for receiving the results of downloads.
 */
public interface ResultListener {
	/**
	 * Handles an asynchronous parsing operation on data downloaded from a remote source.
	 * @param request The <code>ApiRequest</code> that has received data.
	 * @return True if the parsing operation resulted in data being updated or cache entries being changed.
	 */
	boolean parseResponse(ApiRequest request);
	
	/**
	 * Handles a synchronous request operation when a request has finished.
	 * @param request The <code>ApiRequest</code> that has received data.
	 */
	void onRequestSuccess(ApiRequest request);
}
