package apps.android.dita.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import apps.android.common.util.DecoPalette;
import apps.android.common.util.DecoPaletteInfo;
import apps.android.common.util.DecoPaletteItem;
import apps.android.common.util.DecoPaletteXmlUtil;
import apps.android.common.util.HttpUtil;
import apps.android.common.util.LocalFileUtil;
import apps.android.common.util.ThrowableUtil;
import apps.android.dita.customView.EventContentsButton;
import apps.android.dita.datestamp.CachedBitmap;
import apps.android.dita.datestamp.DateStampFragment;
import apps.android.dita.datestamp.SubMenuHost;
import apps.android.dita.dialog.ShotDialog;
import apps.android.dita.json2.EventDecoJsonUtil;
import apps.android.dita.json2.FontItem;
import apps.android.dita.json2.FontListJsonUtil;
import apps.android.dita.json2.ShotItemLoader;
import apps.android.dita.json2.ThumbListManager;
import apps.android.dita.model.ImageLayout;
import apps.android.dita.model.OverlayConfig;
import apps.android.dita.model.ShotDecoData;
import apps.android.dita.prefs.DecoShopPrefs;
import apps.android.dita.prefs.EventDecoPrefs;
import apps.android.dita.prefs.FontPreferences;
import apps.android.dita.task.DecoLayoutTask;
import apps.android.dita.task.DecoUpdateTask;
import apps.android.drawpicture.library.BrushDefaults;
import apps.android.drawpicture.library.DetectableSoftKeyLayout;
import apps.android.drawpicture.library.DrawView;
import apps.android.drawpicture.library.MorphingView;
import apps.android.drawpicture.library.PhotoView;
import apps.android.drawpicture.library.TmpStampView;
import apps.android.drawpicture.library.ToolStateListener;

import com.flurry.android.FlurryAgent;
import com.norrebex.oauth.ApiBase;
import com.norrebex.oauth.ApiUtils;
import com.norrebex.oauth.DecoApi;
import com.norrebex.oauth.FontApi;
import com.sahsdffsdgjiuweg.ernge93.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 編集画面: 写真にスタンプ, フレーム, 文字, ペン, 日付スタンプ, 限定テンプレート, イベントデコを載せて保存する.
 * 写真は tmpPhoto/orgBitmap.png (トップ画面・アルバム・カメラが用意する), 他アプリからの送信 (SEND) ならその画像.
 */
public class DecoController extends DitaCommonActivity implements SubMenuHost {

	static final float ITALIC_SKEW = -0.25F;
	/** イベントデコの一覧 (JSON と版) */
	static EventDecoPrefs pageCounter;
	/** フォントの一覧 (JSON と版) */
	static FontPreferences fontCounter;
	/** 種類 (mode - 1) ごとの, 本体のデコ (Default フォルダ) のページ数 */
	static int[] dimensionBuffer = new int[11];

	// キャンバス: ひとつの DrawView を, 部品が使う名前それぞれで持つ
	DrawView drawView;
	DrawView canvasView;
	DrawView zoomPreview;
	DrawView toolbar;
	Bitmap drawCache;
	PhotoView photoView;
	MorphingView morphView;
	ArrayList<ImageLayout> savedItems = new ArrayList<ImageLayout>();
	Bitmap sourceBitmap;
	float canvasScale = 1.0F;
	int screenWidth;
	int screenHeight;
	/** 取り消しボタンを押している間 */
	boolean buttonHeld;
	int holdCount;
	Thread holdThread;
	Runnable holdRunnable;

	// スタンプとパレット (mode: 1 ペン, 2 スタンプ, 3 フレーム, 4 文字, 5 テンプレート)
	Integer mode = Integer.valueOf(0);
	TmpStampView stampView;
	Bitmap stampBitmap;
	String stampName;
	ViewFlipper decoFlipper;
	Animation fadeInAnimation;
	Animation fadeOutAnimation;
	Animation outAnimation;
	Animation outAnimation2;
	int pageIndex;
	int pageIndex2;
	int listIndex = -1;
	/** DecoPalette.getCount の 1 つ多い分 */
	int slotOffset = 1;
	DecoPalette pageCounter2;
	DecoPalette presetPalette;
	ArrayList eventDecoItems = new ArrayList();
	ArrayList eventDecoFrames = new ArrayList();
	List currentItems;
	/** イベントデコの一覧の取得を取り消した */
	boolean busy;
	boolean isDownloading;
	boolean isStopped;
	/** ダウンロードを取り消した */
	boolean cancelRequested;
	DecoApi downloader;
	HorizontalScrollView scrollFilter;
	HorizontalScrollView frameScroll;
	HorizontalScrollView activeScroll2;
	View iconImageA;
	View iconImageB;
	View frameArrowLeft;
	View frameArrowRight;
	float currentScrollX;
	float scrollTarget;
	Runnable stampScrollLeftTask = new DecoControllerClosure63(this);
	Runnable stampScrollRightTask = new DecoControllerClosure64(this);
	Runnable frameScrollLeftTask = new DecoControllerClosure65(this);
	Runnable frameScrollRightTask = new DecoControllerClosure66(this);
	Runnable showRunnable = new DecoControllerClosure68(this);
	Runnable hideRunnable = new DecoControllerClosure69(this);
	GestureDetector stampGesture;
	GestureDetector frameGesture;
	GestureDetector menuGesture;
	Dialog pickerDialogA;
	Dialog confirmDialog;
	CollaborationDialog collaborationDialog;
	int alpha = 255;
	PointMode pointMode = PointMode.NONE;
	PointF touchStart = new PointF();
	float touchDistance;
	float touchAngle;

	// 限定テンプレート (ショット) とイベントデコ
	String currentShotName = "";
	String lastShotName = "";
	String filterCategory = "";
	String lastPaletteId = "";
	ShotDecoData shotTemplate;
	View shotSignalLayout;
	View selectedView;
	Bitmap shotBitmap;
	boolean shotBusy;
	String filterName = "";
	String lastFilterName = "No_Use";
	String currentTemplateName = "No_template";
	boolean autoApply;
	boolean bitmapShown;
	boolean filterApplied;
	boolean filterPending;
	boolean flagI;
	DecoUsage frameRecord = new DecoUsage();

	// 文字とフォント
	TextView textEditor;
	boolean shadowEnabled;
	int shadowColor = Color.DKGRAY;
	boolean boldEnabled;
	float skewX;
	FontSetting fontSetting = new FontSetting();
	int selectedFontOrder;
	HorizontalScrollView fontScrollView;
	LinearLayout fontList;
	View previewImage;
	View arrowRight;
	Dialog fontDownloadDialog;
	/** フォント一覧の応答が届いた */
	boolean fontDownloadCanceled;
	/** 応答を待たずに手元の一覧を出した */
	boolean fontsLoaded;
	FontApi drawingHelper;
	boolean clickLocked;
	Timer clickTimer;

	Handler handler = new DecoControllerClosure24(this);

