/*
 * Adapts the trove FastCharToByteBuffer to the teaservlet CharToByteBuffer interface. Both
 * constructors and all three methods pass their arguments straight to the superclass, so encoding,
 * surrogate appending and capture buffering behave as the parent implements them.
 */
package org.dranotra.teaservlet;

import java.io.IOException;

import org.dranotra.teaservlet.io.ByteData;
import org.dranotra.teaservlet.io.CharToByteBuffer;

class FastCharToByteBuffer
    extends org.dranotra.trove.io.FastCharToByteBuffer
    implements CharToByteBuffer {

    public FastCharToByteBuffer(org.dranotra.trove.io.ByteBuffer buffer) {
        super(buffer);
    }

    public FastCharToByteBuffer(org.dranotra.trove.io.ByteBuffer buffer,
                                String enc) {

        super(buffer, enc);
    }

    public void appendSurrogate(ByteData s) throws IOException {
        super.appendSurrogate(s);
    }

    /**
     * Takes the teaservlet ByteBuffer type that the interface declares and hands it unchanged to
     * the superclass.
     */
    public void addCaptureBuffer(
        org.dranotra.teaservlet.io.ByteBuffer buffer) throws IOException {

        super.addCaptureBuffer(buffer);
    }

    public void removeCaptureBuffer(
        org.dranotra.teaservlet.io.ByteBuffer buffer) throws IOException {

        super.removeCaptureBuffer(buffer);
    }

}
