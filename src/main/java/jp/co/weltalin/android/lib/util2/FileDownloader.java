/*
 * Downloads a URL into a file in the app's cache directory using a conditional HTTP request, and
 * keeps the previous file as the cached copy. When a cached file exists, downloadFile sends
 * If-Modified-Since with that file's modification time. It returns the old file on 304 or on any
 * status of 400 and above, and otherwise streams the body over the old file. An IOException during
 * connect or copy makes it return null, deleting the file only if writing had begun.
 */
package jp.co.weltalin.android.lib.util2;

import android.content.Context;

import jp.co.weltalin.android.lib.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ファイルダウンロード用のユーティリティクラスです。<br>
 */
public class FileDownloader {
    @SuppressWarnings("unused")
    private static final String TAG = FileDownloader.class.getSimpleName();

    /**
     * 指定したURLよりファイルをダウンロードします。<br>
     * ダウンロードしたファイルをキャッシュファイルとして保持し次回以降利用します。
     *
     * @param context 内部ストレージのキャッシュディレクトリを利用します。
     * @param method "GET" また "POST"
     * @param url ダウンロード対象のURL
     * @param dstFilename ダウンロードされたファイルの保存先ファイル名を指定します。
     *                    以降のキャッシュチェックもこのファイル名が対象になります。
     *                    ユニークなファイル名を指していする必要があります。
     *                    このファイルを直接削除することでキャッシュクリアが可能です。
     * @return ダウンロードされたファイル（更新が無い場合やエラー応答の場合はキャッシュファイル）、通信に失敗した場合はnull
     * @throws IOException 接続の準備に失敗した場合
     */
    public static final File downloadFile(final Context context, final String method,
                                          final String url, final String dstFilename)
                                              throws IOException {
        InputStream is = null;
        OutputStream os = null;
        // dstFilename is resolved under getCacheDir, so two calls with the same name share, and
        // overwrite, one file.
        File cf = new File(context.getCacheDir(), dstFilename);
        HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
        con.setInstanceFollowRedirects(true);
        con.setRequestMethod(method);

        con.setUseCaches(true);
        // 既にキャッシュがあれば、それ以降の更新分のみ
        // If-Modified-SinceヘッダーをつけてDLできます。
        if (cf.exists()) {
            // This is the file's modification time, set by the last successful write. The server
            // therefore compares against when the copy was saved, not when the resource last
            // changed.
            con.setIfModifiedSince(cf.lastModified());
        }
        // Connect and read time out after 5000 ms and 60000 ms. A timeout raises an IOException,
        // which the catch below treats as a failure.
        con.setConnectTimeout(5 * 1000); // 5sec
        con.setReadTimeout(60 * 1000); // 60sec
        try {
            con.connect();
            int responseCode = con.getResponseCode();
            // For example, 304 returns the unchanged cache file, and 404 or 500 also return cf,
            // which may not exist if no earlier download succeeded, so callers must check
            // exists(). A 200 falls through to the copy.
            switch (responseCode) {
                case HttpURLConnection.HTTP_NOT_MODIFIED:
                    // キャッシュ更新は無いのであきらめる
                    return cf;
                default:
                    // エラー応答の場合は保存しない
                    if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                        return cf;
                    }
                    // 取得したデータをキャッシュに保存する
                    byte[] buf = new byte[4096];
                    int size = 0;
                    is = new BufferedInputStream(con.getInputStream());
                    // Opening the FileOutputStream truncates the old cache. From here on, a
                    // failure would leave a partial file, which the catch deletes.
                    os = new BufferedOutputStream(new FileOutputStream(cf));
                    while ((size = is.read(buf)) != -1) {
                        os.write(buf, 0, size);
                        os.flush();
                    }
                    break;
            }
        } catch (IOException e) {
            // os is non-null only once the old file has been truncated. An error before that keeps
            // the previous cache on disk while still returning null.
            if (os != null) {
                StreamUtil.closeQuietly(os);
                cf.delete();
            }
            cf = null;
        } finally {
            StreamUtil.closeQuietly(is);
            StreamUtil.closeQuietly(os);
            if (con != null) {
                con.disconnect();
            }
        }
        return cf;
    }
}
