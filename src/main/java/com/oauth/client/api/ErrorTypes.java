package com.oauth.client.api;

/**
 * JsCallResult.getErrorType() の値.
 */
public class ErrorTypes
{
    /** 接続・読み込みのタイムアウト */
    public static final int EXCEPTION_TIMEOUT = 1;
    /** 通信エラー */
    public static final int EXCEPTION_IO = 2;
    /** 保存先への書き込みエラー */
    public static final int EXCEPTION_STORAGE = 3;
}
