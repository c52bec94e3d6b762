package apps.android.dita.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;

import apps.android.dita.prefs.TmpFilePathPrefs;
import apps.android.drawpicture.library.BitmapUtil;

/**
 * カメラのプレビューのフレーム (NV21) を 90 度回して (前面カメラは左右反転), 正方形なら中央を切り抜き,
 * アプリのフォルダに JPEG で保存する. 保存先は編集画面へ渡す写真として TmpFilePathPrefs に残す.
 */
class SaveFrameTask extends AsyncTask<String, Void, Boolean> {
	private final CameraPreview preview;
	private final byte[] data;
	private final SaveFrameCallback callback;
	private final int width, height, pictureType;
	private final boolean front;
	private final String path;

	SaveFrameTask(CameraPreview preview, byte[] data, SaveFrameCallback callback) {
		this.preview = preview;
		this.data = data;
		this.callback = callback;
		width = preview.previewWidth;
		height = preview.previewHeight;
		pictureType = preview.pictureType;
		front = preview.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		path = SaveBitmapTask.newGalleryPath(preview.context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		int[] argb = new int[width * height];
		preview.decodeYuv(argb, data, width, height);
		Bitmap frame = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
		Matrix matrix = new Matrix();
		if (front) {
			matrix.postScale(-1, 1);
		}
		matrix.postRotate(90);
		int size = Math.min(width, height);
		Bitmap shot = pictureType == 2
				? Bitmap.createBitmap(frame, (width - size) / 2, (height - size) / 2, size, size, matrix, true)
				: Bitmap.createBitmap(frame, 0, 0, width, height, matrix, true);
		frame.recycle();
		return new BitmapUtil().saveBitmap(shot, path, Bitmap.CompressFormat.JPEG, 100);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (success) {
			new TmpFilePathPrefs(preview.getContext()).setMakeFilePath(path);
			DitaCommonActivity.displayStore.setDisplayMode(pictureType == 2 ? 0 : 1);
		}
		callback.onFinished(success, path);
	}
}
