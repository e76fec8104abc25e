package org.dranotra.teaservlet.io;

import java.io.IOException;

/**
 * A buffer of bytes whose surrogates and capture buffers are of the servlet's own io types.
 */
public interface ByteBuffer extends ByteData, org.dranotra.trove.io.ByteBuffer {
    public void appendSurrogate(ByteData s) throws IOException;

    public void addCaptureBuffer(ByteBuffer buffer) throws IOException;

    public void removeCaptureBuffer(ByteBuffer buffer) throws IOException;
}
