package apps.android.dita.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import apps.android.dita.json.DitaJsonUtil;

import com.norrebex.oauth.UserApi;
import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * 退会画面: 退会キーを取得し, それで退会する. 済めば結果 13 (アプリ終了) で閉じる.
 */
public class LeaveActivity extends DitaCommonActivity {

	Handler leaveHelper;
	private UserApi userApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave);
		leaveHelper = new LeaveHandler(this);
		apiClient.setListener(new LeaveResponseListener(this));
		userApi = apiClient.getUserApi();
	}

	public void onClickLeave(View v) {
		v.setEnabled(false);
		showLoadingDialog();
		userApi.getExitAuthKey("@me");
	}

	/** 退会キーを受け取った: 退会する */
	final void submitLeaveData(Object exitKeyResponse) {
		userApi.updateExitService("@me", DitaJsonUtil.parseSid((String) exitKeyResponse));
	}

	/** 退会した: この端末の利用者と鍵を消し, アプリを終える */
	final void applyInstallReferrer() {
		dismissLoadingDialog();
		apiClient.clearAccessToken();
		apiClient.setRequestToken(null, null, null);
		apiClient.setUserId(null);
		apiClient.setRegisterLevel(null);
		Toast.makeText(getApplicationContext(), R.string.leave_done, Toast.LENGTH_LONG).show();
		setResult(13);
		finish();
	}

	/** 通信エラー: もう一度押せるようにする */
	final void getSelectionItems() {
		findViewById(R.id.leave_button).setEnabled(true);
	}

	public void backPage(View v) {
		finish();
	}

	@Override
	public void onDestroy() {
		leaveHelper = null;
		releaseView(findViewById(R.id.root));
		super.onDestroy();
	}
}
