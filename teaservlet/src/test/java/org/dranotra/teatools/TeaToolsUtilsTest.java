/*
 * Checks TeaToolsUtils: its main method, which prints the Tea functions of the classes named on
 * the command line; the listing, sorting and describing of context methods through BeanInfo; and
 * conversions between class names and Class objects. The first test sends System.out and
 * System.err to byte buffers and restores both in finally even if main throws.
 */
package org.dranotra.teatools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.beans.MethodDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TeaToolsUtilsTest {
    private final TeaToolsUtils mTools = new TeaToolsUtils();

    @Test
    public void mainPrintsTheFunctionsOfTheNamedClasses() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try {
            // Auto-flush pushes each printed line into the buffer before it is read.
            System.setOut(new PrintStream(outBytes, true));
            System.setErr(new PrintStream(errBytes, true));
            // A real interface, a missing class and TeaToolsUtils itself; the missing one does not
            // stop the third from printing.
            TeaToolsUtils.main(new String[] {
                "org.dranotra.tea.runtime.UtilityContext", "no.such.Context",
                "org.dranotra.teatools.TeaToolsUtils"
            });
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String printed = outBytes.toString();
        // the superinterface's functions come too
        assertTrue(printed.contains("org.dranotra.tea.runtime.UtilityContext\n"
                                    + "    boolean containsKey(Map, Object)\n"));
        assertTrue(printed.contains("    String toString(Object)\n"));
        // the BeanInfo's parameter names and first sentences
        assertTrue(printed.contains("    String getFirstSentence(String paragraph)\n"
                                    + "        Returns the first sentence of the specified paragraph.\n"));
        // main is not among the printed functions.
        assertFalse(printed.contains(" main("));
        assertTrue(errBytes.toString().contains("Class not found: no.such.Context"));
    }

    @Test
    public void contextFunctionsAreSortedAndDescribedByTheBeanInfo() throws Exception {
        MethodDescriptor[] mds = mTools.getTeaContextMethodDescriptors(TeaToolsUtils.class);
        List<String> functions = new ArrayList<String>();
        for (MethodDescriptor md : mds) {
            // Each descriptor is reduced to "name/parameter count" so order can be checked by
            // string.
            functions.add(md.getName() + "/" + md.getMethod().getParameterCount());
        }
        int first = functions.indexOf("getTeaContextMethodDescriptors/1");
        // Two one-parameter overloads sit side by side, then the two-parameter one: order is by
        // name, then by parameter count.
        assertEquals("getTeaContextMethodDescriptors/1", functions.get(first + 1));
        assertEquals("getTeaContextMethodDescriptors/2", functions.get(first + 2));
        assertEquals("getTeaFullClassName/1", functions.get(first + 3));
        // Names sort alphabetically: decapitalize before findLast.
        assertTrue(functions.indexOf("decapitalize/1") < functions.indexOf("findLast/2"));
        // Object's methods such as hashCode are left out.
        assertFalse(functions.contains("hashCode/0"));

        MethodDescriptor print = mds[functions.indexOf("print/1")];
        // A method with no description gives an empty string, not null.
        assertEquals("", mTools.getDescription(print));
        MethodDescriptor parse = mds[functions.indexOf("parseClassName/1")];
        assertEquals("Splits a class name into two strings.",
                     mTools.getDescriptionFirstSentence(parse));

        MethodDescriptor[] reversed = new MethodDescriptor[] {print, parse};
        // The sorted result is a new array: the passed one keeps print first.
        assertEquals(parse, mTools.sortMethodDescriptors(reversed)[0]);
        assertEquals(print, reversed[0]);
    }

    @Test
    public void formatsClassNames() {
        // Each "[]" becomes a leading '[', object types are wrapped as "L...;" and int becomes I.
        assertEquals("[Ljava.lang.String;", mTools.convertArrayClassName("java.lang.String[]", 16));
        assertEquals("[[I", mTools.convertArrayClassName("int[][]", 3));
        // Both source-style and descriptor forms resolve, as do primitive names; an unknown name
        // gives null rather than an exception.
        assertEquals(int[][].class, mTools.getClassForName("int[][]"));
        assertEquals(int[][].class, mTools.getClassForName("[[I"));
        assertEquals(float.class, mTools.getClassForName("float"));
        assertNull(mTools.getClassForName("no.such.Type"));

        // A nested class is written with '.' rather than '$'; getClassName drops the package but
        // keeps the outer class.
        assertEquals("java.util.Map.Entry[]", mTools.getFullClassName(Map.Entry[].class));
        assertEquals("Map.Entry[]", mTools.getClassName(Map.Entry[].class));
        assertEquals("String[][]", mTools.getTeaFullClassName(String[][].class));
        assertEquals("org.dranotra.teatools.TeaToolsUtils",
                     mTools.getTeaFullClassName(TeaToolsUtils.class));
        // A primitive array has package "", while the unqualified string "Foo" gives null.
        assertEquals("", mTools.getClassPackage(int[].class));
        assertNull(mTools.getClassPackage("Foo"));
        // An array has no type name here, and an interface is reported as "interface".
        assertEquals(null, mTools.getClassTypeName(int[].class));
        assertEquals("interface", mTools.getClassTypeName(Map.class));
    }
}
