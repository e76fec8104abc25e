/*
 * Stand-in for what the template compiler makes of a source. The stand-in compiles no
 * expressions: the template prints the source's text outside <% ... %> regions, the leading
 * <% template ... %> declaration is skipped, and any other code region is a compile error.
 */
package org.dranotra.tea.compiler;

import java.text.ParseException;

import org.dranotra.tea.runtime.Context;
import org.dranotra.tea.runtime.TemplateLoader;

public class TextTemplate implements TemplateLoader.Template {
    private final String mName;
    private final String mText;
    private final long mLastModified;

    private TextTemplate(String name, String text, long lastModified) {
        mName = name;
        mText = text;
        mLastModified = lastModified;
    }

    /**
     * Compiles a template source.
     *
     * @param name the template's dotted name
     * @param source the source text
     * @param lastModified when the source was last changed
     * @throws ParseException for a code region other than the leading declaration, or one not
     * closed; the message gives the line, and the error offset is the region's start
     */
    public static TextTemplate compile(String name, String source, long lastModified)
        throws ParseException {
        StringBuilder text = new StringBuilder();
        int pos = 0;
        while (true) {
            int start = source.indexOf("<%", pos);
            if (start < 0) {
                text.append(source, pos, source.length());
                break;
            }
            int end = source.indexOf("%>", start + 2);
            if (end < 0) {
                throw new ParseException("line " + lineOf(source, start)
                                         + ": code region is not closed", start);
            }
            String code = source.substring(start + 2, end).trim();
            boolean leading = pos == 0 && source.substring(0, start).trim().isEmpty();
            if (!leading || !isDeclaration(code)) {
                throw new ParseException("line " + lineOf(source, start)
                                         + ": code region is not compiled: <% " + code + " %>",
                                         start);
            }
            pos = end + 2;
        }
        return new TextTemplate(name, text.toString(), lastModified);
    }

    private static boolean isDeclaration(String code) {
        return code.startsWith("template")
            && (code.length() == 8 || !Character.isJavaIdentifierPart(code.charAt(8)));
    }

    private static int lineOf(String source, int offset) {
        int line = 1;
        for (int i = 0; i < offset; i++) {
            if (source.charAt(i) == '\n') {
                line++;
            }
        }
        return line;
    }

    /** Returns when the source of this template was last changed. */
    public long getLastModified() {
        return mLastModified;
    }

    public TemplateLoader getTemplateLoader() {
        return null;
    }

    public String getName() {
        return mName;
    }

    public Class getTemplateClass() {
        return TextTemplate.class;
    }

    public Class getContextType() {
        return Context.class;
    }

    public String[] getParameterNames() {
        return new String[0];
    }

    public Class[] getParameterTypes() {
        return new Class[0];
    }

    public void execute(Context context, Object[] parameters) throws Exception {
        if (mText.length() > 0) {
            context.print(mText);
        }
    }

    public String toString() {
        return mName;
    }
}
