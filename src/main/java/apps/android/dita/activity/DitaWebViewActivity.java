package apps.android.dita.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norrebex.oauth.JsBridge;
import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * アプリ内でページを開く画面 (extra "url", 見出しは extra "title"; url がなければ後で開く).
 */
public class DitaWebViewActivity extends DitaCommonActivity {

	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dita_web_view);
		((TextView) findViewById(R.id.web_title)).setText(getIntent().getStringExtra("title"));
		webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient());
		preparePage();
		if (getIntent().getStringExtra("url") != null) {
			webView.loadUrl(getIntent().getStringExtra("url"));
		}
	}

	/** ページを開く前の準備 (ページと連携する画面が上書きする) */
	void preparePage() {
	}

	/** ページのスクリプトが呼ぶ JsBridge ("norrebex") を付ける. 呼ばれる画面はこれに登録する */
	JsBridge addBridge() {
		webView.getSettings().setJavaScriptEnabled(true);
		JsBridge bridge = new JsBridge(this, apiClient);
		bridge.setWebView(webView);
		webView.addJavascriptInterface(bridge, "norrebex");
		return bridge;
	}

	/** ページの関数を呼ぶ */
	void callPage(String script) {
		loadPage("javascript:" + script);
	}

	/** この画面でページを開く (ページのスクリプトから) */
	Boolean loadPage(final String url) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (webView != null) {
					webView.loadUrl(url);
				}
			}
		});
		return true;
	}

	/** ページの知らせ (webViewAlert) */
	Boolean alert(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(DitaWebViewActivity.this).setMessage(message).setPositiveButton(R.string.dialog_ok, null).show();
			}
		});
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void backPage(View v) {
		finish();
	}

	@Override
	public void onDestroy() {
		webView.destroy();
		webView = null;
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}
}
