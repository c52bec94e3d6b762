/*
 * Click handler that switches the shop page to its 'ranking' list through goListMenu('ranking') in
 * the WebView; webView must be non-null.
 */
package apps.android.dita.activity;

import android.view.View;

class NewDecoShopActivity$30 implements android.view.View.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$30(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(View view) {
		activity.webView.loadUrl("javascript:goListMenu('ranking')");
	}
}
