package org.dranotra.teaservlet.template.iotest;

import org.dranotra.tea.runtime.OutputReceiver;
import org.dranotra.tea.runtime.Substitution;
import org.dranotra.teaservlet.HttpContext;

/**
 * A test template: prints the given number of lines, then steals the output of a block and returns
 * what it stole, in upper case.
 */
public final class Output {
    public static String[] getTemplateParameterNames() {
        return new String[]{"lines"};
    }

    public static String execute(final HttpContext context, String lines) throws Exception {
        for (int i = 0; i < Integer.parseInt(lines); i++) {
            context.print("line " + i + " \u00e4\u20ac\n");
        }
        final StringBuilder stolen = new StringBuilder();
        context.stealOutput(new OutputReceiver() {
            public void print(Object obj) {
                stolen.append(obj);
            }
        }, new Substitution() {
            public void substitute() throws Exception {
                context.print("stolen \u00e4");
            }
        });
        return "[" + stolen.toString().toUpperCase() + "]";
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private Output() { }
}
