/*
 * Stand-in for the utility library's FastCharToByteBuffer: a CharToByteBuffer that collects
 * characters and encodes them into the ByteBuffer it wraps.
 */
package org.dranotra.trove.io;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FastCharToByteBuffer implements CharToByteBuffer {
    /** How many characters are collected before they are encoded into the byte buffer. */
    private static final int cDrainSize = 8192;

    private final ByteBuffer mBuffer;
    private final StringBuilder mChars = new StringBuilder();
    private Charset mCharset;

    public FastCharToByteBuffer(ByteBuffer buffer) {
        this(buffer, null);
    }

    public FastCharToByteBuffer(ByteBuffer buffer, String enc) {
        mBuffer = buffer;
        mCharset = Charset.forName(enc == null ? "ISO-8859-1" : enc);
    }

    public void setEncoding(String enc) throws IOException {
        drain();
        mCharset = Charset.forName(enc);
    }

    public String getEncoding() {
        return mCharset.name();
    }

    public void append(String str) throws IOException {
        mChars.append(str);
        drainIfFull();
    }

    /** Encodes the characters appended so far into the byte buffer. */
    private void drain() throws IOException {
        encode(mChars.length());
    }

    /**
     * Encodes the collected characters once there are enough of them, keeping back a trailing
     * high surrogate for the character that completes it.
     */
    private void drainIfFull() throws IOException {
        int length = mChars.length();
        if (length >= cDrainSize) {
            encode(Character.isHighSurrogate(mChars.charAt(length - 1)) ? length - 1 : length);
        }
    }

    private void encode(int length) throws IOException {
        if (length > 0) {
            byte[] bytes = mChars.substring(0, length).getBytes(mCharset);
            mChars.delete(0, length);
            mBuffer.append(bytes, 0, bytes.length);
        }
    }

    public long getByteCount() throws IOException {
        drain();
        return mBuffer.getByteCount();
    }

    public void append(byte[] bytes) throws IOException {
        drain();
        mBuffer.append(bytes);
    }

    public void append(byte[] bytes, int offset, int length) throws IOException {
        drain();
        mBuffer.append(bytes, offset, length);
    }

    public void appendSurrogate(ByteData s) throws IOException {
        drain();
        mBuffer.appendSurrogate(s);
    }

    public void addCaptureBuffer(ByteBuffer buffer) throws IOException {
        drain();
        mBuffer.addCaptureBuffer(buffer);
    }

    public void removeCaptureBuffer(ByteBuffer buffer) throws IOException {
        drain();
        mBuffer.removeCaptureBuffer(buffer);
    }

    public void writeTo(OutputStream out) throws IOException {
        drain();
        mBuffer.writeTo(out);
    }

    public void reset() throws IOException {
        mChars.setLength(0);
        mBuffer.reset();
    }
}
