/*
 * Adapts an AdWebView to the MorphingViewController interface, forwarding lifecycle, loading and
 * event calls either to the web view or to its manager. dispatchEvent and loadUrl are routed
 * through runOnUiThread. loadAd and both callback-style URL loads call the manager directly on the
 * caller's thread.
 */
package com.google.android.gms.internal;

import android.content.Context;

import org.json.JSONObject;

@Keep
public class AdWebViewController implements MorphingViewController {
    final AdWebView webView;

    public AdWebViewController(final Context context, final AdSettings adSettings) {
        this.webView = AdWebView.create(context, new scrollerTop(), false, false, null, adSettings);
    }

    private void runOnUiThread(final Runnable runnable) {
        // On the UI thread the runnable runs at once. From any other thread it is posted to the
        // handler, so the caller may return before it runs.
        if (UiUtils.isUiThread()) {
            runnable.run();
        } else {
            UiUtils.handler.post(runnable);
        }
    }

    @Override
    public void destroy() {
        this.webView.destroy();
    }

    @Override
    public void dispatchEvent(final String str, final JSONObject jSONObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.dispatchEvent(str, jSONObject);
            }
        });
    }

    @Override
    public void loadAd(final Stoppable stoppable, final AdSize adSize, final labelView labelView, final AdRequestParams adRequestParams, final boolean z, final paint logEvent) {
        this.webView.getManager().loadAd(stoppable, adSize, labelView, adRequestParams, z, logEvent, new ClickTracker(false));
    }

    @Override
    public void loadUrl(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(str);
            }
        });
    }

    @Override
    public void loadUrlNoCallback(final String str) {
        // Uses the same manager path as loadUrlWithCallback, passing a null callback.
        this.webView.getManager().loadUrlWithCallback(str, null);
    }

    @Override
    public void loadUrlWithCallback(final String str, final bitmap bitmap) {
        this.webView.getManager().loadUrlWithCallback(str, bitmap);
    }

    @Override
    public void pause() {
        WebViewLifecycle.pause(this.webView);
    }

    @Override
    public void resume() {
        WebViewLifecycle.resume(this.webView);
    }

    @Override
    public void setEventListener(final MorphingListener morphingListener) {
        // Adapts onWebViewReady into onLoaded. The ready AdWebView argument is not passed on to
        // the listener.
        this.webView.getManager().setEventListener(new WebViewListener() {

            @Override
            public void onWebViewReady(AdWebView adWebView) {
                morphingListener.onLoaded();
            }
        });
    }
}
