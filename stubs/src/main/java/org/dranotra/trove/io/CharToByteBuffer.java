/*
 * Stand-in for the utility library's CharToByteBuffer: a ByteBuffer that also takes characters and
 * encodes them.
 */
package org.dranotra.trove.io;

import java.io.IOException;

public interface CharToByteBuffer extends ByteBuffer {
    public void setEncoding(String enc) throws IOException;

    public String getEncoding() throws IOException;

    public void append(String str) throws IOException;
}
