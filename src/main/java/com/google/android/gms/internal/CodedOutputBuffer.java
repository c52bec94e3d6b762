/*
 * Writes protobuf-style fields into a caller-supplied byte array, between a start offset and an
 * end limit, by advancing a single position cursor. Tagged writers emit a tag varint and then the
 * value. Integers use base-128 varints, and strings use a UTF-8 byte-count prefix followed by the
 * bytes. A write that would pass the limit fails with OutputSpaceException.
 */
package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

public final class CodedOutputBuffer {
    private final byte[] buffer;
    private int position;
    private final int limit;

    private CodedOutputBuffer(byte[] buffer, int position, int limit) {
        this.buffer = buffer;
        this.position = position;
        // The third argument is a length, so the stored limit is an absolute end index. For
        // example, offset 4 with length 10 allows writes to indices 4 through 13.
        this.limit = position + limit;
    }

    public static CodedOutputBuffer newInstance(byte[] buffer) {
        return newInstance(buffer, 0, buffer.length);
    }

    public static CodedOutputBuffer newInstance(byte[] buffer, int position, int limit) {
        return new CodedOutputBuffer(buffer, position, limit);
    }

    public int spaceLeft() {
        return this.limit - this.position;
    }

    public void writeRawByte(final byte value) throws OutputSpaceException {
        // Bytes already written by a multi-byte varint stay in the buffer when this throws, so a
        // failed varint can leave a partial value behind.
        if (this.position == this.limit) {
            throw new OutputSpaceException(this.position, this.limit);
        } else {
            this.buffer[this.position++] = value;
        }

    }

    /**
     * Only the low eight bits of value are kept.
     */
    public void writeRawByte(final int value) throws OutputSpaceException {
        this.writeRawByte((byte) value);
    }

    public void writeTag(final int fieldNumber, final int wireType) throws OutputSpaceException {
        this.writeRawVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    public void writeInt64(final int fieldNumber, final long value) throws OutputSpaceException {
        this.writeTag(fieldNumber, 0);
        this.writeInt64NoTag(value);
    }

    public void writeString(final int fieldNumber, final String value) throws OutputSpaceException, UnsupportedEncodingException {
        // Wire type 2 marks a length-delimited field, and wire type 0 in writeInt64 marks a
        // varint.
        this.writeTag(fieldNumber, 2);
        this.writeStringNoTag(value);
    }

    public void writeInt64NoTag(final long value) throws OutputSpaceException {
        this.writeRawVarint64(value);
    }

    public void writeStringNoTag(final String value) throws OutputSpaceException, UnsupportedEncodingException {
        byte[] bytes = value.getBytes("UTF-8");
        // The prefix counts UTF-8 bytes, not chars: "é" is one char but gets a prefix of 2.
        this.writeRawVarint32(bytes.length);
        this.writeRawBytes(bytes);
    }

    public void writeRawVarint32(int value) throws OutputSpaceException {
        // Emits seven bits per byte, low bits first, and sets the high bit when more bytes follow.
        // For example, 300 becomes 0xAC then 0x02. Because of the unsigned shift, a negative value
        // always takes five bytes.
        while ((value & -128) != 0) {
            this.writeRawByte(value & 127 | 128);
            value >>>= 7;
        }

        this.writeRawByte(value);
    }

    public void writeRawVarint64(long value) throws OutputSpaceException {
        // A negative long takes ten bytes, since the unsigned shift needs ten rounds to clear all
        // 64 bits.
        while ((value & -128L) != 0L) {
            this.writeRawByte((int) value & 127 | 128);
            value >>>= 7;
        }

        this.writeRawByte((int) value);
    }

    public void writeRawBytes(byte[] value) throws OutputSpaceException {
        this.writeRawBytes(value, 0, value.length);
    }

    public void writeRawBytes(byte[] value, int offset, int length) throws OutputSpaceException {
        // Checks the whole length before copying, so unlike a varint write, this write is all or
        // nothing.
        if (this.limit - this.position < length) {
            throw new OutputSpaceException(this.position, this.limit);
        } else {
            System.arraycopy(value, offset, this.buffer, this.position, length);
            this.position += length;
        }
    }
}
