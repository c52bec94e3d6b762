package com.norrebex.oauth;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 登録・ログインのサーバページを開く WebView のダイアログ.
 * ページは JsBridge ("norrebex") でトークンを渡し, webviewRegisterDone() で閉じる.
 */
public class AuthDialog extends Dialog
{
    private final OAuthClient client;
    private final OAuthListener listener;

    public AuthDialog(Activity activity, OAuthClient client, String pagePath, OAuthListener listener)
    {
        super(activity, android.R.style.Theme_NoTitleBar);
        this.client = client;
        this.listener = listener;

        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        final String server = ApiBase.getServerAddress(activity);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                return !sameOrigin(server, url);
            }
        });
        JsBridge bridge = new JsBridge(activity, client);
        bridge.setWebView(webView);
        bridge.setDialog(this);
        webView.addJavascriptInterface(bridge, "norrebex");
        setContentView(webView);
        webView.loadUrl(server + pagePath);
    }

    /** ページの処理が終わった: 閉じて利用者 ID を返す */
    public void close()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run()
            {
                dismiss();
                Bundle values = new Bundle();
                values.putString("user_id", client.getUserId());
                listener.onTokenReceived(values);
            }
        });
    }

    static boolean sameOrigin(String base, String url)
    {
        Uri a = Uri.parse(base);
        Uri b = Uri.parse(url);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
            && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
            && a.getPort() == b.getPort();
    }
}
