package apps.android.dita.widget.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import apps.android.dita.widget.CacheEntry;
import apps.android.dita.widget.weather.ApiRequest;
import apps.android.dita.widget.weather.RequestCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;

/**
 * A lightweight <code>class</code> that can be used solely for downloading data with 
 * a queue structure. An internal queue will funnel any requests and will use an
 * internal thread pool to manage the requests made based on the default thread count.
 */
public class RequestManager implements RequestCallback {
    /**
     * Static, so the queue and listeners are shared process-wide through the single instance.
     */
    private static final LinkedList<ApiRequest> pendingRequests;
    private static final ArrayList<ResultListener> resultListeners = new ArrayList<ResultListener>();
    private static final RequestManager INSTANCE = new RequestManager();
    
    private static int maxConcurrent;
    private static int maxCacheSize;
    private static int defaultConnectTimeout;
    private static int defaultReadTimeout;
    
    
    /**
     * The tasks handled by this manager.
     */
    private final ArrayList<RequestTask> activeTasks = new ArrayList<RequestTask>();

    /**
     * An object used for locking in synchronized blocks to manage concurrency.
     */
    private final Object queueLock = new Object();

    /**
     * Statically initialize needed variables.
     */
    static {
    	pendingRequests = new LinkedList<ApiRequest>();
    	// At most 3 tasks run at once. The size limit is 3 * 1024 * 1024 = 3,145,728 bytes.
    	// Timeouts of 0 leave each task's own 30-second defaults in place.
    	maxConcurrent = 3;
    	maxCacheSize = 3 * (1024 * 1024);
    	defaultConnectTimeout = 0;
    	defaultReadTimeout = 0;
    }
    
