/*
 * Stand-in for the utility library's SpilloverByteBuffer: a ByteBuffer that stores its bytes in a
 * DefaultByteBuffer until they would pass a threshold, and from then on appends to a
 * FileByteBuffer over a file that the subclass opens. The memory part is written out first.
 */
package org.dranotra.trove.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public abstract class SpilloverByteBuffer implements ByteBuffer {
    private final long mThreshold;
    private final DefaultByteBuffer mLocal = new DefaultByteBuffer();
    private FileByteBuffer mFile;
    private final List<ByteBuffer> mCaptureBuffers = new ArrayList<ByteBuffer>();

    /**
     * @param threshold the most bytes kept in memory
     */
    public SpilloverByteBuffer(long threshold) {
        mThreshold = threshold;
    }

    /**
     * Opens the file that bytes past the threshold go to; closing the buffer's file ends its use.
     */
    protected abstract RandomAccessFile createFile() throws IOException;

    public long getBaseByteCount() throws IOException {
        return mLocal.getBaseByteCount() + (mFile == null ? 0 : mFile.getBaseByteCount());
    }

    public long getByteCount() throws IOException {
        return mLocal.getByteCount() + (mFile == null ? 0 : mFile.getByteCount());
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
        if (mFile == null && mLocal.getBaseByteCount() + length > mThreshold) {
            mFile = new FileByteBuffer(createFile());
        }
        (mFile == null ? mLocal : mFile).append(bytes, offset, length);
    }

    public void appendSurrogate(ByteData s) throws IOException {
        if (s == null) {
            return;
        }
        if (!mCaptureBuffers.isEmpty()) {
            mCaptureBuffers.get(mCaptureBuffers.size() - 1).appendSurrogate(s);
            return;
        }
        (mFile == null ? mLocal : mFile).appendSurrogate(s);
    }

    public void addCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.add(buffer);
    }

    public void removeCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.remove(buffer);
    }

    public void writeTo(OutputStream out) throws IOException {
        mLocal.writeTo(out);
        if (mFile != null) {
            mFile.writeTo(out);
        }
    }

    /**
     * Discards the contents, and closes the file if the buffer spilled over.
     */
    public void reset() throws IOException {
        mLocal.reset();
        FileByteBuffer file = mFile;
        if (file != null) {
            mFile = null;
            try {
                file.reset();
            } finally {
                file.close();
            }
        }
    }
}
