package org.dranotra.teaservlet.io;

/**
 * A ByteBuffer that also takes characters and encodes them.
 */
public interface CharToByteBuffer extends ByteBuffer, org.dranotra.trove.io.CharToByteBuffer {
}