    /**
     * A <code>Handler</code> that reports cancelled pending requests to their listeners.
     */
    final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reports each cancelled pending request outside queueLock; the request must have a
			// listener.
			ApiRequest request = (ApiRequest)msg.obj;
			request.getListener().onRequestError(request);
		}
    };
    
    private RequestManager() {
    }
    
    /**
     * Gets the static <code>RequestManager</code> instance for dispatching requests.
     * @return The shared RequestManager instance.
     */
    public static RequestManager getInstance() {
    	return INSTANCE;
    }
    
    /**
     * Gets the maximum response size in bytes. Responses at or above this
     * limit are not read.
     * @return The maximum size for returned data.
     */
    public int getCacheSize() {
    	return maxCacheSize;
    }
    
    /**
     * Adds a listener to the set of result listeners; all result listeners will
     * be notified when a request has finished.
     * @param listener The listener to add.
     */
    public void addResultListener(ResultListener listener) {
    	synchronized (resultListeners) {
    		resultListeners.add(listener);
    	}
    }
    
    /**
     * Removes a listener from the result listeners set.
     * @param listener The listener to remove.
     */
    public void removeResultListener(ResultListener listener) {
    	synchronized (resultListeners) {
    		resultListeners.remove(listener);
    	}
    }
	
	/**
	 * Enqueues a particular API request for future work, or sends the request 
	 * immediately if the number of running tasks is low enough.
	 * @param context The application context in which to make the API request.
	 * @param requestPath The path to request data from.
	 * @param headers Any headers to use in the request.
	 * @param tag A user-defined object associated with the request.
	 */
	public void enqueue(Context context, String requestPath, Map<String, String> headers, Object tag) {
		// Each request gets this manager as its listener, so parse and success results fan out to
		// the result listeners.
		if (activeTasks.size() < maxConcurrent) {
			startRequest(new ApiRequest(context, requestPath, this, headers, tag));
		}
		else {
			synchronized (queueLock) {
				pendingRequests.add(new ApiRequest(context, requestPath, this, headers, tag));
			}
		}
	}
	
	/**
	 * Cancels all scheduled or running tasks.
	 */
	public void cancelAll() {
		synchronized (queueLock) {
			ListIterator<ApiRequest> iterator = pendingRequests.listIterator(0);
			
			while (iterator.hasNext()) {
				ApiRequest request = iterator.next();
				// Pending requests are reported asynchronously through handler and then dropped;
				// running tasks are cancelled with interruption.
				Message message = handler.obtainMessage(0, request);
				handler.sendMessage(message);
				iterator.remove();
			}
		}
		
		for (int i = 0; i < activeTasks.size(); i++) {
			RequestTask task = activeTasks.get(i);
			task.cancel(true);
		}
		
		pendingRequests.clear();
		activeTasks.clear();
	}
	
	/**
	 * Attempts to start pending requests.
	 */
	void startPending() {
		// Loops until 3 tasks are active or the queue is empty. A request that startRequest skips
		// is dropped rather than re-queued, and the loop moves on.
		while (activeTasks.size() < maxConcurrent) {			
			synchronized (queueLock) {
				if (pendingRequests.isEmpty()) {
					break;
				}
				
				startRequest(pendingRequests.remove());
			}
		}
	}
	
	/**
	 * Notifies the manager that a task is no longer running.
	 * @param task The task that has been finished.
	 */
	void onTaskFinished(RequestTask task) {
		activeTasks.remove(task);
	}
	
	/**
	 * Queries whether an operation for the specified URL and cache ID exists 
	 * in either the pending queue or the active task queue.
	 * @param url The URL to be queried.
	 * @param cacheId The cache ID for the entity in question.
	 * @return True if there is a matching URL and cache ID in either queue.
	 */
	public boolean isPending(String url, String cacheId) {
		return (isQueued(url, cacheId) || isRunning(url, cacheId));
	}
	
	/**
	 * Queries whether an operation for the specified URL and cache ID exists 
	 * in the pending queue.
	 * @param url The URL to be queried.
	 * @param cacheId The cache ID for the entity in question.
	 * @return True if there is a matching URL and cache ID.
	 */
	private boolean isQueued(String url, String cacheId) {
		synchronized (queueLock) {
			ListIterator<ApiRequest> iterator = pendingRequests.listIterator(0);
			
			while (iterator.hasNext()) {
				ApiRequest request = iterator.next();
				// Tags must be CacheEntry instances, or this cast throws.
				CacheEntry entry = (CacheEntry)request.getTag();
				
				if (request != null && request.getUrl().equals(url) && entry != null && entry.url.equals(cacheId)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Queries whether an operation for the specified URL and cache ID exists 
	 * in the active task queue.
	 * @param url The URL to be queried.
	 * @param cacheId The cache ID for the entity in question.
	 * @return True if there is a matching URL and cache ID.
	 */
	private boolean isRunning(String url, String cacheId) {
		for (int i = 0; i < activeTasks.size(); i++) {
			RequestTask task = activeTasks.get(i);
			
			// Only tasks whose fetch is in progress count, so a task that is parsing or has not
			// started fetching does not block a duplicate.
			if (task.isDownloading()) {
				String taskUrl = task.getRequest().getUrl();
				CacheEntry entry = (CacheEntry)task.getRequest().getTag();
				
				if (taskUrl != null && taskUrl.equals(url) && entry != null && entry.url.equals(cacheId)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Starts an API request task.
	 * @param request The request object to be wrapped by the task.
	 */
	private void startRequest(ApiRequest request) {
		CacheEntry entry = (CacheEntry)request.getTag();

		// A request with a null tag never runs. A request matching a downloading task by URL and
		// cache ID is dropped.
		if (entry != null && !isRunning(request.getUrl(), entry.url)) {
			// only allow non-duplicate requests to run
			RequestTask requestTask = new RequestTask(this);

            if(defaultConnectTimeout != 0) {
                requestTask.setConnectTimeout(defaultConnectTimeout);
            }

            if(defaultReadTimeout != 0) {
                requestTask.setReadTimeout(defaultReadTimeout);
            }

            // Added before execute so it counts toward the concurrency limit at once.
            activeTasks.add(requestTask);

			if (!requestTask.isCancelled()) {
				request.getListener().onRequestStart(request);
			}

			requestTask.execute(request);
		}
	}
	
	@Override
	public void onRequestStart(ApiRequest request) {
		// The request has started to run on an AsyncTask
	}

	@Override
	public void onRequestError(ApiRequest request) {
		// The request has failed
	}

	@Override
	public boolean parseResponse(ApiRequest request) {
		// Runs on the task's background thread. The first listener that returns without throwing
		// decides the result, and a throwing listener passes to the next. With no listeners the
		// result is false.
		boolean parsedData = false;
		
		for (ResultListener listener : resultListeners) {
			try {
				parsedData = listener.parseResponse(request);
			}
			catch (Exception e) {
				e.printStackTrace();
				continue;
			}

			break;
		}
		
		return parsedData;
	}

	@Override
	public void onRequestSuccess(ApiRequest request) {
		// Runs on the UI thread after a successful parse. Every listener is called, and one that
		// throws does not stop the rest.
		for (ResultListener listener : resultListeners) {
			try {
				listener.onRequestSuccess(request);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRequestFinish(ApiRequest request) {
		// The request was successful
	}
}
