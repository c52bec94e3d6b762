/*
 * Checked exception with a message, optionally also carrying the underlying cause.
 */
package com.google.android.gms.dynamic;

/** Exception specific to this library. */
@SuppressWarnings("serial")
public class RemoteCreatorException extends Exception {
    public RemoteCreatorException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * The throwable is kept as the cause.
     */
    public RemoteCreatorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
