package apps.android.dita.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norrebex.oauth.OAuthClient;
import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * 起動画面: スプラッシュを見せてからトップ画面 (MainActivity) を開く. その間にゲスト会員を登録 (復帰) する.
 */
public class SplashActivity extends Activity {

	private final Handler handler = new Handler();
	private final Runnable startMain = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			intent.putExtra("isActivityFinish", true);
			startActivity(intent);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new GuestRegistration(this, new OAuthClient(this)).start();
		handler.postDelayed(startMain, 1000);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(startMain);
		super.onDestroy();
	}
}
