/*
 * Stand-in for the utility library's CharToByteBuffer: a ByteBuffer that also takes characters and
 * encodes them.
 */
package org.dranotra.trove.io;

import java.io.IOException;

public interface CharToByteBuffer extends ByteBuffer {
    public void setEncoding(String enc) throws IOException;

    public String getEncoding() throws IOException;

    public void append(char c) throws IOException;

    public void append(char[] chars) throws IOException;

    public void append(char[] chars, int offset, int length) throws IOException;

    public void append(String str) throws IOException;

    public void append(String str, int offset, int length) throws IOException;

    /** Encodes the characters appended so far into the byte buffer. */
    public void drain() throws IOException;
}
