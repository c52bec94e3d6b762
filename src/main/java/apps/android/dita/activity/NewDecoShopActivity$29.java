/*
 * Click handler that switches the shop page to its 'new' list by calling goListMenu('new') in the
 * WebView; webView must be non-null.
 */
package apps.android.dita.activity;

import android.view.View;

class NewDecoShopActivity$29 implements android.view.View.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$29(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(View view) {
		activity.webView.loadUrl("javascript:goListMenu('new')");
	}
}
