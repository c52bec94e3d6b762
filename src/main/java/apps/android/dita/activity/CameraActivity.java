package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * カメラ画面: CameraPreview で撮影する (シャッター, 前面/背面カメラ, フルサイズ/正方形, 無音).
 * 保存できると CameraPreview が RESULT_OK で閉じ, 呼び出し元 (DitaCommonActivity.onActivityResult, 99) が写真を編集画面へ渡す.
 */
public class CameraActivity extends DitaCommonActivity {

	CameraPreview preview;
	private String failedPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_camera);
		preview = (CameraPreview) findViewById(R.id.camera_preview);
	}

	@Override
	protected void onPause() {
		super.onPause();
		preview.releaseOnFinish();
	}

	/** シャッター */
	public void onClickShutter(View view) {
		preview.startAutoFocus(((CheckBox) findViewById(R.id.camera_silent)).isChecked());
	}

	/** 前面/背面カメラの切り替え */
	public void onClickSwitch(View view) {
		preview.changeCamera();
	}

	/** フルサイズ/正方形の切り替え */
	public void onClickSize(View view) {
		preview.togglePictureType();
		((Button) view).setText(preview.pictureType == 2 ? R.string.square : R.string.fullsize);
	}

	/** カメラが開けない, プレビューやピント合わせに失敗した */
	void onCameraError() {
		Toast.makeText(getApplicationContext(), R.string.camera_error, Toast.LENGTH_LONG).show();
		finish();
	}

	/** 写真を保存できなかった (このあと setFailedPath, showDialog(5)) */
	void onSaveFailed() {
		logException("CameraPreview::SaveFrameTask");
	}

	void setFailedPath(String path) {
		failedPath = path;
	}

	/** 撮影ごとの設定 (サイズ, カメラ, 音) を記録する */
	void updateMenuItem(String name) {
		FlurryAgent.logEvent(name);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 5) {
			return super.onCreateDialog(id);
		}
		return new AlertDialog.Builder(this).setMessage(getString(R.string.camera_save_failed, failedPath))
				.setCancelable(false).setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).create();
	}
}
