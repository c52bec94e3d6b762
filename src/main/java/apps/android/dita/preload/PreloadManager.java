/*
 * Downloads files on worker threads and reports back through a PreloadHandler that each public
 * download method creates on the calling thread. preloadUrl and preloadUrls save into the app's
 * internal files directory and post code 1 or 2 to a PreloadListener. downloadFiles writes each
 * DownloadItem to its own path and posts code 3 to a PreloadCompleteListener. The static cancelled
 * flag is reset by each of the three on entry, and the list loops stop at their next item once
 * setCancelled(true) is called.
 */
package apps.android.dita.preload;

import android.content.Context;
import android.os.Message;
import android.webkit.WebView;

import apps.android.common.util.LocalFileUtil;
import apps.android.dita.json2.TopCoverItem;
import apps.android.dita.model.TopDecoItem;
import apps.android.dita.model.shop.DownloadItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.norrebex.oauth.ApiBase;

public class PreloadManager {

	/**
	 * Shared by every running preload; because each entry point resets it to false, a cancel
	 * requested before a call starts has no effect on that call.
	 */
	public static boolean cancelled = false;

	/**
	 * URLからファイルをダウンロードする
	 *
	 * @param context
	 *            呼び出し元のContext
	 * @param url
	 *            ダウンロード先のURL
	 * @param fileName
	 *            ダウンロード後に保存するファイル名
	 * @param listener
	 *            ダウンロード後に呼び出すリスナ
	 */
	public static void preloadUrl(final Context context, final String url,
			final String fileName, final PreloadListener listener) {

		cancelled = false;

		// Created on the caller's thread rather than inside the worker, so it binds to the
		// caller's Looper and listener callbacks run on that thread.
		final PreloadHandler handler = new PreloadHandler();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Message.obtain();
				boolean result = fetchFile();
				if (listener != null) {
					Message m = result ? handler.obtainMessage(1, listener)
							: handler.obtainMessage(2, listener);
					handler.sendMessage(m);
				}
			}

