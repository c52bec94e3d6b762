package apps.android.dita.activity;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import apps.android.dita.json.DatabaseProvider;
import apps.android.dita.model.ShotMetadata;

import com.norrebex.oauth.ApiUtils;
import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * お問い合わせ画面: 利用者の情報を取得しておき, 種類・メールアドレス・本文を送る.
 */
public class InqueryActivity extends DitaCommonActivity {

	ShotMetadata accountSession;
	SQLiteDatabase database;

	/** 0: 送信した, 1: 送れなかった */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}
			if (msg.what == 0) {
				dismissLoadingDialog();
				Toast.makeText(getApplicationContext(), R.string.inquery_sent, Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == 1) {
				new AlertDialog.Builder(InqueryActivity.this).setMessage(R.string.inquery_failed)
						.setPositiveButton(R.string.dialog_ok, null).show();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inquery);
		database = DatabaseProvider.getInstance(this).openDatabase(InqueryActivity.class.toString());
		apiClient.setListener(new InqueryResponseListener(this));
		apiClient.getUserApi().getUserInfo("@me");
	}

	public void onClickSend(View v) {
		showLoadingDialog();
		apiClient.getContactApi().sendContact(ApiUtils.getVersionName(getApplicationContext()),
				accountSession == null ? "" : accountSession.getName(),
				String.valueOf(((Spinner) findViewById(R.id.inquery_category)).getSelectedItem()),
				((EditText) findViewById(R.id.inquery_mail)).getText().toString(),
				((EditText) findViewById(R.id.inquery_body)).getText().toString(), "");
	}

	public void backPage(View v) {
		finish();
	}

	@Override
	public void onDestroy() {
		DatabaseProvider.getInstance(this).close();
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}
}
