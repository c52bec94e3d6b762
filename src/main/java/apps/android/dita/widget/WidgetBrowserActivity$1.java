/*
 * Forwards the WebView's loading progress to the owning activity, and onProgressChanged sets the
 * progress bar directly to each reported value.
 */
package apps.android.dita.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WidgetBrowserActivity$1 extends WebChromeClient {

	final WidgetBrowserActivity activity;

	WidgetBrowserActivity$1(WidgetBrowserActivity widgetbrowseractivity) {
		super();
		activity = widgetbrowseractivity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.progressBar.setProgress(progress);
	}
}
