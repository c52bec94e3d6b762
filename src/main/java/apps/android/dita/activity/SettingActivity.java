package apps.android.dita.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import apps.android.dita.adapter.SettingsGridAdapter;
import apps.android.dita.json.SettingItem;

import com.norrebex.oauth.ApiBase;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.util.ArrayList;

/**
 * 設定画面: ボタンの並び (SettingsGridAdapter) から各画面を開く.
 * 開いた画面の結果 13 (アプリ終了) と 95 (メモリ不足) はそのまま呼び出し元へ返す.
 */
public class SettingActivity extends DitaCommonActivity implements AdapterView.OnItemClickListener {

	static final int NOTICE = 0;
	static final int NEWS = 1;
	static final int HELP = 2;
	static final int INQUERY = 3;
	static final int PUSH = 4;
	static final int MYBOX = 5;
	static final int RECOMMEND = 6;
	static final int VERSION = 7;
	static final int APP_CONNECTION = 8;
	static final int TERMS = 9;
	static final int RESOLUTION = 10;

	ArrayList<SettingItem> items = new ArrayList<SettingItem>();
	AppConnectionDialog appConnectionDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		items.add(new SettingItem(NOTICE, 0, R.string.setting_notice, false));
		items.add(new SettingItem(NEWS, 0, R.string.setting_news, false));
		items.add(new SettingItem(HELP, 0, R.string.setting_help, false));
		items.add(new SettingItem(INQUERY, 0, R.string.setting_inquery, false));
		items.add(new SettingItem(PUSH, 0, R.string.setting_push, false));
		items.add(new SettingItem(MYBOX, 0, R.string.setting_mybox, false));
		items.add(new SettingItem(RECOMMEND, 0, R.string.setting_recommend, false));
		items.add(new SettingItem(APP_CONNECTION, 0, R.string.setting_app_connection, false));
		items.add(new SettingItem(TERMS, 0, R.string.setting_terms, false));
		if (getIntent().getBooleanExtra("ShowResolutionFlg", false)) {
			items.add(new SettingItem(RESOLUTION, 0, R.string.setting_resolution, false));
		}
		items.add(new SettingItem(VERSION, 0, R.string.setting_version, false));
		GridView grid = (GridView) findViewById(R.id.settings_grid_view);
		grid.setAdapter(new SettingsGridAdapter(this, items));
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class<?> screen = null;
		switch (items.get(position).getId()) {
		case NOTICE:
			screen = NoticeListActivity.class;
			break;
		case NEWS:
			screen = NewsWebViewActivity.class;
			break;
		case HELP:
			screen = HelpMainActivity.class;
			break;
		case INQUERY:
			screen = InqueryActivity.class;
			break;
		case PUSH:
			screen = PushSettingActivity.class;
			break;
		case MYBOX:
			screen = DLBoxManageActivity.class;
			break;
		case RECOMMEND:
			screen = RecommendAppsActivity.class;
			break;
		case APP_CONNECTION:
			appConnectionDialog = new AppConnectionDialog(this, this);
			appConnectionDialog.show();
			break;
		case TERMS:
			startActivity(new Intent(getApplicationContext(), DitaWebViewActivity.class)
					.putExtra("url", ApiBase.getServerAddress(getApplicationContext()) + "/docs/info/terms/")
					.putExtra("title", getString(R.string.agreement_title)));
			break;
		case RESOLUTION:
			new AlertDialog.Builder(this).setTitle(R.string.setting_resolution)
					.setSingleChoiceItems(R.array.resolution_items, resolutionPrefs.getLowResolution(), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							resolutionPrefs.setLowResolution(which);
							dialog.dismiss();
						}
					}).show();
			break;
		default:
			break;
		}
		if (screen != null) {
			startActivityForResult(new Intent(getApplicationContext(), screen), items.get(position).getId());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 13 || resultCode == 95) {
			setResult(resultCode);
			finish();
		}
	}

	public void backPage(View v) {
		finish();
	}

	@Override
	public void onDestroy() {
		if (appConnectionDialog != null && appConnectionDialog.isShowing()) {
			appConnectionDialog.dismiss();
		}
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}
}
