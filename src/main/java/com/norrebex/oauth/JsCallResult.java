package com.norrebex.oauth;

import com.oauth.client.api.ErrorTypes;

/**
 * 失敗した API 呼び出しの内容.
 * errorType: 0 = サーバがエラーを返した, それ以外は {@link ErrorTypes}.
 */
public class JsCallResult
{
    private final int errorType;
    private final String exceptionMessage;
    private final String message;

    public JsCallResult(int errorType, String exceptionMessage, String message)
    {
        this.errorType = errorType;
        this.exceptionMessage = exceptionMessage;
        this.message = message;
    }

    public int getErrorType()
    {
        return errorType;
    }

    /** 例外のメッセージ (例外がなければ "") */
    public String getExceptionMessage()
    {
        return exceptionMessage;
    }

    /** レスポンス本文 */
    public String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        return message;
    }
}
