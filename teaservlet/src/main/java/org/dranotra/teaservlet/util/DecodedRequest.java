package org.dranotra.teaservlet.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A convenience HttpServletRequest wrapper that automatically decodes request
 * parameters using the provided character encoding. Values of the query string
 * are decoded from the raw query string. Those of the body the container has
 * turned into characters with the request's own character encoding
 * (ISO-8859-1 when it has none); they are turned back into those bytes and
 * decoded again with the given encoding. A value whose bytes are no text in
 * that encoding (the container already decoded it otherwise) is kept as it is.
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
        String[] values = getParameterValues(name);
        return values == null || values.length == 0 ? null : values[0];
    }

    /**
     * The values of the query string come first, decoded anew from the raw query string; those of
     * the body follow, decoded again from the characters the container made of them.
     */
    public String[] getParameterValues(String name) {
        String[] values = super.getParameterValues(name);
        if (values != null) {
            values = values.clone();
            List<String> fromQuery = queryValues(name);
            for (int i = 0; i < values.length; i++) {
                values[i] = i < fromQuery.size() ? fromQuery.get(i) : decode(values[i]);
            }
        }
        return values;
    }

    private List<String> queryValues(String name) {
        List<String> values = new ArrayList<String>();
        String query = getQueryString();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), mEncoding);
                    if (key.equals(name)) {
                        values.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), mEncoding));
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // A malformed pair is left to the container's own decoding.
                }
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
