/*
 * A main-thread task holding one cache request's parameters; running it calls fetch on the loader.
 */
package apps.android.dita.widget;

import java.util.Map;

class PendingCacheRequest implements Runnable {
    final CacheMessageHandler owner;

    final String url;
    final String cacheGroup;
    final int overTime;
    final int flags;
    final Map headers;

    PendingCacheRequest(CacheMessageHandler handler, String url2, String cacheGroup2, Map headers2, int overTime2, int flags2) {
        owner = handler;
        url = url2;
        cacheGroup = cacheGroup2;
        headers = headers2;
        overTime = overTime2;
        flags = flags2;
    }

    @Override
    public void run() {
        // The loader is reached through the message handler's own owner field.
        owner.owner.fetch(url, cacheGroup, headers, overTime, flags);
    }
}
