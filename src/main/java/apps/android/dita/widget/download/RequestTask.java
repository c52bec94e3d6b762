package apps.android.dita.widget.download;

import android.os.AsyncTask;

import apps.android.dita.widget.weather.ApiRequest;

import java.util.ArrayList;

/**
 * Defines an <code>AsyncTask</code> that downloads data from a URL and populates
 * the necessary fields of the request.
 */
public class RequestTask extends AsyncTask<ApiRequest, Void, Void> {	
	/**
	 * Shared by all tasks; HttpFetcher uses it to re-enqueue each failing URL only once.
	 */
	final static ArrayList<String> failedUrls = new ArrayList<String>();
	
	ApiRequest request;
	RequestManager manager;
	/**
	 * In milliseconds; both default to 30 seconds.
	 */
	int connectTimeout = 30000;
	int readTimeout = 30000;
	
	private HttpFetcher fetcher;
	private boolean succeeded = false;
	
	/**
	 * Initializes the task with the specified request manager.
	 * @param manager The manager that handles events for the newly created task.
	 */
	RequestTask(RequestManager manager) {
		this.manager = manager;
		fetcher = new HttpFetcher(this);
	}
	
	/**
	 * Sets the connection timeout.
	 * @param connectTimeout The connection timeout in milliseconds.
	 */
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}
	
	/**
	 * Sets the read timeout.
	 * @param readTimeout The read timeout in milliseconds.
	 */
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	
	/**
	 * Gets the active status of the request's HTTP operations.
	 * @return True if the request is downloading data.
	 */
	boolean isDownloading() {
		return fetcher.active;
	}
	
	/**
	 * Performs and manages the request (downloads data).
	 * @param requests The request to be requested.
	 * @return Always null.
	 */
	@Override
	protected Void doInBackground(ApiRequest... requests) {
		// Only the first request is processed.
		this.request = requests[0];
		String url = request.getUrl();

		// stream may be null after a failed or oversized fetch, and resultCode stays 0 if no
		// response code was read.
		this.request.stream = fetcher.fetchStream(url, request.getParams(), false);
		this.request.resultCode = fetcher.getResponseCode();
		
		// Parsing runs here on the background thread and is skipped once the task is cancelled.
		if (!this.isCancelled() && this.request != null && this.request.getListener() != null) {
			this.succeeded = this.request.getListener().parseResponse(this.request);
		}
		
		return null;
	}
	
	/**
	 * Runs on the UI thread after the HTTP request has finished.
	 * @param result The result object (always null).
	 */
	@Override
	protected void onPostExecute(Void result) {
		// The success callback needs a true parse result. Afterwards the slot is freed and queued
		// requests are started.
		if (!isCancelled() && this.succeeded && request != null && request.getListener() != null) {
			request.getListener().onRequestSuccess(request);
		}
		
		manager.onTaskFinished(RequestTask.this);
		manager.startPending();
	}
	
	/**
	 * Handles cancellation of the request.
	 */
	@Override
	protected void onCancelled() {
		fetcher.cancel();
		
		if (this.request != null && this.request.getListener() != null) {
			this.request.getListener().onRequestError(request);
		}
		
		manager.onTaskFinished(RequestTask.this);
	}
	
	/**
	 * Gets the request wrapped by this task.
	 * @return The wrapped ApiRequest.
	 */
	ApiRequest getRequest() {
		return request;
	}
}
