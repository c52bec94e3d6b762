/*
 * Static storage and device helpers: starting media scans, mapping the SIM operator to a carrier
 * label, finding cache, temp and save directories, and reading and writing UTF-8 text files.
 * findSaveDir combines several of them: it tries a test write into the external DECOPIC/.DS folder
 * through writeStringToFile and, if that fails, falls back to getDsCacheDir. Most methods report
 * failure through false or an empty string rather than an exception.
 */
package apps.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.norrebex.oauth.ResourceApi;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.commons.lang.RandomStringUtils;

public class StorageUtil {
	/**
	 * ギャラリーに取り込む。
	 */
	public static final void scanFileAndRefresh(Context context, String absPath, String path, Activity activity) {
		MediaScanListener listener = new MediaScanListener(activity, context);
		// The listener runs after the scan finishes and fetches the new image's thumbnail.
		MediaScannerConnection.scanFile(context, new String[]{ absPath }, new String[]{path}, listener);
	}

	/**
	 * メディアのブロードキャストを発行。
	 */
	public static final void broadcastMediaMounted(Context context) {
		// Before KitKat, a MEDIA_MOUNTED broadcast triggers a rescan of external storage; from
		// KitKat on, ordinary apps may not send it, so the storage root is scanned directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(
					"file://" + Environment.getExternalStorageDirectory())));
		} else {
			MediaScannerConnection.scanFile(context,
					new String[]{ Environment.getExternalStorageDirectory().getPath() }, null, null);
		}
	}

	/**
	 * 利用している携帯会社の取得。
	 */
	public static final String getCarrierName(Activity activity) {
		// Three groups of SIM operator codes map to fixed labels; any other code yields an empty
		// string.
		String operator = ((TelephonyManager) activity
				.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();

		if ("44010".equals(operator)) {
			return "NTTDocomo";
		} else if ("44050".equals(operator)
				|| "44054".equals(operator)
				|| "44070".equals(operator)
				|| "44071".equals(operator)
				) {
			return "KDDI";
		} else if ("44020".equals(operator)) {
			return "SOFTBANK";
		}
		return "";
	}

	public static boolean isExternalStorageReady() {
		String state = Environment.getExternalStorageState();

		// Only fully mounted, writable storage counts as ready; every other state, read-only
		// included, falls through to false.
		if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return true;
		} else if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED_READ_ONLY)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_REMOVED)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_SHARED)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_BAD_REMOVAL)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_CHECKING)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_NOFS)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTABLE)) {
		} else if (state.equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
		}
		return false;
	}

	/**
	 * キャッシュディレクトリの取得。
	 */
	public static String getFtCacheDir(Activity activity) {
		// Creates the .FT folder under the external cache the first time and returns a path ending
		// in a slash.
		String cacheDir = activity.getExternalCacheDir() + "/.FT/";
		if (!new File(cacheDir).exists()) {
			new File(cacheDir).mkdirs();
		}
		return cacheDir;
	}

	public static String getDecopicDsDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/.DS/";
	}

	/**
	 * テンプレートキャッシュディレクトリの取得。
	 */
	public static String getDsCacheDir(Activity activity) {
		// Below Jelly Bean the shared ResourceApi.resourceDir is used; from Jelly Bean on, a .DS
		// folder under the app's external cache.
		return Build.VERSION_CODES.JELLY_BEAN > Build.VERSION.SDK_INT
				? ResourceApi.resourceDir
				: activity.getExternalCacheDir() + "/.DS/";
	}

	/**
	 * ローカル保存用テンポラリディレクトリの取得。
	 */
	public static String getTmpDir(Activity activity) {
		// A null activity gives an empty string instead of a path.
		return (activity == null)
				? ""
				: activity.getExternalFilesDir("tmp").getPath();
	}

	/**
	 * ファイルへの書き込み。
	 *
	 * @param content
	 *            書き込みたい文字列。
	 * @param filePath
	 *            ファイルパス。
	 * @return 書き込めたか。
	 */
	public static boolean writeStringToFile(String content, String filePath) {
		boolean isWritten = false;

		File file = new File(filePath);
		File parent = file.getParentFile();

		// An existing file is deleted first, so the append-mode stream below writes a fresh file;
		// if the delete fails, nothing is written.
		if (new File(filePath).exists() && !new File(filePath).delete()) {
			return false;
		}

		// Missing parent folders are created; if that fails, the method returns false.
		if (!parent.exists() && !parent.mkdirs()) {
			return false;
		}

		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(file, true), "UTF-8"));
			writer.write(content);
			writer.flush();
			isWritten = true;
		} catch (IOException e) {
			Log.e("OUtil", "writeStringToFile:"
					+ ThrowableUtil.getStackTrace(e));
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Log
							.e("OUtil", "writeStringToFile:"
									+ ThrowableUtil.getStackTrace(e));
					// A failed close returns false from the finally block even when the write
					// itself worked.
					return false;
				}
			}
		}

		return isWritten;
	}

	public static String readStringFromFile(String filePath) {
		String result = "";
		File file = new File(filePath);

		// A missing file and a read error both give "", the same result as an empty file.
		if (!file.exists()) {
			return "";
		}

		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file), "UTF-8"));

			String line;
			// readLine drops line endings, so lines are joined with no separator: "a\nb" reads
			// back as "ab".
			while ((line = reader.readLine()) != null) {
				result += line;
			}
		} catch (IOException e) {
			Log.e("OUtil", "readStringByFile:"
					+ ThrowableUtil.getStackTrace(e));
			return "";
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Log.e("OUtil", "readStringByFile:"
							+ ThrowableUtil.getStackTrace(e));
				}
			}
		}

		return result;
	}

	public static boolean isPackageInstalled(Context context, String id) {
		boolean isPackageInstalled = false;
		PackageManager mPkMan = context.getPackageManager();
		try {
			// Everything up to and including the first "=" is dropped, so "x=pkg.name" is looked
			// up as "pkg.name".
			int tempIdx = id.indexOf("=");
			if(tempIdx > -1) id = id.substring(tempIdx + 1, id.length());
			mPkMan.getApplicationInfo(id, 0);
			isPackageInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return isPackageInstalled;
	}

	/**
	 * 保存ディレクトリの取得。
	 */
	public static String findSaveDir(Activity activity) {
		// The probe writes 10 random alphanumerics to write.dcp. The result is that file's parent
		// folder with a trailing slash, or "" if both locations fail.
		String testSavePath = getDecopicDsDir() + "write.dcp";
		String randStr = RandomStringUtils.randomAlphanumeric(10);

		// テストファイルを外部ストレージに保存できなければキャッシュディレクトリを使う。
		String savePath = testSavePath;
		if (!StorageUtil.writeStringToFile(randStr, savePath)) {
			savePath = StorageUtil.getDsCacheDir(activity) + "write.dcp";
			if (!StorageUtil.writeStringToFile(randStr, savePath)) {
				savePath = "";
			}
		}

		return (!"".equals(savePath))
				? new File(savePath).getParent() + "/"
				: "";
	}

	public static String toHtmlLineBreaks(String src) {
		// Null and empty input both return "". CRLF is replaced before bare LF, so "\r\n" becomes
		// one tag, not two.
		return (("".equals(src) || src == null)
				? ""
				: src.replaceAll("\r\n", "<br />")
					.replaceAll("\n", "<br />"));
	}
}
