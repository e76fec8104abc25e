package org.dranotra.teaservlet.io;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A ByteBuffer implementation that initially stores its data in a DefaultByteBuffer, but after a
 * certain threshold is reached, spills over into a FileByteBuffer over a {@link TemporaryFile},
 * which {@link #reset} deletes.
 */
public class SpilloverByteBuffer extends org.dranotra.trove.io.SpilloverByteBuffer
    implements ByteBuffer {

    /**
     * @param threshold the most bytes kept in memory
     */
    public SpilloverByteBuffer(long threshold) {
        super(threshold);
    }

    protected RandomAccessFile createFile() throws IOException {
        return TemporaryFile.createTemporaryFile("spillover", ".tmp");
    }

    public void addCaptureBuffer(ByteBuffer buffer) throws IOException {
        super.addCaptureBuffer(buffer);
    }

    public void appendSurrogate(ByteData s) throws IOException {
        super.appendSurrogate(s);
    }

    public void removeCaptureBuffer(ByteBuffer buffer) throws IOException {
        super.removeCaptureBuffer(buffer);
    }
}
