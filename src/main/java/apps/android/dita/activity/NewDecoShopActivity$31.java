/*
 * Click handler that switches the shop page to its 'sanrio' list through goListMenu('sanrio') in
 * the WebView; webView must be non-null.
 */
package apps.android.dita.activity;

import android.view.View;

class NewDecoShopActivity$31 implements android.view.View.OnClickListener {
	final NewDecoShopActivity activity;

	NewDecoShopActivity$31(NewDecoShopActivity newdecoshopactivity) {
		activity = newdecoshopactivity;
	}

	public void onClick(View view) {
		activity.webView.loadUrl("javascript:goListMenu('sanrio')");
	}
}
