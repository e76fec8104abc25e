/*
 * Stand-in for the utility library's DefaultByteBuffer: a ByteBuffer held in memory, as a list of
 * byte runs and surrogates in the order they were appended.
 */
package org.dranotra.trove.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DefaultByteBuffer implements ByteBuffer {
    private final List<Object> mParts = new ArrayList<Object>();
    private ByteArrayOutputStream mCurrent;
    private long mBaseCount;
    private final List<ByteBuffer> mCaptureBuffers = new ArrayList<ByteBuffer>();

    public long getBaseByteCount() {
        return mBaseCount;
    }

    public long getByteCount() throws IOException {
        long count = mBaseCount;
        for (Object part : mParts) {
            if (part instanceof ByteData) {
                count += ((ByteData) part).getByteCount();
            }
        }
        return count;
    }

    public void append(byte b) throws IOException {
        append(new byte[] {b}, 0, 1);
    }

    public void append(byte[] bytes) throws IOException {
        append(bytes, 0, bytes.length);
    }

    public void append(byte[] bytes, int offset, int length) throws IOException {
        if (!mCaptureBuffers.isEmpty()) {
            mCaptureBuffers.get(mCaptureBuffers.size() - 1).append(bytes, offset, length);
            return;
        }
        if (mCurrent == null) {
            mCurrent = new ByteArrayOutputStream();
            mParts.add(mCurrent);
        }
        mCurrent.write(bytes, offset, length);
        mBaseCount += length;
    }

    public void appendSurrogate(ByteData s) throws IOException {
        if (s == null) {
            return;
        }
        if (!mCaptureBuffers.isEmpty()) {
            mCaptureBuffers.get(mCaptureBuffers.size() - 1).appendSurrogate(s);
            return;
        }
        mParts.add(s);
        mCurrent = null;
    }

    public void addCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.add(buffer);
    }

    public void removeCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.remove(buffer);
    }

    public void writeTo(OutputStream out) throws IOException {
        for (Object part : mParts) {
            if (part instanceof ByteArrayOutputStream) {
                ((ByteArrayOutputStream) part).writeTo(out);
            } else {
                ((ByteData) part).writeTo(out);
            }
        }
    }

    public void reset() throws IOException {
        for (Object part : mParts) {
            if (part instanceof ByteData) {
                ((ByteData) part).reset();
            }
        }
        mParts.clear();
        mCurrent = null;
        mBaseCount = 0;
    }
}
