/*
 * Stand-in for the utility library's ByteData: bytes that can be counted and written out.
 */
package org.dranotra.trove.io;

import java.io.IOException;
import java.io.OutputStream;

public interface ByteData {
    public long getByteCount() throws IOException;

    public void writeTo(OutputStream out) throws IOException;

    public void reset() throws IOException;
}
