package com.norrebex.oauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.authsdk.storage.prefs.PreferenceStore;
import com.oauth.client.api.ErrorTypes;

import apps.android.dita.callback.ProgressListener;
import apps.android.dita.model.AppListResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.file.FileSystemException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * サーバ API のクライアント.
 * リクエストはワーカースレッドで送り, 結果は API の ApiConfig へメインスレッドで tag 付きで返す.
 * 利用者と鍵 (リクエストトークン, アクセストークン) は prefs "norrebex" に持つ.
 */
public class OAuthClient
{
    public static final int DEFAULT_MODE = 0;
    public static final int UNSET_VALUE = -1;

    static final int BLOCKING = 0;
    static final int NON_BLOCKING = 1;
    static final int DOWNLOAD = 2;

    /** アプリのコンシューマ鍵 */
    static final String CONSUMER_KEY = "decopic_android";
    static final String CONSUMER_SECRET = "d3c0p1c-android-consumer";

    final Context context;
    private final PreferenceStore store;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** sendRequest の列: 1 件ずつ順に送る */
    private final ThreadPoolExecutor queue = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private ApiConfig listener;
    private ProgressListener progressListener;
    private int mode = DEFAULT_MODE;
    private boolean enabled = true;

    /** Web ページに渡す CSS / JS ライブラリの版 */
    public String sessionTag = "1.0";
    public String extraParam = "1.0";

    public OAuthClient(Context context)
    {
        this.context = context.getApplicationContext();
        store = new PreferenceStore("norrebex", this.context);
        ApiBase.getServerAddress(this.context);
    }

    /** 以後に作る API の結果リスナ */
    public void setListener(ApiConfig listener)
    {
        this.listener = listener;
    }

    /** sendDownloadRequest の進捗の通知先 */
    public void setProgressListener(ProgressListener listener)
    {
        progressListener = listener;
    }

    /** 登録・ログイン画面のモード */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /** false の間はリクエストを送らず失敗を返す */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public UserApi getUserApi()
    {
        return new UserApi(this, listener);
    }

    public HelpApi getHelpApi()
    {
        return new HelpApi(this, listener);
    }

    /** プッシュ通知の登録と設定 */
    public MessageApi getMessageApi()
    {
        return new MessageApi(this, listener);
    }

    /** お問い合わせ */
    public ContactApi getContactApi()
    {
        return new ContactApi(this, listener);
    }

    public NotifApi getNotifApi()
    {
        return new NotifApi(this, listener);
    }

    public InitialCheckApi getInitialCheckApi()
    {
        return new InitialCheckApi(this, listener);
    }

    /** デイリーログインボーナス */
    public LoginBonusApi getLoginBonusApi()
    {
        return new LoginBonusApi(this, listener);
    }

    /** レビューのお礼 */
    public ReviewBonusApi getReviewBonusApi()
    {
        return new ReviewBonusApi(this, listener);
    }

    public PhotoApi getPhotoApi()
    {
        return new PhotoApi(this, listener);
    }

    public DecoShopApi getDecoShopApi()
    {
        return new DecoShopApi(this, listener);
    }

    public String getLangCode()
    {
        return ApiUtils.getLangCode(context);
    }

    /** 登録画面 (サーバのページ) を開く. ページはリクエストトークンの利用者を会員にする */
    public void startRegistration(Activity activity, OAuthListener listener)
    {
        new AuthDialog(activity, this, "/v1/people/regist?mode=" + mode + "&oauth_token=" + store.get("request_key"), listener).show();
    }

    /** ログイン画面 (サーバのページ) を開く. ページはリクエストトークンを会員のものにする */
    public void startLogin(Activity activity, String autoLogin, OAuthListener listener)
    {
        new AuthDialog(activity, this, "/v1/people/login?mode=" + mode + "&autologin=" + autoLogin + "&oauth_token=" + store.get("request_key"),
                listener).show();
    }

