/*
 * Stand-in for the utility library's ByteBuffer: appendable bytes, with surrogates (data written
 * out in place when the buffer is) and capture buffers (which take what is appended while they are
 * added, instead of this buffer).
 */
package org.dranotra.trove.io;

import java.io.IOException;

public interface ByteBuffer extends ByteData {
    public void append(byte[] bytes) throws IOException;

    public void append(byte[] bytes, int offset, int length) throws IOException;

    public void appendSurrogate(ByteData s) throws IOException;

    public void addCaptureBuffer(ByteBuffer buffer) throws IOException;

    public void removeCaptureBuffer(ByteBuffer buffer) throws IOException;
}
