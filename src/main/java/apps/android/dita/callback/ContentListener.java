/*
 * Declares a callback contract of string-keyed queries that answer with boxed Boolean values, plus
 * one query returning a String and one void method taking two strings; all state behind the
 * answers lives in the implementer.
 */
package apps.android.dita.callback;

import java.util.EventListener;

/**
 * デコレーション編集のコールバックリスナーです。
 */
public interface ContentListener extends EventListener
{

    /**
     * Boxed Boolean returns let an implementation answer null, and a caller that unboxes such an
     * answer into boolean throws NullPointerException.
     */
    public Boolean getSelectionItems();

    public Boolean readExifRotation(String value);

    public String getLabel(String value);

    public Boolean isDone(String input);

    public Boolean isPending(String input);

    public Boolean isArchived(String input);

    public Boolean isDeleted(String input);

    public Boolean isPrivate(String input);

    public Boolean isPublic(String input);

    public Boolean isFlagged(String value);

    public void putPair(String value1, String value2);

    public Boolean hasPair(String value1, String value2);

    public Boolean hasMapping(String value1, String value2);

    public Boolean hasItemLike(String id, String mode, String status, String value1, String value2, String value3,
            String value4);

    public Boolean matchesValue(String value1, String value2);
}