    /**
     * 有効なアクセストークンがあるか確かめ, なければリクエストトークンと引き換えに取得する.
     * 結果はメインスレッドで返す.
     */
    public void checkAuth(final BooleanCallback callback)
    {
        workers.execute(new Runnable() {
            public void run()
            {
                boolean authorized = store.get("access_key") != null && !isAccessExpired();
                if (!authorized && isReady()) {
                    HashMap<String, Object> result = sendRequestSync("/v1/oauth/accesstoken", new Bundle(), null, "POST", true, true, null);
                    try {
                        if (Integer.valueOf(200).equals(result.get("status"))) {
                            JSONObject token = new JSONObject((String) result.get("response"));
                            authorized = saveAccessToken(token.getString("access_key"), token.getString("access_secret"), token.getString("access_expire_at"));
                        }
                    } catch (JSONException e) {
                        authorized = false;
                    }
                }
                final boolean success = authorized;
                mainHandler.post(new Runnable() {
                    public void run()
                    {
                        callback.onResult(success);
                    }
                });
            }
        });
    }

    /** 利用者 (ゲストを含む) が登録済み */
    public boolean isInitialized()
    {
        return store.get("user_id") != null;
    }

    /** 期限内のリクエストトークンがある */
    public boolean isReady()
    {
        return store.get("request_key") != null && !isExpired("request_expire_at");
    }

    /** 会員登録 (ゲストでない) 済み */
    public boolean isLoggedIn()
    {
        return store.get("register_level") != null;
    }

    public boolean setRequestToken(String key, String secret, String expireAt)
    {
        return store.put("request_key", key) && store.put("request_secret", secret) && store.put("request_expire_at", expireAt);
    }

    public boolean setRequestToken(AppListResponse token)
    {
        return setRequestToken(token.getRequestKey(), token.getRequestSecret(), token.getTokenExpireAt());
    }

    public void setUserId(String userId)
    {
        store.put("user_id", userId);
    }

    String getUserId()
    {
        return store.get("user_id");
    }

    public void setRegisterLevel(String level)
    {
        store.put("register_level", level);
    }

    public String getAccessToken()
    {
        return store.get("access_key");
    }

    public String getAccessSecret()
    {
        return store.get("access_secret");
    }

    public boolean saveAccessToken(String key, String secret, String expireAt)
    {
        return store.put("access_key", key) && store.put("access_secret", secret) && store.put("access_expire_at", expireAt);
    }

    public boolean clearAccessToken()
    {
        return saveAccessToken(null, null, null);
    }

    public boolean isAccessExpired()
    {
        return isExpired("access_expire_at");
    }

    /** 期限 (UNIX 秒) を過ぎたか, ない */
    private boolean isExpired(String name)
    {
        try {
            return Long.parseLong(store.get(name)) * 1000 < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public HashMap<String, String> toParamMap()
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("consumer_key", CONSUMER_KEY);
        map.put("consumer_secret", CONSUMER_SECRET);
        map.put("request_key", store.get("request_key"));
        map.put("request_secret", store.get("request_secret"));
        map.put("access_key", store.get("access_key"));
        map.put("access_secret", store.get("access_secret"));
        return map;
    }

    /** 列で待っている (まだ送っていない) リクエストを取り消す */
    public void cancelPendingRequests()
    {
        List<Runnable> dropped = new ArrayList<Runnable>();
        queue.getQueue().drainTo(dropped);
        for (Runnable request : dropped) {
            if (request instanceof Future) {
                ((Future<?>) request).cancel(false);
            }
        }
    }

    /**
     * 呼んだスレッドで結果を待つリクエスト. 結果は "status" (HTTP, 通信できなければ -1) と "response".
     * nonBlock が false なら sendRequest の列の順番を待つ.
     */
    public HashMap<String, Object> sendRequestSync(final String apiPath, final Bundle params, final String filePath, final String method,
            final boolean signed, boolean nonBlock, final String destPath)
    {
        Callable<HashMap<String, Object>> request = new Callable<HashMap<String, Object>>() {
            public HashMap<String, Object> call() throws IOException
            {
                return execute(apiPath, params, filePath, method, destPath, signed, null);
            }
        };
        try {
            return nonBlock ? request.call() : queue.submit(request).get();
        } catch (Exception e) {
            HashMap<String, Object> failed = new HashMap<String, Object>();
            failed.put("status", -1);
            return failed;
        }
    }

    /** ApiBase の send*Request から */
    void enqueue(final int kind, final ApiConfig config, final String apiPath, Bundle params, final String filePath, final String method,
            final String destPath, final boolean signed, final String tag)
    {
        final Bundle sent = new Bundle(params);
        Runnable request = new Runnable() {
            public void run()
            {
                boolean success = false;
                Object data;
                try {
                    HashMap<String, Object> result = execute(apiPath, sent, filePath, method, destPath, signed,
                            kind == DOWNLOAD ? progressListener : null);
                    int status = (Integer) result.get("status");
                    success = 200 <= status && status < 300;
                    data = success ? result.get("response") : new JsCallResult(0, "", (String) result.get("response"));
                } catch (SocketTimeoutException e) {
                    data = new JsCallResult(ErrorTypes.EXCEPTION_TIMEOUT, messageOf(e), "");
                } catch (FileSystemException e) {
                    data = new JsCallResult(ErrorTypes.EXCEPTION_STORAGE, e.getReason(), "");
                } catch (IOException e) {
                    data = new JsCallResult(ErrorTypes.EXCEPTION_IO, messageOf(e), "");
                }
                deliver(config, success, tag, data);
            }
        };
        (kind == BLOCKING ? queue : workers).execute(request);
    }

    private static String messageOf(Exception e)
    {
        return e.getMessage() == null ? e.getClass().getName() : e.getMessage();
    }

    private void deliver(final ApiConfig config, final boolean success, final String tag, final Object data)
    {
        if (config == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            public void run()
            {
                config.onComplete(success, tag, data);
            }
        });
    }

