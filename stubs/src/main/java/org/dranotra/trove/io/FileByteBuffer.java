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

public class FileByteBuffer extends AbstractByteBuffer {
    private final RandomAccessFile mFile;
    private final List<Long> mSurrogatePositions = new ArrayList<Long>();
    private final List<ByteData> mSurrogates = new ArrayList<ByteData>();

    /**
     * @param file the file to write to, from its current length on
     */
    public FileByteBuffer(RandomAccessFile file) throws IOException {
        mFile = file;
        mFile.seek(mFile.length());
    }

    public long getByteCount() throws IOException {
        long count = mFile.length();
        for (ByteData s : mSurrogates) {
            count += s.getByteCount();
        }
        return count;
    }

    protected void appendBytes(byte[] bytes, int offset, int length) throws IOException {
        mFile.write(bytes, offset, length);
    }

    protected void appendSurrogateData(ByteData s) throws IOException {
        mSurrogatePositions.add(mFile.length());
        mSurrogates.add(s);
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