	/** 取り消しボタンを押している間に, ひとつずつ戻す */
	final Runnable undoTask = new Runnable() {
		@Override
		public void run() {
			drawView.undo();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.deco_main);
		} catch (InflateException e) {
			Log.e("DecoController", "onCreate:" + ThrowableUtil.getStackTrace(e));
			logException("onCreate()::setContentView()");
			setResult(95);
			finish();
			return;
		}
		pageCounter = new EventDecoPrefs(getApplicationContext());
		fontCounter = new FontPreferences(getApplicationContext());
		screenWidth = getScreenWidth().intValue();
		screenHeight = getScreenHeight().intValue();
		DecoApiListener listener = new DecoApiListener(this);
		downloader = new DecoApi(apiClient, listener);
		drawingHelper = new FontApi(apiClient, listener);

		photoView = (PhotoView) findViewById(R.id.deco_photo);
		drawView = (DrawView) findViewById(R.id.deco_canvas);
		canvasView = drawView;
		zoomPreview = drawView;
		toolbar = drawView;
		stampView = (TmpStampView) findViewById(R.id.deco_stamp);
		morphView = (MorphingView) findViewById(R.id.deco_morph);
		textEditor = (TextView) findViewById(R.id.deco_text);
		decoFlipper = (ViewFlipper) findViewById(R.id.deco_flipper);
		shotSignalLayout = findViewById(R.id.shot_signal_layout);
		scrollFilter = (HorizontalScrollView) findViewById(R.id.deco_template_scroll);
		iconImageA = findViewById(R.id.deco_template_left);
		iconImageB = findViewById(R.id.deco_template_right);
		frameScroll = (HorizontalScrollView) findViewById(R.id.deco_frame_scroll);
		frameArrowLeft = findViewById(R.id.deco_frame_left);
		frameArrowRight = findViewById(R.id.deco_frame_right);
		fontScrollView = (HorizontalScrollView) findViewById(R.id.deco_font_scroll);
		fontList = (LinearLayout) findViewById(R.id.deco_font_list);
		previewImage = findViewById(R.id.deco_font_left);
		arrowRight = findViewById(R.id.deco_font_right);