    /**
     * GET では filePath は保存先, それ以外ではアップロードするファイル.
     */
    private HashMap<String, Object> execute(String apiPath, Bundle params, String filePath, String method, String destPath,
            boolean signed, ProgressListener progress) throws IOException
    {
        if (!enabled) {
            throw new IOException("OAuthClient is disabled");
        }
        boolean get = "GET".equals(method);
        String upload = get || TextUtils.isEmpty(filePath) ? null : filePath;
        String target = destPath != null ? destPath : (get && !TextUtils.isEmpty(filePath) ? filePath : null);
        String url = ApiBase.getServerAddress(context) + apiPath;
        return ApiUtils.openUrl(url, method, params, authorization(method, url, upload == null ? params : null, signed), upload, target, progress);
    }

    /**
     * Authorization ヘッダ (OAuth 1.0). 利用者がいればトークン (アクセス, なければリクエスト) を付け,
     * signed なら HMAC-SHA1 で署名する.
     */
    private String authorization(String method, String url, Bundle params, boolean signed) throws IOException
    {
        TreeMap<String, String> oauth = new TreeMap<String, String>();
        oauth.put("oauth_consumer_key", CONSUMER_KEY);
        oauth.put("oauth_version", "1.0");
        boolean access = store.get("access_key") != null && !isAccessExpired();
        String token = store.get(access ? "access_key" : "request_key");
        String tokenSecret = store.get(access ? "access_secret" : "request_secret");
        if (token != null) {
            oauth.put("oauth_token", token);
        }
        if (signed) {
            oauth.put("oauth_signature_method", "HMAC-SHA1");
            oauth.put("oauth_timestamp", ApiUtils.getTimestamp());
            oauth.put("oauth_nonce", UUID.randomUUID().toString());
            List<String> pairs = new ArrayList<String>();
            for (Map.Entry<String, String> entry : oauth.entrySet()) {
                pairs.add(percent(entry.getKey()) + "=" + percent(entry.getValue()));
            }
            if (params != null) {
                for (String key : params.keySet()) {
                    if (params.getString(key) != null) {
                        pairs.add(percent(key) + "=" + percent(params.getString(key)));
                    }
                }
            }
            Collections.sort(pairs);
            String base = method + "&" + percent(url) + "&" + percent(TextUtils.join("&", pairs));
            String key = percent(CONSUMER_SECRET) + "&" + percent(tokenSecret == null ? "" : tokenSecret);
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
                oauth.put("oauth_signature", Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP));
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        List<String> fields = new ArrayList<String>();
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            fields.add(percent(entry.getKey()) + "=\"" + percent(entry.getValue()) + "\"");
        }
        return "OAuth " + TextUtils.join(", ", fields);
    }

    /** RFC 3986 のパーセントエンコード */
    private static String percent(String value) throws IOException
    {
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }
}
