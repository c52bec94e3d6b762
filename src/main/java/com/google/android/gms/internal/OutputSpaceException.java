/*
 * Reports that CodedOutputBuffer hit its limit, with the write position and limit in the message.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public class OutputSpaceException extends IOException {
    OutputSpaceException(int pos, int limit) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + pos + " limit " + limit + ").");
    }
}