			// synchronized locks only this new Runnable, so concurrent preloadUrl calls are not
			// serialized against each other. A file already present counts as success with no
			// network access, and an OutOfMemoryError during download leaves result false.
			synchronized boolean fetchFile() {
				boolean result = true;
				if (!LocalFileUtil.existsInFilesDir(context, fileName)) {
					result = false;
					try {
						result = LocalFileUtil.downloadToInternalFile(url,
								fileName, context);
					} catch (OutOfMemoryError e) {
					}
				}
				return result;
			}
		});
		t.start();
	}

	/**
	 * 指定したURLからダウンロードする
	 *
	 * @param context
	 *            呼び出し元のContext
	 * @param urls
	 *            ダウンロード先URL一覧
	 * @param listener
	 *            ダウンロード後に呼び出すリスナ
	 */
	public static void preloadUrls(final Context context, final List<String> urls,
			final PreloadListener listener) {

		cancelled = false;
		// A null or empty list returns before any thread starts, so the listener is never called
		// in that case.
		if (urls == null || urls.size() == 0) {
			return;
		}

		final PreloadHandler handler = new PreloadHandler();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				Message.obtain();
				boolean result = fetchFiles();
				if (listener != null) {
					Message m = result ? handler.obtainMessage(1, listener)
							: handler.obtainMessage(2, listener);
					handler.sendMessage(m);
				}
			}

			// result reflects only the last URL actually downloaded: with A failing and B already
			// on disk it returns false, but with A failing and B downloading it returns true. It
			// stays true if every file exists or cancellation comes before any download.
			synchronized boolean fetchFiles() {
				boolean result = true;

				for (String url : urls) {
					if (cancelled) {
						break;
					}
					// The local name is the URL's last path segment, so '.../background/bg1.png'
					// is saved as 'bg1.png'; two URLs ending in the same name share one file, and
					// the second is skipped as existing.
					String fileName = new File(url).getName();
					if (LocalFileUtil.existsInFilesDir(context, fileName)) {
						continue;
					}

					result = false;
					try {
						result = LocalFileUtil.downloadToInternalFile(url,
								fileName, context);
					} catch (OutOfMemoryError e) {
						break;
					}
				}
				return result;
			}
		});
		t.start();
	}

	/**
	 * デコダウンロード
	 *
	 * @param context
	 *            呼び出し元のContext
	 * @param urls
	 *            デコダウンロード
	 * @param listener
	 *            ダウンロード後に呼び出すリスナ
	 */
	public static void downloadFiles(final Context context,
			final List<DownloadItem> urls, final PreloadCompleteListener listener) {

		cancelled = false;
		if (urls == null || urls.size() == 0) {
			return;
		}
		// Built before the thread starts, on the caller's thread, because building it constructs a
		// WebView.
		final String userAgent = buildUserAgent(context);

		final PreloadHandler handler = new PreloadHandler();
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				// With a null listener nothing is downloaded at all, not merely left unreported.
				if (listener != null) {
					fetchDecos();
				}
			}

			synchronized void fetchDecos() {
				for (DownloadItem item : urls) {
					if (cancelled) {
						break;
					}
					File decoFile = new File(item.getFilePath());
					if(decoFile.exists()) {
						continue;
					}
					LocalFileUtil.downloadFile(context, item.getUrl(),item.getSaveDir(), item.getFileName(), 10000, userAgent);
				}

				// Sent after the loop whether it finished, was cancelled or skipped every item, so
				// onFinished does not mean every file arrived.
				Message m = handler.obtainMessage(3, listener);
				handler.sendMessage(m);
			}
		});
		t.start();
	}

	/**
	 * Builds the WebView default user agent, then a space, a fixed marker and a space, then
	 * 'package/version'; for example, package 'a.b' with version '1.2' ends in 'a.b/1.2'. Each
	 * part has its own try block, so a failure drops only that part.
	 */
	private static String buildUserAgent(Context context) {

		StringBuilder sb = new StringBuilder();
		// デフォルトのuserAgentを出力する
		WebView webView = new WebView(context);
		sb.append(webView.getSettings().getUserAgentString());

		// デフォルトのuserAgentの末尾に以下の文字列を付加する
		// " YJApp-ANDROID (パッケージ名)/(バージョン名)"
		sb.append(" YJApp-ANDROID ");
		try {
			sb.append(context.getPackageName());
			sb.append("/");
		} catch (Exception e) {
			// do nothing.
		}
		try {
			String ver = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			sb.append(ver);
		} catch (Exception e) {
			// do nothing.
		}
		return sb.toString();
	}

	/**
	 * プリロードの停止フラグを設定する
	 */
	public static void setCancelled(boolean isCancelled) {
		cancelled = isCancelled;
	}

	/**
	 * 背景のプリロード対象URL一覧を作成する
	 *
	 * @param coverList
	 * @return 背景のプリロード対象URL一覧
	 */
	public static List<String> buildBackgroundUrls(List<TopCoverItem> coverList) {

		List<String> backgroundUrls = new ArrayList<String>();
		// Each cover item adds two URLs, background image then top image, so two items give four
		// entries in that order; a null or empty list gives an empty list, not null.
		String urlPrefix = ApiBase.getServerAddress() + "/static/top/android" + "/background/";
		if (coverList != null && coverList.size() != 0) {
			for (int i = 0; i < coverList.size(); i++) {
				TopCoverItem item = coverList.get(i);
				backgroundUrls.add(urlPrefix + item.bgImageFileName);
				backgroundUrls.add(urlPrefix + item.topImageFileName);
			}
		}

		return backgroundUrls;
	}

	/**
	 * Deco一覧のプリロード対象URL一覧を作成する
	 *
	 * @param decoList
	 * @return Deco一覧のプリロード対象URL一覧
	 */
	public static List<String> buildTopUrls(List<TopDecoItem> decoList) {

		List<String> topUrls = new ArrayList<String>();
		// Adds one URL per deco item under the top directory; a null or empty list gives an empty
		// list.
		String urlPrefix = ApiBase.getServerAddress() + "/static/top/android" + "/";
		if (decoList != null && decoList.size() != 0) {
			for (int i = 0; i < decoList.size(); i++) {
				topUrls.add(urlPrefix + decoList.get(i).getFileName());
			}
		}

		return topUrls;
	}
}
