/*
 * Declares a callback contract through which the implementer answers yes/no questions, most about
 * a single string, some about several strings or none, always as boxed Boolean values, with all
 * state behind those answers held by the implementer.
 */
package apps.android.dita.callback;

import java.util.EventListener;

/**
 * データ同期の処理結果に対するコールバックリスナーです。
 */
public interface SessionListener extends EventListener
{

    public Boolean isRejected(String value);

    public Boolean isExpired(String value);

    public Boolean isRemoved(String value);

    public Boolean isQueued(String value);

    public Boolean isRetrying(String value);

    public Boolean isFailed(String key);

    public Boolean isLoaded(String value);

    public Boolean isSaved(String value);

    public Boolean isStopped();

    public Boolean isPaused();

    public Boolean logDailyRetention();

    /**
     * The seven string parameters differ only by position, so callers and implementers must agree
     * on argument order; swapping two of them still compiles and silently changes the meaning.
     */
    public Boolean hasItemLike(String value1, String value2, String value3, String value4, String value5, String value6,
            String value7);

    public Boolean hasPairOf(String value1, String value2);

    public Boolean getSelectionItems();

    public Boolean hasItemIn(String value1, String value2);

    public Boolean hasItemAt(String value1, String value2, String value3);

    public Boolean hasItemMatching(String value1, String value2, String value3, String value4, String value5,
            String value6, String value7);

    public Boolean readExifRotation(String savePath);
}
