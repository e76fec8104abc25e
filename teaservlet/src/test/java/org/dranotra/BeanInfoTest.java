/*
 * Finds each BeanInfo source under src/main/java, turns its path into a class name, then
 * instantiates it and introspects the class it describes while System.err is captured. Any output
 * counts as a failure, whether printed by introspection or by a caught Throwable's stack trace,
 * and all trimmed failures are reported together in one assertion.
 */
package org.dranotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Introspects every class that a BeanInfo file describes: a failed method or property lookup
 * prints its stack trace, and none may.
 */
public class BeanInfoTest {
    @Test
    public void everyBeanInfoFindsWhatItDescribes() throws Exception {
        Path root = Paths.get("src/main/java");
        List<String> beanInfos = new ArrayList<String>();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith("BeanInfo.java"))
                 .forEach(p -> beanInfos.add(root.relativize(p).toString()
                     .replace(".java", "").replace('/', '.')));
        }
        // Pins the number of BeanInfo files found, so adding or removing one needs this count
        // updated; a wrong working directory would find none and fail here.
        assertEquals(66, beanInfos.size());
        PrintStream err = System.err;
        StringBuilder failures = new StringBuilder();
        for (String name : beanInfos) {
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // A fresh buffer per class charges any output to the class that caused it.
            System.setErr(new PrintStream(printed, true));
            try {
                BeanInfo info = (BeanInfo) Class.forName(name).getDeclaredConstructor().newInstance();
                Class<?> described = info.getBeanDescriptor().getBeanClass();
                // Without flushing, cached results could skip the lookups that print errors.
                Introspector.flushCaches();
                Introspector.getBeanInfo(described);
                info.getMethodDescriptors();
                info.getPropertyDescriptors();
                info.getAdditionalBeanInfo();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Restored in finally so a thrown error never leaves System.err redirected.
                System.setErr(err);
            }
            if (printed.size() > 0) {
                // Drops stack frame lines and keeps at most six message lines, each indented two
                // spaces.
                failures.append(name).append(":\n").append(printed.toString().lines()
                    .filter(l -> !l.startsWith("\tat ")).limit(6)
                    .reduce("", (a, b) -> a + "  " + b + "\n"));
            }
        }
        assertTrue(failures.toString(), failures.length() == 0);
    }
}
