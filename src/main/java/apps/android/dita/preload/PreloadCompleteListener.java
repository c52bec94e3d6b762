/*
 * Receives one no-argument signal after PreloadManager.downloadFiles ends its download loop,
 * whether or not it was cancelled.
 */
package apps.android.dita.preload;

import java.util.EventListener;

public interface PreloadCompleteListener extends EventListener {
    void onFinished();
}
