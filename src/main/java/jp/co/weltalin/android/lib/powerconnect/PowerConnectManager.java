/*
 * Keeps one process-wide manager that stores a JSON URL, a dialog theme id and an icon id, and
 * starts campaign downloads through CampaignManager. Callers must run initialize(Context) before
 * getInstance, which returns null until then. The constructor keeps only the application context,
 * behind a WeakReference, and readies CampaignPreferences, which persists the URL. setJsonUrl
 * writes the URL to both the field and the preferences, and getJsonUrl falls back to the stored
 * value when the field is empty. Each notify method sends a package-scoped broadcast with its own
 * action string and carries the id under the extra key_id.
 */
package jp.co.weltalin.android.lib.powerconnect;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import jp.co.weltalin.android.lib.powerconnect.b.CampaignManager;
import jp.co.weltalin.android.lib.powerconnect.b.CampaignPreferences;

import java.lang.ref.WeakReference;

/**
 * <h3>充電器接続時にキャンペーンダイアログを表示させるこのライブラリのメインとなるクラス。処理の起動を担う。</h3>
 * setJsonUrlでjson形式のデータを取得するurlを指定する。<br>
 * 終わったらstartメソッドを呼び出すとパワーコネクトライブラリの処理が動き始める。<br>
 */
public class PowerConnectManager {

    /** 自分のTAG */
    private final String TAG = PowerConnectManager.class.getSimpleName();

    /** 自分のインスタンス */
    private static PowerConnectManager instance = null;

    /** アイコンID */
    private int icon = 0;

    /** ダイアログのテーマを指定するためのID */
    private int dialogTheme = StyleIds.AppTheme_Dialog_PowerConnectLib;

    /** jsonを取得するURL */
    private String jsonUrl = null;

    /** コンテキスト */
    private WeakReference contextRef = null;

    /** jsonのURLを保存するクラス */
    private CampaignPreferences jsonStore = null;

    /**
     * コンストラクタ
     */
    private PowerConnectManager(final Context context) {
        // Using the application context rather than the one passed in means an Activity handed to
        // initialize is never held. The weak reference then points at a context that lasts for the
        // whole process.
        Context appCtx = context.getApplicationContext();
        this.contextRef = new WeakReference(appCtx);
        // CampaignPreferences is initialised with the application context before its instance is
        // fetched, in that order. Every later setJsonUrl or getJsonUrl call goes through the
        // jsonStore fetched here.
        CampaignPreferences.init(appCtx);
        this.jsonStore = CampaignPreferences.getInstance();
    }

    /**
     * このマネージャクラスのインスタンスを取得する
     * @return "このクラスのインスタンス"
     */
    public static synchronized final PowerConnectManager getInstance() {
        // Returns null until initialize has run. Every instance method goes through contextRef or
        // jsonStore, so initialize must come first.
        return instance;
    }

    /**
     * このマネージャクラスのインスタンスを初期化する
     * @param context
     */
    public static synchronized final void initialize(final Context context) {
        // Only the first call creates the manager, and later calls with another context are
        // ignored. Because the method is synchronized, two threads cannot both create one.
        if (instance == null) {
            instance = new PowerConnectManager(context);
        }
    }

    /**
     * 通知・ダイアログからの状態をブロードキャストする。
     * @param action
     * @param id
     */
    private void broadcast(final String action, final String id) {
        Intent intent = new Intent(action);
        Context ctx = (Context) this.contextRef.get();
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(ctx.getPackageName());
        // Receivers read the id from the extra key_id, a key shared by all six notify methods.
        intent.putExtra("key_id", id);
        ctx.sendBroadcast(intent);
    }

    /**
     * json形式でデータを取得するURLを設定する。
     * @param jsonUrl "json形式のデータを指定するURL"
     * @return "this"
     */
    public PowerConnectManager setJsonUrl(final String jsonUrl) {
        // Setting the field and also persisting the URL lets a later process, whose field starts
        // as null, recover it through getJsonUrl. Returning this allows chaining, for example
        // setJsonUrl(url).start().
        this.jsonUrl = jsonUrl;
        this.jsonStore.setJsonUrl(this.jsonUrl);
        return this;
    }

    /**
     * アイコンを取得する。未設定の場合はアプリのアイコンを利用する。
     * @return "設定されているアイコン"
     */
    public int getIcon() {
        // Zero or a negative value counts as unset. In that case the application's icon is read
        // from ApplicationInfo once and cached in icon for later calls.
        if (icon <= 0) {
            Context ctx = (Context) this.contextRef.get();
            ApplicationInfo info = ctx.getApplicationInfo();
            icon = info.icon;
        }
        return icon;
    }

    /**
     * 通知が表示されたことをブロードキャストする。
     * @param id ブロードキャストに付与するID
     */
    public void notifyShow(final String id) {
        this.broadcast("jp.co.weltalin.android.lib.powerconnect.NotificationShow", id);
    }

    /**
     * 設定したURL名を取得する。未設定の場合は保存されている値を返す。
     * @return "設定されているURL名"
     */
    public String getJsonUrl() {
        // Null and "" both count as empty. The stored URL is then read and cached in the field, so
        // start, which tests the field, passes after this call if a URL was saved earlier.
        if (TextUtils.isEmpty(jsonUrl)) {
            jsonUrl = this.jsonStore.getJsonUrl();
        }
        return jsonUrl;
    }

    /**
     * 通知がタップされたことをブロードキャストする。
     * @param id ブロードキャストに付与するID
     */
    public void notifyTapped(final String id) {
        this.broadcast("jp.co.weltalin.android.lib.powerconnect.NotificationTapped", id);
    }

    /**
     * このライブラリの処理を開始する
     */
    public void start() {
        // dialogTheme starts as StyleIds.AppTheme_Dialog_PowerConnectLib, so this check fails only
        // if that id is zero.
        if (dialogTheme == 0) {
            throw new RuntimeException("failed. set dialog theme");
        }
        // This tests the field, not getJsonUrl, so a URL saved by an earlier run is not enough on
        // its own. Unless setJsonUrl or getJsonUrl has filled the field in this process, start
        // throws a RuntimeException.
        if (TextUtils.isEmpty(jsonUrl)) {
            throw new RuntimeException("failed. set json url");
        }
        // This only schedules the download, passing the application context held by the weak
        // reference.
        CampaignManager.scheduleDownload((Context) contextRef.get());
    }

    /**
     * キャンペーンデータが表示された時。
     * @param id
     */
    public void notifyDialogShow(final String id) {
        this.broadcast("jp.co.weltalin.android.lib.powerconnect.DialogShow", id);
    }

    /**
     * キャンペーンデータのポジティブボタンが選択された時。
     * @param id
     */
    public void notifyDialogPositive(final String id) {
        // The three dialog button callbacks differ only in the action string:
        // DialogTappedPositive, DialogTappedNegative or DialogTappedNeutral.
        this.broadcast("jp.co.weltalin.android.lib.powerconnect.DialogTappedPositive", id);
    }

    /**
     * キャンペーンデータのネガティブボタンが選択された時。
     * @param id
     */
    public void notifyDialogNegative(final String id) {
        this.broadcast("jp.co.weltalin.android.lib.powerconnect.DialogTappedNegative", id);
    }

    /**
     * キャンペーンデータのニュートラルボタンが選択された時。
     * @param id
     */
    public void notifyDialogNeutral(final String id) {
        this.broadcast("jp.co.weltalin.android.lib.powerconnect.DialogTappedNeutral", id);
    }
}
