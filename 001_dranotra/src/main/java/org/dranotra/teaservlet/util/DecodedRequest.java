package org.dranotra.teaservlet.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A convenience HttpServletRequest wrapper that automatically decodes request
 * parameters using the provided character encoding. The container has turned
 * the parameter bytes into characters with the request's own character
 * encoding (ISO-8859-1 when it has none); they are turned back into those
 * bytes and decoded again with the given encoding. A value whose bytes are no
 * text in that encoding (the container already decoded it otherwise) is kept
 * as it is.
 */
public class DecodedRequest extends HttpServletRequestWrapper {
    private final String mEncoding;

    /**
     * @param request the request whose parameters are decoded
     * @param encoding the character encoding that the parameters were sent in
     * @throws UnsupportedEncodingException if the encoding is not supported
     */
    public DecodedRequest(HttpServletRequest request, String encoding)
        throws UnsupportedEncodingException
    {
        super(request);
        if (!isSupported(encoding)) {
            throw new UnsupportedEncodingException(encoding);
        }
        mEncoding = encoding;
    }

    public String getCharacterEncoding() {
        return mEncoding;
    }

    public String getParameter(String name) {
        return decode(super.getParameter(name));
    }

    public String[] getParameterValues(String name) {
        String[] values = super.getParameterValues(name);
        if (values != null) {
            values = values.clone();
            for (int i = 0; i < values.length; i++) {
                values[i] = decode(values[i]);
            }
        }
        return values;
    }

    private String decode(String value) {
        if (value == null) {
            return null;
        }
        String original = getRequest().getCharacterEncoding();
        if (!isSupported(original)) {
            original = "ISO-8859-1";
        }
        Charset from = Charset.forName(original);
        if (!from.newEncoder().canEncode(value)) {
            return value;
        }
        try {
            return Charset.forName(mEncoding).newDecoder()
                .decode(ByteBuffer.wrap(value.getBytes(from))).toString();
        } catch (CharacterCodingException e) {
            return value;
        }
    }

    private static boolean isSupported(String encoding) {
        try {
            return encoding != null && Charset.isSupported(encoding);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
