/*
 * Drives the browser activity's chrome while pages load. Each page start shows the progress bar,
 * captures header, footer and root sizes into the activity's shared fields, and lays the views out
 * again at offset 0. Each page finish hides the bar and copies the loaded URL into the search box.
 */
package apps.android.dita.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sahsdffsdgjiuweg.ernge93.R;

class WidgetBrowserActivity$2 extends WebViewClient {

	final WidgetBrowserActivity activity;

	WidgetBrowserActivity$2(WidgetBrowserActivity widgetbrowseractivity) {
		super();
		activity = widgetbrowseractivity;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		activity.progressBar.setVisibility(View.VISIBLE);

		// Zero means not measured yet, so each size is read from the laid-out view once and then
		// reused; a view still reporting 0 is read again on the next page start.
		if (activity.headerHeight == 0) {
			activity.headerHeight = activity.headerLayout.getHeight();
		}

		if (activity.footerHeight == 0) {
			LinearLayout mTabLinearLayout = (LinearLayout) activity
					.findViewById(R.id.search_browser_footer_layout);
			activity.footerHeight = mTabLinearLayout.getHeight();
		}

		if (activity.viewWidth == 0) {
			RelativeLayout mRootLayout = (RelativeLayout) activity
					.findViewById(R.id.search_browser_root_layout);
			activity.viewWidth = mRootLayout.getWidth();
			// Height is read only inside the width check, so it is captured only while the width
			// is still zero.
			activity.viewHeight = mRootLayout.getHeight();
		}

		activity.layoutViews(0);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.INVISIBLE);
		activity.searchBox.setText(url);
	}

}
