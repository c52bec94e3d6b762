package apps.android.dita.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * <PRE>
 * Intent受信中、スリープモードにさせないサービス
 * 
 * このクラスを継承すると、CPUが停止しないようにロックをかけ、
 * Intentを受け取って、その処理をハンドリングします
 * </PRE>
 */
public abstract class WakefulIntentService extends IntentService {

	private static PowerManager.WakeLock staticWakeLock = null;
	private static PowerManager.WakeLock localWakeLock = null;

	/**
	 * コンストラクタ
	 */
	public WakefulIntentService() {
		// This is the name of the single worker thread; intents are handled one at a time on it.
		super("DecopicIntentService");
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * android.app.IntentService#onCreate
	 * ()
	 */
	@Override
	public final void onCreate() {
		// The local lock is created here, once per service instance, before any onStart can
		// acquire it.
		super.onCreate();

		// インスタンス内、ウェイクロックの作成
		createLocalWakeLock();
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * android.app.Service#onStart(android.content.Intent,
	 * int)
	 */
	@Override
	public void onStart(Intent intent, int i) {

		// ウェイクロックを取得する
		acquireLocalWakeLock();

		// サービス起動
		super.onStart(intent, i);

		// ウェイクロックの解放
		releaseWakeLock(this);
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * android.app.IntentService#onHandleIntent(android.content
	 * .Intent)
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// インテント受信
		handleIntent(intent);

		// ウェイクロックの解放
		releaseLocalWakeLock();
	}

	/**
	 * サービス開始
	 * 
	 * @param context
	 *            呼び出し元のコンテキスト
	 * @param intent
	 *            サービス関連の情報を持ったインテント
	 */
	public static void startWakefulService(Context context, Intent intent) {
		// ウェイクロックの保持
		acquireWakeLock(context);
		// The static lock is acquired before startService, so the device cannot sleep before
		// onStart takes the local lock.
		context.startService(intent);
	}

	/**
	 * 
	 * ウェイクロックの獲得
	 * 
	 * @param context
	 *            コンテキスト
	 */

	private static void acquireWakeLock(Context context) {
		// ウェイクロックを取得する
		acquireStaticWakeLock(context);
	}

	/**
	 * ウェイクロックの解放
	 * 
	 * @param context
	 *            コンテキスト
	 */
	private static void releaseWakeLock(Context context) {
		// ウェイクロックの解放
		releaseStaticWakeLock(context);
	}

	/**
	 * インテントを処理する
	 * 
	 * @param intent
	 *            インテント
	 */
	protected abstract void handleIntent(Intent intent);

	/**
	 * インスタンス内でのロック作成
	 */
	private void createLocalWakeLock() {
		// パワーマネージャの取得
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// ウェイクロック作成
		localWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"com.cfinc.decopic.intentservice.local.wakelock");

		// ウェイクロックオプション
		localWakeLock.setReferenceCounted(true);
	}

	/**
	 * インスタンス内でのロックの保持
	 */
	private void acquireLocalWakeLock() {
		// ウェイクロックの保持
		localWakeLock.acquire();
	}

	/**
	 * インスタンス内でのロックの解放
	 */
	private void releaseLocalWakeLock() {
		// ロックの解放(例外発生することあり)
		try {
			// Releasing a counted lock with no holds left throws, so that error is discarded.
			localWakeLock.release();
		} catch (Exception e) {
		}
	}

	/**
	 * スタティックなウェイクロック
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public static void acquireStaticWakeLock(Context context) {
		// まだロックを生成していない場合は
		if (staticWakeLock == null) {
			// パワーマネージャの取得
			PowerManager pm = (PowerManager) context
					.getSystemService(Context.POWER_SERVICE);

			// ウェイクロック作成
			staticWakeLock = pm
					.newWakeLock(
							PowerManager.PARTIAL_WAKE_LOCK,
							"com.cfinc.decopic.intentservice.static.wakelock");

			// ウェイクロックオプション
			staticWakeLock.setReferenceCounted(true);
		}

		// ウェイクロックの保持
		staticWakeLock.acquire();
	}

	/**
	 * スタテックロックの解放
	 * 
	 * @param context
	 *            コンテキスト
	 */
	public static void releaseStaticWakeLock(Context context) {
		// ウェイクロックがある場合
		if (staticWakeLock != null) {
			// ウェイクロックを開放
			staticWakeLock.release();
		}
	}
}
