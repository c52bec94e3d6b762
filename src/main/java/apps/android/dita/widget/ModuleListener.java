package apps.android.dita.widget;

import java.util.HashMap;

/**
 * Host side of a module: timers, network requests, a response cache keyed by group, and view
 * updates.
 */
public interface ModuleListener {
    /** Posts the given callback after a delay. */
    public void postCallback(Runnable task, long delay);

    /** Cancels the given callback. */
    public void cancelCallback(Runnable task);

    /** Flushes the pending update. */
    public void flushUpdate();

    /** Starts a request; returns whether it was accepted. */
    public boolean sendRequest(int privateModuleId, String url,
            HashMap<String, String> headers, String key, int expireTime,
            int reserved, int cacheState);

    /**
     * The key is the cache group the module passed to sendRequest.
     */
    public void deleteCache(String key);

    public void cacheResponse(String url, String key, byte[] response);

    public void cancelRequest(String key);

    public void clearPending();
}