		drawView.setEnable(false);
		drawView.setCanvasListener(new DecoControllerClosure7(this));
		drawView.setStrokeSizeListener(new DecoControllerClosure6(this));
		morphView.setMorphingDemandListener(new DecoControllerClosure8(this));
		((DetectableSoftKeyLayout) findViewById(R.id.deco_root)).setListener(new ToolStateListener() {
			@Override
			public void onStateChanged(boolean shown, int height) {
				findViewById(R.id.deco_toolbar).setVisibility(shown ? View.GONE : View.VISIBLE);
			}
		});
		stampView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return moveStamp(event);
			}
		});
		((CompoundButton) findViewById(R.id.deco_text_shadow)).setOnCheckedChangeListener(new DecoControllerClosure3(this));
		((CompoundButton) findViewById(R.id.deco_text_bold)).setOnCheckedChangeListener(new DecoControllerClosure4(this));
		((CompoundButton) findViewById(R.id.deco_text_italic)).setOnCheckedChangeListener(new DecoControllerClosure5(this));
		((CompoundButton) findViewById(R.id.deco_btn_zoom)).setOnCheckedChangeListener(new DecoControllerClosure34(this));
		((SeekBar) findViewById(R.id.deco_alpha)).setOnSeekBarChangeListener(new DecoControllerClosure49(this));
		findViewById(R.id.deco_palette_close).setOnClickListener(new DecoControllerClosure50(this));
		holdRunnable = new Runnable() {
			@Override
			public void run() {
				// 押した時にひとつ, 0.5 秒押し続けると 0.1 秒ごとに戻す
				do {
					if (holdCount == 0 || holdCount >= 5) {
						handler.post(undoTask);
					}
					holdCount++;
					try {
						Thread.sleep(100L);
					} catch (InterruptedException e) {
						return;
					}
				} while (buttonHeld);
			}
		};
		findViewById(R.id.deco_btn_undo).setOnTouchListener(new DecoControllerClosure9(this));

		// パレットのページめくり (次は右から, 前は左から)
		fadeOutAnimation = slide(1.0F, 0.0F);
		outAnimation = slide(0.0F, -1.0F);
		fadeInAnimation = slide(-1.0F, 0.0F);
		outAnimation2 = slide(0.0F, 1.0F);
		menuGesture = new GestureDetector(this, new DecoControllerClosure25(this));
		decoFlipper.setOnTouchListener(new DecoControllerClosure45(this));
		stampGesture = new GestureDetector(this, new DecoControllerClosure78(this));
		scrollFilter.setOnTouchListener(new DecoControllerClosure67(this));
		frameGesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				showFrameArrows();
				return false;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				showFrameArrows();
				return false;
			}
		});
		frameScroll.setOnTouchListener(new DecoControllerClosure89(this));
		final GestureDetector fontGesture = new GestureDetector(this, new DecoControllerClosure56(this));
		fontScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return fontGesture.onTouchEvent(event);
			}
		});
		View.OnClickListener arrows = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollStrip(v);
			}
		};
		iconImageA.setOnClickListener(arrows);
		iconImageB.setOnClickListener(arrows);
		frameArrowLeft.setOnClickListener(arrows);
		frameArrowRight.setOnClickListener(arrows);
		LinearLayout phrases = (LinearLayout) findViewById(R.id.deco_phrase_list);
		for (String phrase : getResources().getStringArray(R.array.deco_phrases)) {
			TextView item = new TextView(this);
			item.setText(phrase);
			item.setPadding(12, 8, 12, 8);
			item.setOnClickListener(new DecoControllerClosure44(this));
			phrases.addView(item);
		}

		// ダウンロードしたデコ (DL) と本体のデコ (Default)
		pageCounter2 = new DecoPalette(DecoPaletteXmlUtil.DL_DIR);
		presetPalette = new DecoPalette(DecoPaletteXmlUtil.DEFAULT_DIR);
		loadPalettes();

		String orgPath = tmpPhotoPath("orgBitmap.png");
		Uri shared = getIntent().getData();
		if (shared == null && "android.intent.action.SEND".equals(getIntent().getAction())) {
			shared = (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
		}
		if (shared != null) {
			String path = copyPickedImage(shared);
			if (path == null) {
				logException("onCreate()::readUriBytes()");
				finish();
				return;
			}
			new PhotoSaveTask(this, new BooleanResultListener() {
				@Override
				public void onBooleanResult(boolean success) {
					if (success) {
						new DecoUpdateTask(DecoController.this).execute(new String[] { tmpPhotoPath("orgBitmap.png") });
					} else {
						finish();
					}
				}
			}).execute(new String[] { path });
		} else {
			new DecoUpdateTask(this).execute(new String[] { orgPath });
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isStopped = false;
	}

	@Override
	protected void onStop() {
		isStopped = true;
		if (!savedItems.isEmpty() && !isFinishing()) {
			// 作成中のデータを残す (tmpPhoto/resBitmap.png)
			new Thread(new DecoControllerClosure35(this)).start();
		}
		super.onStop();
	}

	/** 戻る: 変更があれば, 捨てて別の写真を選ぶか尋ねる */
	@Override
	public void onBackPressed() {
		if (savedItems.isEmpty() && stampBitmap == null) {
			super.onBackPressed();
			return;
		}
		confirmDialog = new ShotDialog(this);
		TextView message = (TextView) confirmDialog.findViewById(R.id.layout_text_shot_dlg_message);
		message.setVisibility(View.VISIBLE);
		message.setText(R.string.deco_message_back);
		((TextView) confirmDialog.findViewById(R.id.layout_text_shot_dlg_btn)).setText(R.string.deco_other_photo);
		Intent pick = new Intent(Intent.ACTION_PICK);
		pick.setType("image/*");
		confirmDialog.findViewById(R.id.layout_btn_shot_dlg).setOnClickListener(new DecoControllerClosure28(this, pick));
		confirmDialog.findViewById(R.id.btn_close_shot_dlg).setOnClickListener(new DecoControllerClosure29(this));
		confirmDialog.setOnKeyListener(new DecoControllerClosure30(this));
		confirmDialog.setOnDismissListener(new DecoControllerClosure31(this));
		confirmDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 91 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			// 選び直した写真で編集し直す (結果は呼び出し元へ)
			String path = copyPickedImage(data.getData());
			if (path == null) {
				logException("onActivityResult()::readUriBytes()");
				return;
			}
			new PhotoSaveTask(this, new BooleanResultListener() {
				@Override
				public void onBooleanResult(boolean success) {
					if (success) {
						startActivity(new Intent(getApplicationContext(), DecoController.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
						finish();
					}
				}
			}).execute(new String[] { path });
		} else if (requestCode == 92) {
			// ショップで増えたデコ
			loadPalettes();
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case 0:
			return builder.setMessage(R.string.deco_message_locked).setPositiveButton(R.string.deco_go_shop, new DecoControllerClosure74(this))
					.setNegativeButton(R.string.dialog_cancel, new DecoControllerClosure76(this)).create();
		case 3:
			return builder.setMessage(R.string.deco_message_font_failed).setPositiveButton(R.string.dialog_ok, null).create();
		case 4:
			return builder.setMessage(R.string.timeout_title).setPositiveButton(R.string.dialog_ok, null).create();
		case 5:
			return builder.setMessage(R.string.deco_message_no_space).setPositiveButton(R.string.dialog_ok, null).create();
		case 8:
			return builder.setMessage(R.string.message_memory_warning).setOnCancelListener(new DecoControllerClosure75(this))
					.setPositiveButton(R.string.dialog_ok, new DecoControllerClosure76(this)).create();
		case 9:
			return builder.setMessage(R.string.deco_message_no_space).setPositiveButton(R.string.dialog_ok, null).create();
		case 10:
			return builder.setMessage(R.string.deco_message_not_ready).setPositiveButton(R.string.dialog_ok, new DecoControllerClosure77(this)).create();
		default:
			return super.onCreateDialog(id);
		}
	}

	/** ツールバーと文字の決定ボタン */
	public void onClickTool(View view) {
		switch (view.getId()) {
		case R.id.deco_btn_stamp:
			commitPending();
			showPalette(2);
			break;
		case R.id.deco_btn_frame:
			commitPending();
			showFrames();
			break;
		case R.id.deco_btn_text:
			commitPending();
			openTextDeco(view);
			break;
		case R.id.deco_btn_pen:
			commitPending();
			hidePanels();
			mode = Integer.valueOf(1);
			drawView.setEnable(true);
			drawView.getBrush().applyMode(1, BrushDefaults.getDefaultColor(), null);
			updateStrokeWidth();
			frameRecord.garapenInfo = DecoUsage.add(frameRecord.garapenInfo, "1");
			break;
		case R.id.deco_btn_template:
			commitPending();
			showTemplates();
			break;
		case R.id.deco_btn_clear:
			new AlertDialog.Builder(this).setMessage(R.string.deco_message_clear)
					.setPositiveButton(R.string.dialog_ok, new DecoControllerClosure48(this, view))
					.setNegativeButton(R.string.dialog_cancel, null).show();
			break;
		case R.id.deco_btn_save:
			savePhoto();
			break;
		case R.id.deco_text_ok:
			commitText();
			break;
		}
	}

	// ---- 写真とキャンバス

	static String tmpPhotoPath(String name) {
		return Environment.getDataDirectory().getPath() + "/data/" + R.class.getPackage().getName() + "/tmpPhoto/" + name;
	}

	/** DecoUpdateTask (別スレッド): 写真を読み, EXIF の向きを返す */
	public int readExifRotation(String path) {
		int rotation = getExifRotation(this, path);
		Bitmap bitmap = imageHelper.decodeFile2(path);
		if (bitmap != null && rotation != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotation);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		sourceBitmap = bitmap;
		return rotation;
	}

	/** DecoUpdateTask (UI): 写真を出し, キャンバスをその大きさにする. keepShot でなければテンプレートの手順を消す */
	public void onShotFinished(boolean keepShot) {
		if (sourceBitmap == null) {
			onOutOfMemory("onShotFinished()::readExifRotation()");
			return;
		}
		if (!keepShot) {
			pageIndex2 = 0;
			shotSignalLayout.setVisibility(View.GONE);
		}
		photoView.setImageBitmap(sourceBitmap);
		if (displayStore.getDisplayMode() == 0) {
			if (sourceBitmap.getWidth() < sourceBitmap.getHeight()) {
				canvasScale = ((float) (screenHeight - ((int) ((density * 147.0f) + 0.5f)) - 50)) / sourceBitmap.getHeight();
			} else {
				canvasScale = ((float) (screenWidth - ((int) ((density * 15.0f) + 0.5f)))) / sourceBitmap.getWidth();
			}
			Bitmap scaled = imageHelper.scaleBitmapXY(sourceBitmap, Integer.valueOf((int) (sourceBitmap.getWidth() * canvasScale)),
					Integer.valueOf((int) (sourceBitmap.getHeight() * canvasScale)));
			photoView.setSizeChangeEnabled(true);
			photoView.setZoomBitmap(scaled, canvasScale);
			morphView.setImageBitmap(scaled);
		} else {
			canvasScale = 1.0F;
			morphView.setImageBitmap(sourceBitmap);
		}
		View frame = findViewById(R.id.deco_canvas_frame);
		frame.setLayoutParams(new FrameLayout.LayoutParams((int) (sourceBitmap.getWidth() * canvasScale),
				(int) (sourceBitmap.getHeight() * canvasScale), android.view.Gravity.CENTER));
		frame.setVisibility(View.VISIBLE);
		morphView.setScaleX(0.3F);
		morphView.setScaleY(0.3F);
		morphView.setPivotX(0.0F);
		morphView.setPivotY(0.0F);
		if (getIntent().getBooleanExtra("isCamera", false)) {
			// トップ画面の復元: 作成中のデータ (tmpPhoto/resBitmap.png) から続ける
			Bitmap work = imageHelper.decodeFile2(tmpPhotoPath("resBitmap.png"));
			if (work != null) {
				drawView.setOverlay(work);
			}
		}
	}

	/** メモリ不足: 作成中のデータを残し, 次の起動で復元するか尋ねる (ダイアログ 8) */
	void onOutOfMemory(String where) {
		logException(where);
		if (sourceBitmap != null && !savedItems.isEmpty()) {
			new Thread(new DecoControllerClosure35(this)).start();
		}
		showDialog(8);
	}

	/** ペンの太さ: 拡大中は半分 (画面で同じ太さに見える) */
	void updateStrokeWidth() {
		drawView.getBrush().setStrokeWidth(BrushDefaults.getDefaultSize() * (photoView.getZoomMode() ? 0.5F : 1.0F));
	}

	void hideSpinner() {
		dismissLoadingDialog();
	}

	void postFinishRunnable() {
		handler.post(new DecoControllerClosure32(this));
	}

	/** 保存のたびに, 画像数のロック解除までの残りを減らす */
	void decrementPendingCount() {
		if (pushQueue.getPicCount() > 0) {
			pushQueue.setPicCount(pushQueue.getPicCount() - 1);
		}
	}

	/** 載せかけのスタンプと文字をキャンバスに確定し, 写真と重ねて保存する */
	void savePhoto() {
		commitPending();
		if (sourceBitmap == null) {
			return;
		}
		showLoadingDialog();
		new DecoControllerClosure35(this).run();
		Bitmap picture = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Bitmap layer = imageHelper.decodeFile2(tmpPhotoPath("resBitmap.png"));
		if (layer != null) {
			new Canvas(picture).drawBitmap(layer, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
			layer.recycle();
		}
		new SaveBitmapTask(this, picture, new DecoControllerClosure33(this)).execute(new String[0]);
	}

	// ---- スタンプ

	/** 載せるスタンプ: 画面の中央に出し, 指で動かす (1 本で移動, 2 本で拡大と回転) */
	void placeStamp(Bitmap bitmap, String name) {
		commitPending();
		if (bitmap == null) {
			return;
		}
		stampBitmap = bitmap;
		stampName = name;
		float scale = Math.min(1.0F, Math.min((float) stampView.getWidth() / bitmap.getWidth(), (float) stampView.getHeight() / bitmap.getHeight()));
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postTranslate((stampView.getWidth() - bitmap.getWidth() * scale) / 2.0F, (stampView.getHeight() - bitmap.getHeight() * scale) / 2.0F);
		stampView.setImageBitmap(bitmap);
		stampView.setImageMatrix(matrix);
		stampView.setImageAlpha(alpha);
		stampView.setIsRectEnabled(true);
		stampView.setVisibility(View.VISIBLE);
		hidePaletteView();
	}

	boolean moveStamp(MotionEvent event) {
		if (stampBitmap == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointMode = PointMode.ONE_POINT;
			touchStart.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			pointMode = PointMode.TWO_POINT;
			touchDistance = distance(event);
			touchAngle = angle(event);
			break;
		case MotionEvent.ACTION_MOVE:
			Matrix matrix = new Matrix(stampView.getImageMatrix());
			if (pointMode == PointMode.ONE_POINT) {
				matrix.postTranslate(event.getX() - touchStart.x, event.getY() - touchStart.y);
				touchStart.set(event.getX(), event.getY());
			} else if (pointMode == PointMode.TWO_POINT && event.getPointerCount() > 1) {
				float cx = (event.getX(0) + event.getX(1)) / 2.0F;
				float cy = (event.getY(0) + event.getY(1)) / 2.0F;
				matrix.postScale(distance(event) / touchDistance, distance(event) / touchDistance, cx, cy);
				matrix.postRotate(angle(event) - touchAngle, cx, cy);
				touchDistance = distance(event);
				touchAngle = angle(event);
			}
			stampView.setImageMatrix(matrix);
			stampView.invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			pointMode = PointMode.NONE;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return Math.max(1.0F, (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}

	/** 載せかけのスタンプ (透明度込み) と入力中の文字を, キャンバスに描き込む */
	void commitPending() {
		if (stampBitmap != null) {
			Bitmap stamp = stampBitmap;
			if (alpha != 255) {
				stamp = Bitmap.createBitmap(stampBitmap.getWidth(), stampBitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Paint paint = new Paint();
				paint.setAlpha(alpha);
				new Canvas(stamp).drawBitmap(stampBitmap, 0.0F, 0.0F, paint);
			}
			drawView.drawStamp(stamp, stampView.getImageMatrix(), stampName);
			frameRecord.stampInfo = DecoUsage.add(frameRecord.stampInfo, stampName);
			stampView.setImageBitmap(null);
			stampView.setIsRectEnabled(false);
			stampBitmap = null;
		}
		if (textEditor.getVisibility() == View.VISIBLE && textEditor.getText().length() > 0) {
			commitText();
		}
	}

	public void onClickStamp(View view) {
		placeStamp(BitmapFactory.decodeFile((String) view.getTag()), new File((String) view.getTag()).getName());
	}

	public void onClickMessage(View view) {
		onClickStamp(view);
	}

	/** フレーム: 写真の上, 描いたものの下に敷く */
	public void onClickFrame(View view) {
		Bitmap frame = BitmapFactory.decodeFile((String) view.getTag());
		if (frame != null) {
			drawView.setSourceBitmap(frame);
			frameRecord.frameInfo = DecoUsage.add(frameRecord.frameInfo, new File((String) view.getTag()).getName());
		}
	}

	void hidePaletteView() {
		findViewById(R.id.deco_palette).setVisibility(View.GONE);
	}

	void hidePanels() {
		hidePaletteView();
		findViewById(R.id.deco_frame_panel).setVisibility(View.GONE);
		findViewById(R.id.deco_template_panel).setVisibility(View.GONE);
		findViewById(R.id.deco_text_panel).setVisibility(View.GONE);
		textEditor.setVisibility(View.GONE);
		drawView.setEnable(false);
	}

	Handler getScrollHandler() {
		return handler;
	}

	private static Animation slide(float from, float to) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to,
				Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
		animation.setDuration(300L);
		return animation;
	}

	/** 帯の矢印: 帯の半分ずつ送る */
	void scrollStrip(View arrow) {
		boolean frames = arrow == frameArrowLeft || arrow == frameArrowRight;
		boolean left = arrow == iconImageA || arrow == frameArrowLeft;
		activeScroll2 = frames ? frameScroll : scrollFilter;
		currentScrollX = activeScroll2.getScrollX();
		scrollTarget = left ? Math.max(0.0F, currentScrollX - activeScroll2.getWidth() / 2) : currentScrollX + activeScroll2.getWidth() / 2;
		getScrollHandler().post(frames ? (left ? frameScrollLeftTask : frameScrollRightTask) : (left ? stampScrollLeftTask : stampScrollRightTask));
	}

	void showFrameArrows() {
		currentScrollX = frameScroll.getScrollX();
		frameArrowLeft.setVisibility(currentScrollX == 0.0F ? View.GONE : View.VISIBLE);
		frameArrowRight.setVisibility(currentScrollX < frameScroll.getChildAt(0).getWidth() - frameScroll.getWidth() ? View.VISIBLE : View.GONE);
	}

	// ---- パレット (スタンプ: DL のページ, 本体のページ, イベントのページ "7")

	void loadPalettes() {
		if (new File(DecoPaletteXmlUtil.DL_DIR).isDirectory()) {
			pageCounter2.refresh(getApplicationContext());
		}
		pageCounter2.loadData(false);
		presetPalette.loadData(false);
		for (int kind = 1; kind <= dimensionBuffer.length; kind++) {
			dimensionBuffer[kind - 1] = presetPalette.getCount(kind) - slotOffset;
		}
	}

	int pageCount(int kind) {
		return dimensionBuffer[kind - 1] + pageCounter2.getCount(kind) - slotOffset;
	}

	void showPalette(int kind) {
		hidePanels();
		mode = Integer.valueOf(kind);
		loadEventDecoLists();
		decoFlipper.removeAllViews();
		for (int i = 0; i < pageCount(kind); i++) {
			decoFlipper.addView(newPage(String.valueOf(kind)));
		}
		for (int i = 0; i < Math.max(1, eventDecoItems.size()); i++) {
			decoFlipper.addView(newPage("7"));
		}
		showPageNumber(this, true);
		if (pageCount(kind) > 0) {
			fillPalettePage(this, mode, 0);
			onChangePage2();
		} else {
			listIndex = 0;
			int version = pageCounter.getVersion();
			if (busy || version == pageCounter.getCurrentVersion() || version == 0) {
				currentItems = eventDecoItems.size() == 0 ? null : (List) eventDecoItems.get(0);
				if (fillEventPage(this, currentItems)) {
					downloadEventPageItems(this, currentItems);
				}
			} else {
				showEventDecoPalette();
			}
		}
		findViewById(R.id.deco_palette).setVisibility(View.VISIBLE);
	}

	private LinearLayout newPage(String tag) {
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.HORIZONTAL);
		page.setTag(tag);
		return page;
	}

	private ImageButton itemButton(ImageButton button, String path) {
		button.setTag(path);
		button.setImageBitmap(imageHelper.decodeFileSampled(path, (int) (48.0F * density)));
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setLayoutParams(new LinearLayout.LayoutParams((int) (56.0F * density), (int) (56.0F * density)));
		return button;
	}

	/** パレットひとつ分の項目のボタン (種類ごとの押した時の動き, ロック中はショップへ) */
	void fillPage(ViewGroup page, DecoPaletteInfo info) {
		page.removeAllViews();
		for (DecoPaletteItem item : info.items) {
			ImageButton button = itemButton(new ImageButton(this), item.name);
			if (item.kind == 3) {
				button.setOnClickListener(new DecoControllerClosure70(this, item));
			} else if (item.kind == 4) {
				button.setOnClickListener(new DecoControllerClosure71(this, item));
			} else if (item.kind == 11) {
				button.setOnClickListener(new DecoControllerClosure73(this, item));
			} else {
				button.setOnClickListener(new DecoControllerClosure72(this, item));
			}
			page.addView(button);
		}
	}

	/** 本体のデコのページを, 出す時に読む */
	void onChangePage2() {
		int preset = pageIndex - (pageCounter2.getCount(mode.intValue()) - slotOffset);
		if (preset >= 0 && preset < dimensionBuffer[mode.intValue() - 1]) {
			DecoPaletteInfo info = presetPalette.getPaletteInfo(mode.intValue(), preset);
			if (info != null) {
				fillPage((ViewGroup) decoFlipper.getChildAt(pageIndex), info);
			}
		}
	}

	static int pageFor(DecoController controller, Integer mode, int page) {
		return page;
	}

	static int nextPage(DecoController controller, Integer mode) {
		return (controller.pageIndex + 1) % controller.decoFlipper.getChildCount();
	}

	static int previousPage(DecoController controller, Integer mode) {
		int count = controller.decoFlipper.getChildCount();
		return (controller.pageIndex - 1 + count) % count;
	}

	static void setPageIndex(DecoController controller, int page) {
		controller.pageIndex = page;
	}

	/** DL のパレット page を, そのページに */
	static void fillPalettePage(DecoController controller, Integer mode, int page) {
		DecoPaletteInfo info = controller.pageCounter2.getPaletteInfo(mode.intValue(), page);
		if (info != null && page < controller.decoFlipper.getChildCount()) {
			controller.fillPage((ViewGroup) controller.decoFlipper.getChildAt(page), info);
		}
	}

	/** ページ番号の表示 (first なら最初のページへ) */
	static void showPageNumber(DecoController controller, boolean first) {
		if (first) {
			controller.pageIndex = 0;
			controller.decoFlipper.setDisplayedChild(0);
		}
		((TextView) controller.findViewById(R.id.deco_palette_page)).setText((controller.decoFlipper.getDisplayedChild() + 1) + " / "
				+ controller.decoFlipper.getChildCount());
	}

	// ---- イベントデコ (期間限定のスタンプとフレーム)

	void loadEventDecoLists() {
		new EventDecoJsonUtil(pageCounter.getJson());
		eventDecoItems = EventDecoJsonUtil.getStampLists();
		eventDecoFrames = EventDecoJsonUtil.getPaletteLists();
	}

	/** サーバからイベントデコの一覧を取り直す (届くと handler の 6, 失敗は 7) */
	void showEventDecoPalette() {
		busy = false;
		showProgress(new DecoControllerClosure26(this), new DecoControllerClosure27(this));
		downloader.getEventDecoList();
	}

	/** 取得中の表示 (dialog): 取り消すと onCancel, 取り消しボタンは onButton */
	ProgressDialog showProgress(DialogInterface.OnCancelListener onCancel, DialogInterface.OnClickListener onButton) {
		ProgressDialog progress = new ProgressDialog(this);
		progress.setMessage(getString(R.string.dialog_message_dling));
		progress.setOnCancelListener(onCancel);
		progress.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), onButton);
		dialog = progress;
		progress.show();
		return progress;
	}

	static String eventPath(OverlayConfig item) {
		return DecoPaletteXmlUtil.EV_DIR + item.getLabel();
	}

	/** イベントのボタン: 端末にあればその画像, なければ空 (true を返す: ダウンロードが要る) */
	boolean addEventButtons(ViewGroup target, List items, boolean frame) {
		boolean missing = false;
		if (items == null) {
			return false;
		}
		for (Object o : items) {
			OverlayConfig item = (OverlayConfig) o;
			EventContentsButton button = new EventContentsButton(this);
			button.setStampInfoBean(item);
			itemButton(button, eventPath(item));
			if (!new File(eventPath(item)).exists()) {
				missing = true;
			} else if (frame) {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickFrame(v);
					}
				});
			} else {
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onClickStamp(v);
					}
				});
			}
			target.addView(button);
		}
		return missing;
	}

	ViewGroup eventPage() {
		if ("7".equals(decoFlipper.getCurrentView() == null ? null : decoFlipper.getCurrentView().getTag())) {
			return (ViewGroup) decoFlipper.getCurrentView();
		}
		return (ViewGroup) decoFlipper.findViewWithTag("7");
	}

	static boolean fillEventPage(DecoController controller, List items) {
		ViewGroup page = controller.eventPage();
		if (page == null) {
			return false;
		}
		page.removeAllViews();
		return controller.addEventButtons(page, items, false);
	}

	static boolean fillEventFrames(DecoController controller, List items) {
		LinearLayout list = (LinearLayout) controller.findViewById(R.id.deco_frame_list);
		for (int i = list.getChildCount() - 1; i >= 0; i--) {
			if (list.getChildAt(i) instanceof EventContentsButton) {
				list.removeViewAt(i);
			}
		}
		return controller.addEventButtons(list, items, true);
	}

	/** 端末にないイベントの項目を取得する (届くと handler の 8) */
	void downloadEventItems(List items, DialogInterface.OnCancelListener onCancel, DialogInterface.OnClickListener onButton) {
		cancelRequested = false;
		isDownloading = true;
		showProgress(onCancel, onButton);
		for (Object o : items) {
			if (!new File(eventPath((OverlayConfig) o)).exists()) {
				downloader.getEventDeco(((OverlayConfig) o).getLabel(), eventPath((OverlayConfig) o));
			}
		}
	}

	static void downloadEventPageItems(DecoController controller, List items) {
		controller.downloadEventItems(items, new DecoControllerClosure80(controller), new DecoControllerClosure81(controller));
	}

	static void downloadEventFrameItems(DecoController controller, List items) {
		controller.downloadEventItems(items, new DecoControllerClosure82(controller), new DecoControllerClosure83(controller));
	}

	/** イベントのページの手前まで来た: 手元の一覧があれば先にボタンを並べておく */
	static void prepareEventPage(DecoController controller, int kind) {
		controller.loadEventDecoLists();
		if (kind == 2 && controller.eventDecoItems.size() > 0) {
			fillEventPage(controller, (List) controller.eventDecoItems.get(0));
		}
	}

	// ---- フレーム

	void showFrames() {
		hidePanels();
		mode = Integer.valueOf(3);
		LinearLayout list = (LinearLayout) findViewById(R.id.deco_frame_list);
		list.removeAllViews();
		for (DecoPalette palette : new DecoPalette[] { pageCounter2, presetPalette }) {
			for (int i = 0; i < palette.getCount(3) - slotOffset; i++) {
				DecoPaletteInfo info = palette.getPaletteInfo(3, i);
				for (DecoPaletteItem item : info.items) {
					list.addView(itemButton(new ImageButton(this), item.name));
					list.getChildAt(list.getChildCount() - 1).setOnClickListener(new DecoControllerClosure70(this, item));
				}
			}
		}
		findViewById(R.id.deco_frame_panel).setVisibility(View.VISIBLE);
		loadEventDecoLists();
		listIndex = -1;
		int version = pageCounter.getVersion();
		if (version != 0 && version != pageCounter.getCurrentVersion()) {
			showEventDecoPalette();
		} else if (eventDecoFrames.size() > 0) {
			currentItems = (List) eventDecoFrames.get(eventDecoFrames.size() - 1);
			if (fillEventFrames(this, currentItems)) {
				downloadEventFrameItems(this, currentItems);
			}
		}
	}

	// ---- 限定テンプレート (ショット): 一覧は ThumbListManager, 中身は SHOT_DIR/.<id>/<id>.json

	void showTemplates() {
		hidePanels();
		mode = Integer.valueOf(5);
		LinearLayout list = (LinearLayout) findViewById(R.id.deco_template_list);
		list.removeAllViews();
		JSONArray items = new ThumbListManager(this).loadListJson().optJSONArray("list");
		for (int i = 0; items != null && i < items.length(); i++) {
			String id = items.optJSONObject(i).optString("id");
			ImageView thumb = new ImageView(this);
			thumb.setTag(id);
			thumb.setImageBitmap(BitmapFactory.decodeFile(ThumbListManager.THUMB_DIR + id + ".png"));
			thumb.setAlpha(new File(shotPath(id)).exists() ? 1.0F : 0.5F);
			thumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickShot(v);
				}
			});
			list.addView(thumb, new LinearLayout.LayoutParams((int) (64.0F * density), (int) (64.0F * density)));
		}
		findViewById(R.id.deco_template_panel).setVisibility(View.VISIBLE);
		activeScroll2 = scrollFilter;
		currentScrollX = scrollFilter.getScrollX();
		getScrollHandler().post(showRunnable);
	}

	static String shotPath(String id) {
		return DecoPaletteXmlUtil.SHOT_DIR + "." + id + "/" + id + ".json";
	}

	/**
	 * テンプレートを押した: 端末になければ取得 (handler の 11 でもう一度ここへ), 要るデコの箱がなければショップへの案内,
	 * あれば手順をひとつ載せる (同じテンプレートをもう一度押すと次の手順).
	 */
	public void onClickShot(View view) {
		if (shotBusy) {
			return;
		}
		selectedView = view;
		String id = (String) view.getTag();
		if (!new File(shotPath(id)).exists()) {
			shotBusy = true;
			isDownloading = true;
			cancelRequested = false;
			showProgress(new DecoControllerClosure51(this), new DecoControllerClosure52(this));
			downloader.getShotDeco(id, shotPath(id));
			return;
		}
		ShotDecoData data = new ShotItemLoader(this).loadShotItemFromFile(id, id);
		currentShotName = id;
		String box = data.getName();
		if (box != null && !"".equals(box) && !new File(DecoPaletteXmlUtil.DL_DIR + "." + box).isDirectory()) {
			showShotLockDialog(box);
			return;
		}
		if (id.equals(lastShotName) && shotTemplate != null) {
			pageIndex2 = (pageIndex2 + 1) % shotTemplate.getRevision();
		} else {
			shotTemplate = data;
			pageIndex2 = 0;
		}
		filterCategory = box;
		// (a step without frames or stamps holds one empty entry)
		for (ArrayList<String> frame : shotTemplate.getFrameList().get(pageIndex2)) {
			if (frame.isEmpty()) {
				continue;
			}
			shotBitmap = BitmapFactory.decodeFile(shotImagePath(frame.get(0), frame.get(1), frame.get(2)));
			if (shotBitmap != null) {
				runOnUiThread(pageIndex2 == 0 ? new DecoControllerClosure60(this) : new DecoControllerClosure61(this));
			}
		}
		for (ArrayList<String> stamp : shotTemplate.getStampList().get(pageIndex2)) {
			if (stamp.isEmpty()) {
				continue;
			}
			Bitmap bitmap = BitmapFactory.decodeFile(shotImagePath(stamp.get(0), stamp.get(1), stamp.get(2)));
			if (bitmap != null) {
				Matrix matrix = new Matrix();
				matrix.postScale(Float.parseFloat(stamp.get(6)), Float.parseFloat(stamp.get(6)));
				matrix.postRotate(Float.parseFloat(stamp.get(7)));
				matrix.postTranslate(Float.parseFloat(stamp.get(4)) * canvasScale, Float.parseFloat(stamp.get(5)) * canvasScale);
				drawView.drawStamp(bitmap, matrix, stamp.get(0));
			}
		}
		currentTemplateName = id;
		runOnUiThread(new DecoControllerClosure62(this, getPackageName()));
	}

	String shotImagePath(String name, String isDl, String box) {
		return "1".equals(isDl) ? DecoPaletteXmlUtil.DL_DIR + "." + box + "/" + name : DecoPaletteXmlUtil.SHOT_DIR + "." + currentShotName + "/" + name;
	}

	void showShotLockDialog(String box) {
		pickerDialogA = new ShotDialog(this);
		TextView message = (TextView) pickerDialogA.findViewById(R.id.layout_text_shot_dlg_message);
		message.setVisibility(View.VISIBLE);
		message.setText(R.string.deco_message_locked);
		((TextView) pickerDialogA.findViewById(R.id.layout_text_shot_dlg_btn)).setText(R.string.deco_go_shop);
		pickerDialogA.findViewById(R.id.layout_btn_shot_dlg).setOnClickListener(new DecoControllerClosure53(this, box));
		pickerDialogA.findViewById(R.id.btn_close_shot_dlg).setOnClickListener(new DecoControllerClosure54(this));
		pickerDialogA.setOnKeyListener(new DecoControllerClosure55(this));
		pickerDialogA.setOnCancelListener(new DecoControllerClosure57(this));
		pickerDialogA.setOnDismissListener(new DecoControllerClosure58(this));
		pickerDialogA.show();
	}

	/** 取得できたテンプレートは, 一覧で薄くしない */
	void markShotDownloaded() {
		if (selectedView != null) {
			selectedView.setAlpha(1.0F);
		}
	}

	void updateShotView() {
		shotSignalLayout.setVisibility(View.VISIBLE);
	}

	static void selectTemplate(DecoController controller, View selected) {
		ViewGroup list = (ViewGroup) controller.findViewById(R.id.deco_template_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			list.getChildAt(i).setSelected(list.getChildAt(i) == selected);
		}
	}

	static void logShotLockDialog(DecoController controller, String shotName, String action) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Language", ApiUtils.getLanguage(controller.getApplicationContext()));
		params.put("ShotName", shotName);
		params.put("Action", action);
		FlurryAgent.logEvent("Shot_Lock_Dialog", params);
	}

	/** テンプレートの絵を背景に敷く */
	void importDecoTemplate(String path, boolean scaled) {
		Bitmap template = imageHelper.decodeFile2(path);
		if (template != null) {
			drawView.setSourceBitmap(template);
			currentTemplateName = new File(path).getName();
		}
	}

	// ---- 文字とフォント

	/** 文字: サーバのフォント一覧が新しくなっていれば取り直し, フォントの行を並べて入力欄を出す */
	void openTextDeco(View view) {
		hidePanels();
		mode = Integer.valueOf(4);
		if (fontCounter.getFontVersion() != 0 && fontCounter.getFontVersion() != fontCounter.getFontCurrentVersion()) {
			fontDownloadCanceled = false;
			fontsLoaded = false;
			fontDownloadDialog = showProgress(new DecoControllerClosure36(this), new DecoControllerClosure37(this));
			fontDownloadDialog.setOnKeyListener(new DecoControllerClosure43(this));
			drawingHelper.getFontList(ApiUtils.getLangCode(getApplicationContext()));
		} else {
			loadFontList();
			refreshFontList(this, true, view);
		}
	}

	void loadFontList() {
		try {
			new FontListJsonUtil(new JSONObject(fontCounter.getFontListManual()));
		} catch (JSONException e) {
			try {
				new FontListJsonUtil(new JSONObject().put("font", new JSONArray()));
			} catch (JSONException e2) {
				Log.e("DecoController", "loadFontList:" + ThrowableUtil.getStackTrace(e2));
			}
		}
	}

	/** フォントの行を作り直す (DecoLayoutTask: 行を作り, 並べ, 文字の入力を始める) */
	static void refreshFontList(DecoController controller, boolean clear, View view) {
		if (clear) {
			controller.fontList.removeAllViews();
		}
		new DecoLayoutTask(controller, view).execute();
	}

	private TextView fontText(String text, int id) {
		TextView view = new TextView(this);
		view.setId(id);
		view.setText(text);
		view.setPadding(8, 4, 8, 4);
		return view;
	}

	/**
	 * DecoLayoutTask (別スレッド): 標準のフォントの行と, 一覧のフォントごとの行 (見本, ダウンロード・削除, 状態のアイコン).
	 * まだないフォントは見本の画像 (サーバの /static/font/) を取っておく.
	 */
	public ArrayList<RelativeLayout> applyInstallReferrer() {
		ArrayList<RelativeLayout> rows = new ArrayList<RelativeLayout>();
		RelativeLayout defaultRow = new RelativeLayout(this);
		TextView defaultText = fontText(getString(R.string.deco_font_default), 1);
		defaultRow.addView(defaultText);
		defaultRow.setOnClickListener(new DecoControllerClosure38(this, defaultRow));
		defaultText.setOnClickListener(new DecoControllerClosure39(this, defaultRow));
		rows.add(defaultRow);
		ArrayList<FontItem> fonts = FontListJsonUtil.getFonts();
		for (int i = 0; fonts != null && i < fonts.size(); i++) {
			FontItem font = fonts.get(i);
			boolean have = new File(FontListJsonUtil.fontDir + font.fileName).exists();
			if (!have && !LocalFileUtil.existsInFilesDir(getApplicationContext(), font.sampleImage)) {
				LocalFileUtil.downloadToInternalFile(ApiBase.getServerAddress(this) + "/static/font/" + font.sampleImage, font.sampleImage, this);
			}
			RelativeLayout row = new RelativeLayout(this);
			row.setTag(font.fileName);
			ImageView status = new ImageView(this);
			status.setBackgroundResource(have ? R.drawable.ic_font_del : R.drawable.ic_font_dl);
			TextView sample = fontText(have ? font.sampleText : "", 2);
			RelativeLayout.LayoutParams sampleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			sampleParams.addRule(RelativeLayout.CENTER_VERTICAL);
			sampleParams.setMargins((int) (20.0F * density), 0, 0, 0);
			if (have) {
				sample.setTypeface(Typeface.createFromFile(FontListJsonUtil.fontDir + font.fileName));
			} else if (LocalFileUtil.existsInFilesDir(getApplicationContext(), font.sampleImage)) {
				sample.setBackgroundDrawable(new BitmapDrawable(getResources(), LocalFileUtil.getBitmap(this, font.sampleImage)));
			}
			TextView label = fontText(getString(have ? R.string.delete_label : R.string.btn_download), 3);
			RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			labelParams.addRule(RelativeLayout.RIGHT_OF, 2);
			ImageView hint = new ImageView(this);
			hint.setImageResource(R.drawable.ic_font_dl);
			hint.setVisibility(have ? View.GONE : View.VISIBLE);
			RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			hintParams.addRule(RelativeLayout.RIGHT_OF, 3);
			row.addView(status);
			row.addView(sample, sampleParams);
			row.addView(label, labelParams);
			row.addView(hint, hintParams);
			sample.setEnabled(have);
			row.setEnabled(have);
			row.setOnClickListener(new DecoControllerClosure40(this, font, row));
			sample.setOnClickListener(new DecoControllerClosure41(this, font, row));
			label.setOnClickListener(new DecoControllerClosure42(this, label, row, sample, row, font, status, hint, defaultRow, row));
			rows.add(row);
		}
		return rows;
	}

	public void addFontItems(ArrayList<RelativeLayout> rows) {
		fontList.removeAllViews();
		for (int i = 0; i < rows.size(); i++) {
			fontList.addView(rows.get(i));
			fontList.getChildAt(i).setPadding(0, 0, (int) (12.0F * density), 0);
		}
		View selected = selectedFontOrder == 0 ? rows.get(0) : fontList.findViewWithTag(fontSetting.fontFileName);
		selectFontRow(this, (RelativeLayout) (selected == null ? rows.get(0) : selected));
	}

	/** 文字の入力を始める (フォントの行が並んだあと) */
	public void startOnClickTextDeco(View view) {
		findViewById(R.id.deco_text_panel).setVisibility(View.VISIBLE);
		textEditor.setVisibility(View.VISIBLE);
		textEditor.requestFocus();
		if (selectedFontOrder != 0) {
			fontScrollView.post(new DecoControllerClosure47(this, fontScrollView));
		}
	}

	public void onClickPhraseTemplate(View view) {
		fontSetting.phrase = ((TextView) view).getText().toString();
		textEditor.setText(fontSetting.phrase);
	}

	void resetTypeface() {
		textEditor.setTypeface(Typeface.DEFAULT);
		fontSetting.fontFileName = "";
	}

	static void selectFontRow(DecoController controller, RelativeLayout row) {
		for (int i = 0; i < controller.fontList.getChildCount(); i++) {
			View child = controller.fontList.getChildAt(i);
			child.setSelected(child == row);
			child.setBackgroundColor(child == row ? 0x40FF4081 : Color.TRANSPARENT);
		}
	}

	static void applyFont(DecoController controller, String fontFile) {
		controller.textEditor.setTypeface(Typeface.createFromFile(FontListJsonUtil.fontDir + fontFile));
	}

	/** 入力した文字を, 入力欄の場所に, その書体・影・太字・斜体・透明度でキャンバスに描く */
	void commitText() {
		String text = textEditor.getText().toString();
		if (text.length() > 0) {
			Paint paint = new Paint(textEditor.getPaint());
			paint.setColor(textEditor.getCurrentTextColor());
			paint.setAlpha(alpha);
			Paint.FontMetrics metrics = paint.getFontMetrics();
			Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 4, (int) Math.ceil(metrics.bottom - metrics.top) + 4,
					Bitmap.Config.ARGB_8888);
			new Canvas(bitmap).drawText(text, 0.0F, -metrics.top, paint);
			Matrix matrix = new Matrix();
			matrix.setTranslate(textEditor.getLeft() + textEditor.getTotalPaddingLeft(), textEditor.getTop() + textEditor.getTotalPaddingTop());
			drawView.drawStamp(bitmap, matrix, "text");
			fontSetting.fontColor = String.format("#%08X", Integer.valueOf(paint.getColor()));
			frameRecord.textInfo = DecoUsage.add(frameRecord.textInfo, "".equals(fontSetting.fontFileName) ? "default" : fontSetting.fontFileName);
			textEditor.setText("");
		}
		textEditor.setVisibility(View.GONE);
		findViewById(R.id.deco_text_panel).setVisibility(View.GONE);
	}

	/** 透明度 (20% から 100%): 載せかけのスタンプと文字に */
	static void applyAlpha(DecoController controller, int progress) {
		controller.alpha = (progress + 20) * 255 / 100;
		controller.stampView.setImageAlpha(controller.alpha);
		controller.textEditor.setAlpha(controller.alpha / 255.0F);
	}

	// ---- 日付スタンプ

	/** 日付スタンプのメニュー (書式はボタンの tag, なければ "01") */
	public void onClickDateText(View view) {
		commitPending();
		hidePanels();
		String format = view.getTag() == null ? "01" : view.getTag().toString();
		DateStampFragment.newInstance(format, System.currentTimeMillis(), 0).showIn(getSupportFragmentManager(), R.id.deco_sub_menu);
	}

	/** 日付スタンプの OK: 描いた絵をスタンプとして載せる (引き取ったので true) */
	public boolean logTemplateResult(CachedBitmap bitmap, String srcName) {
		if (bitmap == null || bitmap.isEmpty()) {
			return false;
		}
		placeStamp(bitmap.getBitmap(), "datestamp_" + srcName);
		return true;
	}

	// ---- 保存のあと, コラボ

	/** 利用ログ (type 1: 使ったデコ) をサーバに送る (別スレッドから) */
	static void postUseLog(DecoController controller, HashMap map, int type) {
		map.put("user_id", controller.resolutionPrefs.getLogUserId());
		map.put("device", "2");
		map.put("app_id", "6");
		map.put("lang", ApiUtils.getNativeLanguage(0));
		map.put("version", ApiUtils.getVersionName(controller.getApplicationContext()));
		if (type == 1) {
			HttpUtil.postForm(controller, "/log/message-use-log/", HttpUtil.toParamList(map));
		}
	}

	boolean isPaidUser() {
		return !"".equals(new DecoShopPrefs(getApplicationContext()).getPaidInfo());
	}

	/** コラボのスタンプ: ショップのそのデコの画面へ */
	void prepareSerialStamp(String key, boolean closeDialog) {
		Intent intent = new Intent(getApplicationContext(), DecoShopActivity.class);
		intent.putExtra("SHOP_ACTION", "deco");
		intent.putExtra("PARAM", key);
		startActivityForResult(intent, 92);
		if (closeDialog && collaborationDialog != null && collaborationDialog.isShowing()) {
			collaborationDialog.dismiss();
			collaborationDialog = null;
		}
	}
}
