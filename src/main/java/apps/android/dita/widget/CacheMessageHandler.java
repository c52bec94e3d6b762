/*
 * Unpacks each queued request Bundle on the loader's worker thread. If the device is offline it
 * sets flag bit 2 on the request. It then posts the request to the owner's mainHandler as a
 * PendingCacheRequest.
 */
package apps.android.dita.widget;

import android.os.Bundle;
import android.os.Message;

import java.util.Map;

class CacheMessageHandler implements android.os.Handler.Callback {
    final CacheLoader owner;

    CacheMessageHandler(CacheLoader load) {
        owner = load;
    }

    //このメッセージハンドラーはひとつしか作らないので、順番は維持される
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
        case 0:
            Bundle data = msg.getData();
            String url = data.getString("Url");
            String cGroup = data.getString("CacheGroup");
            int overTime = data.getInt("OverTime");
            Map headers = (Map)data.getSerializable("Headers");
            int flags = data.getInt("Flags");
            // A request missing its URL or group is dropped without any notice.
            if(url != null && cGroup != null) {
                // ネットワーク未接続ならフラグ2を立てる
                if(!CacheLoader.isNetworkAvailable(owner.context)) {
                    // For example, flags 1 sent while offline become 3.
                    flags |= 2;
                }
                owner.mainHandler.post(new PendingCacheRequest(this, url, cGroup, headers, overTime, flags));
            }
            break;

        default:
            break;
        }

        // Returning false tells the Handler the message is not fully consumed, so
        // Handler.handleMessage still runs after this callback.
        return false;
    }
}
