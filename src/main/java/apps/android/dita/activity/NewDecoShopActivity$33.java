/*
 * Click handler that switches the shop page to its 'all' list through goListMenu('all') in the
 * WebView; webView must be non-null.
 */
package apps.android.dita.activity;

import android.view.View;

class NewDecoShopActivity$33 implements android.view.View.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$33(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(View view) {
		activity.webView.loadUrl("javascript:goListMenu('all')");
	}
}
