package org.dranotra.teaservlet.io;

/**
 * Bytes that can be counted and written out; the servlet's own name for the buffer library's
 * ByteData.
 */
public interface ByteData extends org.dranotra.trove.io.ByteData {
}
