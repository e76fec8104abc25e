package org.dranotra.teaservlet.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SpilloverByteBufferTest {
    private int mFiles;

    @Test
    public void spillsPastThresholdKeepingSurrogateOrderAndCapture() throws Exception {
        SpilloverByteBuffer buffer = new SpilloverByteBuffer(4) {
            protected RandomAccessFile createFile() throws IOException {
                mFiles++;
                return super.createFile();
            }
        };
        SpilloverByteBuffer surrogate = new SpilloverByteBuffer(100);
        SpilloverByteBuffer capture = new SpilloverByteBuffer(100);

        buffer.append(bytes("abcd"));
        assertEquals("the threshold itself stays in memory", 0, mFiles);
        buffer.appendSurrogate(surrogate);
        buffer.append(bytes("e"));
        assertEquals(1, mFiles);
        buffer.appendSurrogate(surrogate);
        buffer.addCaptureBuffer(capture);
        buffer.append(bytes("xy"));
        buffer.appendSurrogate(surrogate);
        buffer.removeCaptureBuffer(capture);
        buffer.append(bytes("f"));
        surrogate.append(bytes("S"));

        assertEquals("abcdSeSf", text(buffer));
        assertEquals(8, buffer.getByteCount());
        assertEquals("xyS", text(capture));
        buffer.reset();
        assertEquals("", text(buffer));
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static String text(ByteData data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        data.writeTo(out);
        return out.toString("US-ASCII");
    }
}
