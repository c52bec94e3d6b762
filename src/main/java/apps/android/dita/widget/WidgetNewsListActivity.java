package apps.android.dita.widget;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrebex.oauth.ApiBase;

import java.util.Timer;

/**
 * The news list page of the widget's "news list" button, in a WebView. NewsListTimerTask counts
 * the seconds of the load; when it is not done in timeoutCount seconds, the screen closes.
 */
public class WidgetNewsListActivity extends Activity {
    volatile boolean isLoaded = false;
    int elapsedCount = 0;
    int timeoutCount = 30;
    WebView webView;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isLoaded = true;
            }
        });
        setContentView(webView);
        webView.loadUrl(ApiBase.getServerAddress(this) + "/fc/");
        timer = new Timer(true);
        timer.schedule(new NewsListTimerTask(this), 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    void stopTimer() {
        timer.cancel();
    }

    void onTimeout() {
        runOnUiThread(new Runnable() {
            public void run() {
                finish();
            }
        });
    }
}
