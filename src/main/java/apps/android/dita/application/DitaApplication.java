/*
 * Runs app-wide startup when the process is created. It stores the server address through ApiBase
 * for code that has no Context, then starts a SmartBeat session. When a ShotLockPrefs flag is set,
 * it clears the flag and has a ThumbListManager download missing thumbnails. On devices whose
 * language is "ja" and whose API level is 16 or higher, it also starts a PowerConnectTask. The
 * other lifecycle callbacks only delegate to the superclass or log.
 */
package apps.android.dita.application;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import apps.android.dita.prefs.ShotLockPrefs;
import apps.android.dita.json2.ThumbListManager;
import apps.android.dita.task.PowerConnectTask;

import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.ApiUtils;
import com.smrtbeat.SmartBeat;

/**
 * 初期化。
 */
public class DitaApplication extends Application {
  @Override
  public void onCreate() {
  	// サーバのアドレスを覚える (Context のない所で使う)
  	ApiBase.getServerAddress(this);
  	SmartBeat.initAndStartSession(this, "00000000-0000-0000-0000-000000000000");

		// フラグが立っていれば解除して処理を実行
		ShotLockPrefs prefs = new ShotLockPrefs(getApplicationContext());

		if (prefs.isCheck() == true) {
			// The flag is cleared before the download starts, so the download is not repeated on a
			// later launch even if it fails partway.
			prefs.setCheck(false);
			ThumbListManager manager = new ThumbListManager(getApplicationContext());
			manager.downloadMissingThumbs();
		}

		if (ApiUtils.getLanguage(getApplicationContext()).equals("ja") && 16 <= Build.VERSION.SDK_INT) {
  		// for Android JellyBean
  		new PowerConnectTask(getApplicationContext()).execute(null, null, null);
  	}
  }

  @Override
  public void onConfigurationChanged(Configuration config) {
  	super.onConfigurationChanged(config);
  }

  @Override
  public void onLowMemory() {
  	super.onLowMemory();
  	// Logged after the superclass handles the low-memory callback.
  	Log.d(getClass().getName(), "OOM発生");
  }

  @Override
  public void onTerminate() {
  }
}
