/*
 * Hosts a live camera preview and saves a frame as a photo. When the surface is created it opens
 * the back camera, rotated 90 degrees, at the largest supported preview size. A capture first runs
 * autofocus if the camera supports it, can play a shutter sound, and then grabs the next preview
 * frame and hands it to SaveFrameTask. A successful save is media-scanned and given a thumbnail,
 * and the activity then finishes with RESULT_OK. The host context must be a CameraActivity,
 * because errors and menu labels are reported through casts to it, and releaseOnFinish drops the
 * sound pool and references once that activity is finishing.
 */
package apps.android.dita.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import apps.android.common.util.StorageUtil;
import apps.android.common.util.ThrowableUtil;

import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	protected Camera camera;
	private SurfaceHolder holder;
	Context context;
	Activity activity;
	boolean focusing = false;

	int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
	int pictureType;
	int previewWidth = 0, previewHeight = 0;

	private SoundPool soundPool;
	private int soundId;

	// コンストラクタ
	public CameraPreview(Context context, AttributeSet attrs) {
		// In the layout editor the constructor returns early, before the activity cast and the
		// sound setup.
		super(context, attrs);

		pictureType = 1;
		if (isInEditMode()) {
			return;
		}

		this.context = context;
		activity = (Activity) context;

		// SoundPool生成
		SoundPool soundPool = null;
		// Tries to read the enforced system stream from AudioSystem by reflection, and keeps
		// STREAM_SYSTEM if the lookup fails for any reason.
		int system = AudioManager.STREAM_SYSTEM;
		try {
			Class<?> audioSystem = Class.forName("android.media.AudioSystem");
			system = audioSystem.getDeclaredField("STREAM_SYSTEM_ENFORCED").getInt(null);
		} catch (Exception e) {
			Log.e("CameraPreview", "Constructor:" + ThrowableUtil.getStackTrace(e));
		}

		// The pool plays at most one sound at a time, and it holds only the shutter sound.
		soundPool = new SoundPool(1, system, 0);
		soundId = soundPool.load(context, R.raw.shutter, 1);
		this.soundPool = soundPool;

		// SurfaceHolderを取得
		holder = getHolder();
		// すべてのライフサイクルイベントのコールバック先をこのViewに指定
		holder.addCallback(this);
		// プッシュ型を指定
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * 写真を撮る
	 * @param silent true:シャッター音を消す / false:シャッター音を鳴らす
	 */
	protected void startAutoFocus(final boolean silent) {
		// The focusing flag keeps a second autoFocus from starting while one is pending. A request
		// made during focusing takes the else branch and captures at once without waiting for
		// focus.
		if (isAutoFocusSupported() && !focusing) {
			this.focusing = true;
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					focusing = false;
					// A null camera surfaces here as a NullPointerException, which is logged and
					// reported to the activity as a camera error.
					try {
						takePicture(silent);
					} catch (NullPointerException e) {
						Log.e("CameraPreview", "onAutoFocus:"
								+ ThrowableUtil.getStackTrace(e));
						((CameraActivity) activity).onCameraError();
					}
				}
			});
		} else {
			try {
				takePicture(silent);
			} catch (NullPointerException e) {
				Log.e("CameraPreview", "onAutoFocus:" + ThrowableUtil.getStackTrace(e));
				((CameraActivity) activity).onCameraError();
			}
		}
	}

	protected void takePicture(final boolean silent) {
		if (!silent) {
			soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
		}
		// No still capture is used: the next preview frame becomes the picture, and the preview is
		// stopped inside the callback so no further frames arrive.
		camera.setPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				camera.stopPreview();
				camera.setDisplayOrientation(90);

				SaveFrameTask task = new SaveFrameTask(CameraPreview.this, data, new SaveFrameCallback() {
					@Override
					public void onFinished(boolean success, Object obj) {
						if (success) {
							// On success the object is the saved file path. It is scanned as JPEG,
							// its MediaStore row is looked up by path, and a mini thumbnail is
							// requested for it. If the scan yields no uri, a media-mounted
							// broadcast is sent instead. Both paths end with RESULT_OK and finish.
							if (obj != null) {
								String path = (String) obj;
								MediaScannerConnection.scanFile(context, new String[]{path},
										new String[]{"image/jpeg"},
										new MediaScannerConnection.OnScanCompletedListener() {
											public void onScanCompleted(String path, Uri uri) {
												if (uri != null) {
													Cursor cursor = activity.managedQuery(uri,
															new String[] {
																MediaStore.Images.Media._ID,
																MediaStore.Images.Media.DATA
															},
															MediaStore.Images.Media.DATA + " = ?",
															new String[] { path },
															MediaStore.Images.Media.DATE_TAKEN + " DESC," +
															MediaStore.Images.Media._ID + " DESC");
													activity.stopManagingCursor(cursor);
													if (cursor.moveToFirst()) {
														MediaStore.Images.Thumbnails.getThumbnail(
																activity.getContentResolver(),
																cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)),
																MediaStore.Images.Thumbnails.MINI_KIND, null);
													}
													cursor.close();
												} else {
													StorageUtil.broadcastMediaMounted(context);
												}
												activity.setResult(Activity.RESULT_OK);
												activity.finish();
											}
										}
								);

							}
						} else {
							// On failure the path is handed to the activity and a dialog is shown,
							// but only while the activity still exists and is not finishing.
							if (obj != null && activity != null
									&& !activity.isFinishing()) {
								((CameraActivity) activity).onSaveFailed();
								String path = (String) obj;
								((CameraActivity) activity).setFailedPath(path);
								activity.showDialog(5);
							}
						}
						// Runs after both the success and the failure branch, so the menu reflects
						// the current settings once each save completes.
						updateMenuLabels(silent);
					}
				});
				task.execute(new String[0]);

			}
		});
	}

	/**
	 * Sends one label for each of three settings: picture type (1 or otherwise), camera facing (0
	 * is the back camera), and silent mode.
	 */
	final void updateMenuLabels(boolean silent) {
		if (activity != null) {
			if (pictureType == 1) {
				((CameraActivity) activity).updateMenuItem("Select FullSize Picture");
			} else {
				((CameraActivity) activity).updateMenuItem("Select Square Picture");
			}
			if (facing == 0) {
				((CameraActivity) activity).updateMenuItem("Select Normal Camera");
			} else {
				((CameraActivity) activity).updateMenuItem("Select In Camera");
			}
			if (silent) {
				((CameraActivity) activity).updateMenuItem("SilentMode");
			} else {
				((CameraActivity) activity).updateMenuItem("SoundMode");
			}
		}
	}


	/**
	 * SurfaceViewのライフサイクル
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the back camera only when none is held yet, so a camera already opened by
		// changeCamera is kept.
		if (camera == null) {
			try {
				setCamera(findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK));
			} catch (RuntimeException e) {
				Log.e("CameraPreview", "surfaceCreated:" + ThrowableUtil.getStackTrace(e));
				((CameraActivity) activity).onCameraError();
			} catch (IOException e) {
				Log.e("CameraPreview", "surfaceCreated:" + ThrowableUtil.getStackTrace(e));
				((CameraActivity) activity).onCameraError();
			}
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Without a camera, every surface change is reported as an error. With one, the preview is
		// restarted around the format update.
		if (camera == null) {
			((CameraActivity) activity).onCameraError();
		} else {
			try {
				camera.stopPreview();
				setPictureFormat(format);
				camera.startPreview();
			} catch (RuntimeException e) {
				Log.e("CameraPreview", "surfaceChanged:" + ThrowableUtil.getStackTrace(e));
				((CameraActivity) activity).onCameraError();
			}
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// カメラを開放
		try {
			if (camera != null) {
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (RuntimeException e) {
			Log.e("CameraPreview", "surfaceDestroyed:" + ThrowableUtil.getStackTrace(e));
			((CameraActivity) activity).onCameraError();
		}
	}

	/**
	 * 画像フォーマットを設定
	 * @param format
	 */
	protected void setPictureFormat(int format) {
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<Integer> list = parameters.getSupportedPictureFormats();
			if (list != null) {
				for (Integer fotmat : list) {
					if (fotmat == format) {
						parameters.setPreviewFormat(format);
						break;
					}
				}
			}
		} catch (Exception e) {
			Log.e("CameraPreview", "setPictureFormat:" + ThrowableUtil.getStackTrace(e));
			((CameraActivity) activity).onCameraError();
		}
	}

	/**
	 * プレビュー画面の最大サイズを設定
	 */
	private void setMaxPreviewSize(boolean zero) {
		// With zero set, the search starts from 0x0. Otherwise the current size is the minimum a
		// candidate must meet or exceed in both dimensions.
		if (zero) {
			previewWidth = 0;
			previewHeight = 0;
		}

		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> supported = parameters.getSupportedPreviewSizes();
		if (supported != null) {
			// A size replaces the running pick only if it is at least as large in both width and
			// height, so the result depends on list order. For example, 640x480, 1280x720, 800x600
			// gives 640x480, then 1280x720, and 800x600 is skipped because 800 < 1280, leaving
			// 1280x720.
			for (Camera.Size size : supported) {
				if (size.width >= previewWidth && size.height >= previewHeight) {
					previewWidth = size.width;
					previewHeight = size.height;
				}
			}
			parameters.setPreviewSize(previewWidth, previewHeight);
			camera.setParameters(parameters);
		}
	}

	/**
	 * フラッシュモードを変更
	 * @param flashMode
	 */
	protected void setFlashMode(String flashMode) {
		Camera.Parameters parameters = camera.getParameters();
		List<String> list = parameters.getSupportedFlashModes();
		if (list != null) {
			// A mode is applied only if the camera lists it; an unsupported mode is ignored.
			for (String str : list) {
				if (str.equals(flashMode)) {
					parameters.setFlashMode(flashMode);
					camera.setParameters(parameters);
					break;
				}
			}
		}
	}

	/**
	 * オートフォーカス対応かチェック
	 * @return
	 */
	private boolean isAutoFocusSupported() {
		Camera.Parameters parameters = camera.getParameters();
		List<String> list = parameters.getSupportedFocusModes();
		if (list != null) {
			for (String str : list) {
				if (str.equals(Camera.Parameters.FOCUS_MODE_AUTO)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * シーンモードを変更
	 * @param sceneMode
	 */
	protected void setSceneMode(String sceneMode) {
		Camera.Parameters prameters = camera.getParameters();
		List<String> list = prameters.getSupportedSceneModes();
		if (list != null) {
			for (String str : list) {
				if (str.equals(sceneMode)) {
					prameters.setSceneMode(sceneMode);
					camera.setParameters(prameters);
					break;
				}
			}
		}
	}

	/**
	 * ホワイトバランスを変更
	 * @param whiteBalance
	 */
	protected void setWhiteBalance(String whiteBalance) {
		Camera.Parameters prameters = camera.getParameters();
		List<String> list = prameters.getSupportedWhiteBalance();
		if (list != null) {
			for (String str : list) {
				if (str.equals(whiteBalance)) {
					prameters.setWhiteBalance(whiteBalance);
					camera.setParameters(prameters);
					break;
				}
			}
		}
	}

	protected int findCameraId(int facing) {
		// Camera.getNumberOfCameras and getCameraInfo need SDK 9 or newer; older devices always
		// get -1.
		if (android.os.Build.VERSION.SDK_INT > 8) {

			int cameraId = -1;
			// Search for a camera with the requested facing
			int numberOfCameras = Camera.getNumberOfCameras();
			for (int i = 0; i < numberOfCameras; i++) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);
				// Takes the first camera whose facing matches the request, and only then records
				// the new facing. If no camera matches, -1 is returned and facing stays unchanged.
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
						&& facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					cameraId = i;
					this.facing = facing;
					break;
				} else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
						&& facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					cameraId = i;
					this.facing = facing;
					break;
				}
			}
			return cameraId;
		}
		return -1;
	}

	protected void setCamera(int cameraId)
			throws RuntimeException, IOException {
		// The old camera is stopped and released before another is opened.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}

		// Camera.open with no id opens the default back-facing camera. A front request on a device
		// without a front camera therefore reopens the back one.
		if (cameraId == -1) {
			camera = Camera.open();
		} else {
			camera = Camera.open(cameraId);
		}
		camera.setDisplayOrientation(90);
		setMaxPreviewSize(true);
		// 表示スタート
		camera.startPreview();
		// 表示先をこのViewに
		camera.setPreviewDisplay(holder);
	}

	protected void changeCamera() {
		try {
			if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				setCamera(findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT));
			} else {
				setCamera(findCameraId(Camera.CameraInfo.CAMERA_FACING_BACK));
			}
		} catch (RuntimeException e) {
			Log.e("CameraPreview", "changeCamera:" + ThrowableUtil.getStackTrace(e));
			((CameraActivity) activity).onCameraError();
		} catch (IOException e) {
			Log.e("CameraPreview", "changeCamera:" + ThrowableUtil.getStackTrace(e));
			((CameraActivity) activity).onCameraError();
		}
	}

	/**
	 * Take a YUV byte array, and decode it into an ARGB format.
	 */
	final void decodeYuv(int[] argb, byte[] yuv, int width, int height) {
		// The Y plane is followed by interleaved V/U samples, one pair per
		// two pixels; the conversion uses fixed-point coefficients (x1024).
		int p = 0;

		// Chroma data starts right after the full-resolution Y plane of width*height bytes. The
		// yuv array needs width*height*3/2 bytes, and argb needs width*height entries.
		int ySize = width * height;

		for (int i = 0; i < height; i++) {
			int v = 0, u = 0; // get U/V

			// Each chroma row serves two pixel rows, so rows i and i+1 (for even i) read the same
			// V/U row.
			int j = ySize + (i >> 1) * width; // 1st pixel for V/U
			for (int i2 = 0; i2 < width; i2++) {
				int y;
				// One V/U pair covers two horizontal pixels, so it is read only on even columns
				// and reused on the odd column.
				if ((i2 & 1) == 0) {
					v = (yuv[j] & 0xff) - 128;
					j++;
					u = (yuv[j] & 0xff) - 128;
					j++;
				}
				y = (yuv[p] & 0xff) - 16;
				if (y < 0) {
					y = 0;
				}

				int y1192 = y * 1192;
				int r = y1192 + v * 1634;
				int g = y1192 - v * 833 - u * 400;
				int b = y1192 + u * 2066;

				// Each channel is clamped to 18 bits (0 to 262143), so the shifts below take its
				// top 8 bits. For example, raw Y 235 with neutral chroma gives y 219, 219*1192 =
				// 261048, and 261048 >> 10 = 254 for each channel.
				if (r < 0) {
					r = 0;
				} else if (r > 262143) {
					r = 262143;
				}
				if (g < 0) {
					g = 0;
				} else if (g > 262143) {
					g = 262143;
				}
				if (b < 0) {
					b = 0;
				} else if (b > 262143) {
					b = 262143;
				}

				// ARGB888
				argb[p] = 0xff000000 | ((r << 6) & 0xff0000)
						| ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);

				p++;
			}
		}
	}
	
	/**
	 * 画像タイプを切り替える
	 */
	protected void togglePictureType() {
		// Switches between types 1 and 2; any other value is left unchanged.
		if (pictureType == 1) {
			pictureType = 2;
		} else if (pictureType == 2) {
			pictureType = 1;
		}
	}

	/**
	 * アプリ終了時に後処理をする
	 */
	protected void releaseOnFinish() {
		// Cleans up only when the activity is finishing. It detaches the surface callbacks,
		// releases the sound pool, and drops the context and activity references.
		if (activity.isFinishing()) {
			SurfaceHolder sh = getHolder();
			if (sh != null) {
				sh.removeCallback(this);
				sh.removeCallback(null);
			}
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
			if (context != null) {
				context = null;
			}
			if (activity != null) {
				activity = null;
			}
		}
	}
}
