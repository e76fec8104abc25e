/*
 * Stand-in for the utility library's FileByteBuffer: a ByteBuffer stored in a RandomAccessFile,
 * with its surrogates held in memory at the file positions where they were appended.
 */
package org.dranotra.trove.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileByteBuffer implements ByteBuffer {
    private final RandomAccessFile mFile;
    private final List<Long> mSurrogatePositions = new ArrayList<Long>();
    private final List<ByteData> mSurrogates = new ArrayList<ByteData>();
    private final List<ByteBuffer> mCaptureBuffers = new ArrayList<ByteBuffer>();

    /**
     * @param file the file to write to, from its current length on
     */
    public FileByteBuffer(RandomAccessFile file) throws IOException {
        mFile = file;
        mFile.seek(mFile.length());
    }

    public long getBaseByteCount() throws IOException {
        return mFile.length();
    }

    public long getByteCount() throws IOException {
        long count = mFile.length();
        for (ByteData s : mSurrogates) {
            count += s.getByteCount();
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
        mFile.write(bytes, offset, length);
    }

    public void appendSurrogate(ByteData s) throws IOException {
        if (s == null) {
            return;
        }
        if (!mCaptureBuffers.isEmpty()) {
            mCaptureBuffers.get(mCaptureBuffers.size() - 1).appendSurrogate(s);
            return;
        }
        mSurrogatePositions.add(mFile.length());
        mSurrogates.add(s);
    }

    public void addCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.add(buffer);
    }

    public void removeCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.remove(buffer);
    }

    /**
     * Writes the file's bytes, with each surrogate written out at its position.
     */
    public void writeTo(OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        long end = mFile.length();
        try {
            mFile.seek(0);
            for (int i = 0; i < mSurrogates.size(); i++) {
                copy(mSurrogatePositions.get(i), out, buf);
                mSurrogates.get(i).writeTo(out);
            }
            copy(end, out, buf);
        } finally {
            mFile.seek(end);
        }
    }

    /**
     * Copies the file's bytes from its pointer up to the given position.
     */
    private void copy(long to, OutputStream out, byte[] buf) throws IOException {
        long remaining = to - mFile.getFilePointer();
        while (remaining > 0) {
            int amt = mFile.read(buf, 0, (int) Math.min(buf.length, remaining));
            if (amt < 0) {
                throw new IOException("File ended early");
            }
            out.write(buf, 0, amt);
            remaining -= amt;
        }
    }

    public void reset() throws IOException {
        for (ByteData s : mSurrogates) {
            s.reset();
        }
        mSurrogatePositions.clear();
        mSurrogates.clear();
        mFile.setLength(0);
        mFile.seek(0);
    }

    /**
     * Closes the file.
     */
    public void close() throws IOException {
        mFile.close();
    }
}
