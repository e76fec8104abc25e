/*
 * Stand-in for the template library's FileCompiler: compiles the template sources (files ending
 * in .tea) below a folder of the file system; a/b/C.tea is the template a.b.C.
 */
package org.dranotra.tea.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dranotra.trove.util.ClassInjector;

public class FileCompiler extends AbstractCompiler {
    private static final String EXTENSION = ".tea";

    private final File mRoot;

    public FileCompiler(File root, String rootPackage, ClassInjector injector) {
        super(injector, rootPackage);
        mRoot = root;
    }

    private File sourceFile(String name) {
        return new File(mRoot, name.replace('.', File.separatorChar) + EXTENSION);
    }

    public String[] getAllTemplateNames() {
        List<String> names = new ArrayList<String>();
        collect(mRoot, "", names);
        Collections.sort(names);
        return names.toArray(new String[names.size()]);
    }

    private static void collect(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, prefix + name + '.', names);
            } else if (name.endsWith(EXTENSION)) {
                names.add(prefix + name.substring(0, name.length() - EXTENSION.length()));
            }
        }
    }

    public long getSourceLastModified(String name) {
        return sourceFile(name).lastModified();
    }

    protected String readSource(String name) throws IOException {
        return new String(Files.readAllBytes(sourceFile(name).toPath()), StandardCharsets.UTF_8);
    }
}
