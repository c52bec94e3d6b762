/*
 * Queues cache fetch requests on a handler bound to the looper of `thread`, keyed by cache group.
 * A new request replaces any still-pending request for the same group object. The URL, group,
 * timeout, flags and headers travel in a Bundle to CacheMessageHandler, which posts a
 * PendingCacheRequest that finally calls fetch.
 */
package apps.android.dita.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

public class CacheLoader extends CacheController {
    protected Handler handler;

    public CacheLoader(Context c) {
        super(c);
        android.os.Handler.Callback callback = new CacheMessageHandler(this);
        handler = new Handler(thread.getLooper(), callback);
    }

    public void enqueueRequest(String url, String cacheGroup, HashMap<String, String> headers, int timeout, int divIndex, int flags) {
        // Message.obj holds the group, so removeMessages drops a pending request only if it
        // carries this exact group object; an equal but separate String would not match.
        handler.removeMessages(0, cacheGroup);
        Message msg = handler.obtainMessage(0, cacheGroup);
        Bundle data = new Bundle();
        data.putString("Url", url);
        data.putString("CacheGroup", cacheGroup);
        data.putInt("OverTime", timeout);
        data.putInt("Flags", flags);
        data.putSerializable("Headers", headers);
        msg.setData(data);
        // divIndex is the delay in milliseconds, so divIndex 3 dispatches the request about 3 ms
        // from now.
        handler.sendMessageDelayed(msg, divIndex);
    }

    public void cancelAll() {
        // Passing no object clears every pending request with what 0, whatever its group.
        handler.removeMessages(0);
        resume();
    }

    public void cancelGroup(String cGroup) {
        handler.removeMessages(0, cGroup);
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;

        try {
            ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // When no network is active, getActiveNetworkInfo gives null, the call throws, and the
            // catch below turns that into false.
            isNetworkAvailable = info.isConnected();
            return isNetworkAvailable;
        }
        catch(Exception e) {
        }

        return isNetworkAvailable;
    }
}
