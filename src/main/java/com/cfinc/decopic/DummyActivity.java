package com.cfinc.decopic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import apps.android.dita.activity.SplashActivity;

/**
 * ローカル通知から起動される中継画面: アプリをランチャーから開くのと同じように起動して終了する。
 * 解除ダイアログは通知時に ShotLockPrefs に記録され、トップ画面が表示する。
 */
public class DummyActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, SplashActivity.class));
		finish();
	}
}
