/*
 * Polls the activity's load state on each timer tick: it stops the timer once loading finishes,
 * otherwise counts ticks up to the timeout count, and then cancels the web view load, reports the
 * timeout and stops the timer.
 */
package apps.android.dita.widget;

import java.util.TimerTask;

class NewsListTimerTask extends TimerTask {
    final WidgetNewsListActivity activity;

    NewsListTimerTask(WidgetNewsListActivity widgetnewslistactivity) {
        super();
        activity = widgetnewslistactivity;
    }

    @Override
    public void run() {
        if(activity.isLoaded) {
            activity.stopTimer();
        }
        else if(activity.elapsedCount < activity.timeoutCount) { // タイムアウトチェック
            activity.elapsedCount++;
        }
        else {
            // TimerTask runs on a background thread, so the WebView call is posted to the UI
            // thread; onTimeout below still runs on the timer thread.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if(activity.webView != null) {
                        activity.webView.stopLoading();
                    }
                }
            });
            activity.onTimeout();
            activity.stopTimer();
        }
    }
}
