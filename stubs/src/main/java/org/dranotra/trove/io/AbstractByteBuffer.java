/*
 * Stand-in for the utility library's common ByteBuffer part: the whole-array append, and the
 * capture buffers, which take what is appended while they are added instead of this buffer.
 */
package org.dranotra.trove.io;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractByteBuffer implements ByteBuffer {
    private final List<ByteBuffer> mCaptureBuffers = new ArrayList<ByteBuffer>();

    /** Appends bytes to this buffer's own storage. */
    protected abstract void appendBytes(byte[] bytes, int offset, int length) throws IOException;

    /** Appends a surrogate to this buffer's own storage. */
    protected abstract void appendSurrogateData(ByteData s) throws IOException;

    public void append(byte[] bytes) throws IOException {
        append(bytes, 0, bytes.length);
    }

    public void append(byte[] bytes, int offset, int length) throws IOException {
        ByteBuffer capture = getCaptureBuffer();
        if (capture != null) {
            capture.append(bytes, offset, length);
        } else {
            appendBytes(bytes, offset, length);
        }
    }

    public void appendSurrogate(ByteData s) throws IOException {
        if (s == null) {
            return;
        }
        ByteBuffer capture = getCaptureBuffer();
        if (capture != null) {
            capture.appendSurrogate(s);
        } else {
            appendSurrogateData(s);
        }
    }

    public void addCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.add(buffer);
    }

    public void removeCaptureBuffer(ByteBuffer buffer) {
        mCaptureBuffers.remove(buffer);
    }

    /** The capture buffer added last, or null. */
    private ByteBuffer getCaptureBuffer() {
        return mCaptureBuffers.isEmpty() ? null : mCaptureBuffers.get(mCaptureBuffers.size() - 1);
    }
}
