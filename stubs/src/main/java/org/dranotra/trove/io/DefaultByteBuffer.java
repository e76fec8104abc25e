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

public class DefaultByteBuffer extends AbstractByteBuffer {
    private final List<Object> mParts = new ArrayList<Object>();
    private ByteArrayOutputStream mCurrent;
    private long mBaseCount;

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

    protected void appendBytes(byte[] bytes, int offset, int length) {
        if (mCurrent == null) {
            mCurrent = new ByteArrayOutputStream();
            mParts.add(mCurrent);
        }
        mCurrent.write(bytes, offset, length);
        mBaseCount += length;
    }

    protected void appendSurrogateData(ByteData s) {
        mParts.add(s);
        mCurrent = null;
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
