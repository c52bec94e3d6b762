package com.norrebex.oauth;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.sahsdffsdgjiuweg.ernge93.R;

/**
 * 各 API の基底クラス. サブクラスはパラメータを組み立てて send*Request を呼ぶ.
 * 結果はメインスレッドで config に tag 付きで返る.
 */
public abstract class ApiBase
{
    /** ダウンロードの保存先の根 (これより下への保存は進捗を通知する) */
    public static String DOWNLOAD_PATH_ROOT = Environment.getExternalStorageDirectory().getPath() + "/DECOPIC/";

    /** サーバのアドレス (R.string.server_address) */
    private static String serverAddress;

    protected OAuthClient client;
    protected ApiConfig config;
    protected Context context;
    protected Bundle params = new Bundle();
    protected String apiPath;
    protected String method;
    protected String tag;
    protected String filePath;
    protected String destPath;
    protected boolean signed;

    /**
     * サーバのアドレス ("http://host:port") を設定から読み, 覚えておく
     */
    public static String getServerAddress(Context context)
    {
        serverAddress = context.getString(R.string.server_address);
        return serverAddress;
    }

    /**
     * 覚えておいたサーバのアドレス (Context のない所から)
     */
    public static String getServerAddress()
    {
        return serverAddress;
    }

    protected void reset()
    {
        context = client.context;
        params = new Bundle();
        apiPath = null;
        method = null;
        tag = null;
        filePath = null;
        destPath = null;
        signed = false;
    }

    /** 順番待ちの列で 1 件ずつ送る */
    protected void sendRequest(String apiPath, Bundle params, String filePath, String method, String destPath, boolean signed, String tag)
    {
        client.enqueue(OAuthClient.BLOCKING, config, apiPath, params, filePath, method, destPath, signed, tag);
    }

    /** 列を待たずにすぐ送る */
    protected void sendNonBlockRequest(String apiPath, Bundle params, String filePath, String method, String destPath, boolean signed, String tag)
    {
        client.enqueue(OAuthClient.NON_BLOCKING, config, apiPath, params, filePath, method, destPath, signed, tag);
    }

    /** destPath に保存し, 進捗を OAuthClient の ProgressListener に通知する */
    protected void sendDownloadRequest(String apiPath, Bundle params, String filePath, String method, String destPath, boolean signed, String tag)
    {
        client.enqueue(OAuthClient.DOWNLOAD, config, apiPath, params, filePath, method, destPath, signed, tag);
    }
}
