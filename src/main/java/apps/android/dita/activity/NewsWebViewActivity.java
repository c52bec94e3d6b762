package apps.android.dita.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import apps.android.dita.callback.StorageListener;
import apps.android.dita.preload.PreloadListener;
import apps.android.dita.preload.PreloadManager;
import apps.android.dita.prefs.NewsPrefs;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.ApiUtils;
import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * ニュース: サーバのニュースページを開く. ページは JsBridge ("norrebex") で
 * 既読の記録 (NewsPrefs), 記事の詳細 (NewsWebDialog), 画像の取得, 画面の移動を頼む.
 */
public class NewsWebViewActivity extends DitaWebViewActivity implements StorageListener {

	NewsPrefs newsStore;
	NewsWebDialog newsDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("url", ApiBase.getServerAddress(getApplicationContext()) + "/news/android/?lang="
				+ ApiUtils.getLangCode(getApplicationContext()));
		getIntent().putExtra("title", getString(R.string.top_footer_news));
		super.onCreate(savedInstanceState);
	}

	@Override
	void preparePage() {
		newsStore = new NewsPrefs(getApplicationContext());
		addBridge().setNewsWebViewCallLauncherListener(this);
	}

	/** リンクをブラウザで開く */
	@Override
	public Boolean readExifRotation(String url) {
		openWebPage(url, true);
		return true;
	}

	/** バナー: 画面 (デコショップの SHOP_ACTION と PARAM) へ移る */
	@Override
	public void putValues(String action, String param) {
		startActivity(new Intent(getApplicationContext(), DecoShopActivity.class).putExtra("SHOP_ACTION", action).putExtra("PARAM", param));
	}

	/** 記事の詳細 (見出し, 本文, 日付) */
	@Override
	public void putValues(final String title, final String text, final String date) {
		runOnUiThread(new Runnable() {
			public void run() {
				newsDialog = new NewsWebDialog(NewsWebViewActivity.this, NewsWebViewActivity.this);
				((TextView) newsDialog.findViewById(R.id.news_dialog_title)).setText(title);
				((TextView) newsDialog.findViewById(R.id.news_dialog_text)).setText(text);
				((TextView) newsDialog.findViewById(R.id.news_dialog_date)).setText(date);
				newsDialog.findViewById(R.id.news_dialog_close).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						newsDialog.dismiss();
					}
				});
				newsDialog.show();
			}
		});
	}

	/** 画像を取得してファイルに置き, ページの関数 callback(id, 画像の URL) を呼ぶ (取得できなければ URL は "") */
	@Override
	public void putValues(String url, final String fileName, final String callback, final String id) {
		PreloadManager.preloadUrl(getApplicationContext(), url, fileName, new PreloadListener() {
			public void onLoaded() {
				callPage(callback + "('" + id + "','file://" + getFilesDir().getPath() + "/" + fileName + "')");
			}

			public void onFailed() {
				callPage(callback + "('" + id + "','')");
			}
		});
	}

	/** 既読の記録などを残す */
	@Override
	public void putValue(String key, String value) {
		newsStore.setNews(key, value);
	}

	/** 残した値をページの関数 callback(値) に渡す */
	@Override
	public void removeValue(String key, String callback) {
		callPage(callback + "('" + newsStore.getNews(key) + "')");
	}

	@Override
	public Boolean hasValue(String message) {
		return alert(message);
	}

	@Override
	public Boolean isValid(String event) {
		FlurryAgent.logEvent(event);
		return true;
	}

	@Override
	public void onDestroy() {
		if (newsDialog != null && newsDialog.isShowing()) {
			newsDialog.dismiss();
		}
		super.onDestroy();
	}
}
