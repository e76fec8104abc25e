/*
 * Stand-in for the utility library's SpilloverByteBuffer: a ByteBuffer that stores its bytes in a
 * DefaultByteBuffer until they would pass a threshold, and from then on appends to a
 * FileByteBuffer over a file that the subclass opens. The memory part is written out first.
 */
package org.dranotra.trove.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public abstract class SpilloverByteBuffer extends AbstractByteBuffer {
    private final long mThreshold;
    private final DefaultByteBuffer mLocal = new DefaultByteBuffer();
    private FileByteBuffer mFile;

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

    public long getByteCount() throws IOException {
        return mLocal.getByteCount() + (mFile == null ? 0 : mFile.getByteCount());
    }

    protected void appendBytes(byte[] bytes, int offset, int length) throws IOException {
        if (mFile == null && mLocal.getBaseByteCount() + length > mThreshold) {
            mFile = new FileByteBuffer(createFile());
        }
        (mFile == null ? mLocal : mFile).append(bytes, offset, length);
    }

    protected void appendSurrogateData(ByteData s) throws IOException {
        (mFile == null ? mLocal : mFile).appendSurrogate(s);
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
