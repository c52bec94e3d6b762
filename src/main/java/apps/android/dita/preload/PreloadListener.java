/*
 * Receives the outcome of preloadUrl or preloadUrls: onLoaded for message code 1, onFailed for
 * code 2.
 */
package apps.android.dita.preload;

import java.util.EventListener;

public interface PreloadListener extends EventListener {
    void onLoaded();

    void onFailed();
}
