package apps.android.dita.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import apps.android.dita.widget.download.RequestManager;
import apps.android.dita.widget.download.ResultListener;
import apps.android.dita.widget.weather.ApiRequest;
import apps.android.dita.widget.weather.StreamReader;

import org.apache.http.HttpStatus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves content from the cache or requests it over the network, caching the responses.
 */
public class CacheController implements ResultListener {
	
	protected Handler workerHandler;
	
	protected Handler mainHandler;

	Context context;

	protected HandlerThread thread;

	protected WidgetCache cache;

	private RequestManager manager = null;

	ContentListener listener;

	public CacheController(Context context) {
		this.context = context;

		this.manager = RequestManager.getInstance();
		this.manager.addResultListener(this);
		this.cache = WidgetCache.getInstance(context);

		// Cache reads run on this background-priority thread. shutdown() quits its looper, so
		// cache reads posted after that do not run.
		this.thread = new HandlerThread("cacheControllerTherad", Process.THREAD_PRIORITY_BACKGROUND);
		this.thread.start();
		this.workerHandler = new Handler(this.thread.getLooper());
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Delivers the cached contents for the specified key, or requests them
	 * if no usable cached contents are available.
	 * 
	 * @param key
	 *            The request URL, also used as the cache key.
	 * @param endpoint
	 *            Secondary cache key, passed back to the listener.
	 * @param params
	 *            Parameters to be passed in as part of the request
	 * @param maxAge
	 *            Maximum age of cached contents; 0 accepts any cached contents.
	 * @param flags
	 *            1 forces a request, 2 forces the cache, 4 keeps the response out of the cache.
	 */
	public void fetch(final String key, final String endpoint, Map<String, String> params, int maxAge, int flags) {

		// source: 1 = request, 2 = cache, 3 = error
		int source = 0;
		// Flag 1 overrides flag 2. Flag 2 never requests, so a cache miss reports an error
		// instead. maxAge 0 skips the staleness check.
		if ((flags & 1) != 0) {
			source = 1;
		} else {
			boolean exists = this.cache.contains(key, endpoint);
			if ((flags & 2) != 0) {
				if (exists)
					source = 2;
				else
					source = 3;
			} else {
				if (maxAge == 0) {
					if (exists)
						source = 2;
					else
						source = 1;
				} else {
					if (exists) {
						if (this.cache.isStale(key, endpoint, maxAge)) {
							source = 1;
						} else {
							source = 2;
						}
					} else
						source = 1;
				}
			}
		}

		// Status passed to the listener: 4 means already pending (empty list), 3 means from cache,
		// 2 means a 200 response, 1 means a miss under flag 2 or a non-200 response.
		if (source == 1) {
			// A duplicate fetch is not queued again. The listener gets an empty list with status
			// 4, synchronously on the caller's thread.
			if (this.manager.isPending(key, endpoint)) {
				if (listener != null) {
					List<byte[]> result = new ArrayList<byte[]>();
					listener.onResult(0, key, endpoint, flags, result, 4);
				}
			} else {
				this.manager.enqueue(this.context, key, params, new CacheEntry(endpoint, flags));
			}
		} else if (source == 2) {
			// The cache is read on the worker thread, and the callback is posted to the main
			// looper. Null key or endpoint delivers nothing at all.
			this.workerHandler.post(new Runnable() {
				@Override
				public void run() {
					if (key == null || endpoint == null) {
						return;
					}

					byte[] content = cache.getBytes(key, endpoint);
					if (listener != null) {
						final List<byte[]> result = new ArrayList<byte[]>();
						result.add(content);
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								listener.onResult(0, key, endpoint, flags, result, 3);
							}
						});
					}
				}
			});
		} else if (source == 3) {
			if (listener != null) {
				List<byte[]> result = new ArrayList<byte[]>();
				listener.onResult(0, key, endpoint, flags, result, 1);
			}
		}
	}

	/**
	 * Unregisters the result listener and dismisses the worker thread spawned
	 * by this class.
	 */
	public void shutdown() {
		// Unregisters before quitting, so no further request results reach this controller.
		this.manager.removeResultListener(this);
		this.thread.getLooper().quit();
	}

	public boolean putContent(String key, String endpoint, byte[] content) {
		return this.cache.putBytes(key, endpoint, content);
	}

	public boolean removeContent(String key) {
		return this.cache.remove(key);
	}

	public void resume() {
		this.manager.cancelAll();
	}

	public void setListener(ContentListener l) {
		this.listener = l;
	}

	/**
	 * Runs before onRequestSuccess and stores the whole body in the entry, which the callback then
	 * delivers. Only a 200 response without flag 4 is cached, keyed by the request URL. Always
	 * returns true.
	 */
	@Override
	public boolean parseResponse(ApiRequest request) {

		InputStream stream = request.getStream();
		// The tag must be the CacheEntry queued by fetch(). Any other tag makes this cast throw.
		CacheEntry entry = (CacheEntry) request.getTag();
		String endpoint = entry.url;
		int flags = entry.flags;

		entry.content = StreamReader.readAll(stream);
		boolean success = (request.getResultCode() == HttpStatus.SC_OK);
		if (success && (flags & 4) == 0)
			this.cache.putBytes(request.getUrl(), endpoint, entry.content);

		return true;
	}

	@Override
	public void onRequestSuccess(ApiRequest request) {
		CacheEntry entry = (CacheEntry) request.getTag();
		String endpoint = entry.url;
		int flags = entry.flags;
		if (this.listener != null) {
			byte[] content = entry.content;
			boolean success = (request.getResultCode() == HttpStatus.SC_OK);
			List<byte[]> result = new ArrayList<byte[]>();
			result.add(content);
			this.listener.onResult(
					request.getResultCode(),
					request.getUrl(),
					endpoint,
					flags,
					result,
					success ? 2 : 1);
		}
	}
}
