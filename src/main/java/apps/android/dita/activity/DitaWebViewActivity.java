package apps.android.dita.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * アプリ内でページを開く画面 (extra "url", 見出しは extra "title").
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
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	/** ページを開く前の準備 (ページと連携する画面が上書きする) */
	void preparePage() {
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
