package org.dranotra.teaservlet.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.ServletContext;

/**
 * Class path and class file helpers of the admin functions.
 */
public class ClassUtils {
    /**
     * Returns the class path that the servlet's classes come from: the web application's
     * WEB-INF/classes and WEB-INF/lib archives, the URLs of the class loaders that load the web
     * application, and the entries of the JVM's own class path.
     */
    public static URL[] findServletClasspath(ServletContext context) {
        Set<URL> urls = new LinkedHashSet<URL>();
        if (context != null) {
            try {
                URL classes = context.getResource("/WEB-INF/classes/");
                if (classes != null) {
                    urls.add(classes);
                }
            } catch (MalformedURLException e) {
                // no classes folder
            }
            Set<String> libs = context.getResourcePaths("/WEB-INF/lib/");
            if (libs != null) {
                for (String path : libs) {
                    if (path.endsWith(".jar") || path.endsWith(".zip")) {
                        try {
                            URL url = context.getResource(path);
                            if (url != null) {
                                urls.add(url);
                            }
                        } catch (MalformedURLException e) {
                            // skip it
                        }
                    }
                }
            }
        }
        for (ClassLoader loader = Thread.currentThread().getContextClassLoader();
             loader != null; loader = loader.getParent()) {
            if (loader instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) loader).getURLs()) {
                    urls.add(url);
                }
            }
        }
        addJavaClassPath(urls);
        return urls.toArray(new URL[urls.size()]);
    }

    /**
     * Adds the URLs of the entries of the JVM's class path.
     */
    static void addJavaClassPath(Collection<URL> urls) {
        String classPath = System.getProperty("java.class.path", "");
        for (String entry : classPath.split(File.pathSeparator)) {
            if (entry.length() > 0) {
                try {
                    urls.add(new File(entry).toURI().toURL());
                } catch (MalformedURLException e) {
                    // skip it
                }
            }
        }
    }

    /**
     * Reads the head of a class file: its name, superclass and interfaces, and the classes and
     * methods that its constant pool refers to. Names are in dotted form.
     */
    public static ClassHeader readClassHeader(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        if (data.readInt() != 0xCAFEBABE) {
            throw new IOException("Not a class file");
        }
        data.readUnsignedShort();
        data.readUnsignedShort();
        int count = data.readUnsignedShort();
        String[] utf = new String[count];
        int[] classIndex = new int[count];
        int[][] refs = new int[count][];
        for (int i = 1; i < count; i++) {
            int tag = data.readUnsignedByte();
            switch (tag) {
            case 1:
                utf[i] = data.readUTF();
                break;
            case 7:
                classIndex[i] = data.readUnsignedShort();
                break;
            case 10: case 11: case 12:
                // Methodref, InterfaceMethodref: class and name-and-type; NameAndType: name
                // and descriptor.
                refs[i] = new int[] {tag, data.readUnsignedShort(), data.readUnsignedShort()};
                break;
            case 3: case 4: case 9: case 17: case 18:
                data.readInt();
                break;
            case 5: case 6:
                data.readLong();
                i++;
                break;
            case 8: case 16: case 19: case 20:
                data.readUnsignedShort();
                break;
            case 15:
                data.readUnsignedByte();
                data.readUnsignedShort();
                break;
            default:
                throw new IOException("Unknown constant pool tag " + tag);
            }
        }
        ClassHeader header = new ClassHeader();
        for (int i = 1; i < count; i++) {
            if (classIndex[i] != 0) {
                header.mReferencedClasses.add(dotted(utf[classIndex[i]]));
            } else if (refs[i] != null && refs[i][0] != 12) {
                int[] nameAndType = refs[refs[i][2]];
                header.mReferencedMethods.add(dotted(utf[classIndex[refs[i][1]]]) + '.'
                                              + utf[nameAndType[1]] + utf[nameAndType[2]]);
            }
        }
        data.readUnsignedShort();
        header.mName = dotted(utf[classIndex[data.readUnsignedShort()]]);
        int superIndex = data.readUnsignedShort();
        header.mSuperName = superIndex == 0 ? null : dotted(utf[classIndex[superIndex]]);
        int interfaceCount = data.readUnsignedShort();
        header.mInterfaces = new String[interfaceCount];
        for (int i = 0; i < interfaceCount; i++) {
            header.mInterfaces[i] = dotted(utf[classIndex[data.readUnsignedShort()]]);
        }
        return header;
    }

    private static String dotted(String internalName) {
        return internalName.replace('/', '.');
    }

    /**
     * What {@link ClassUtils#readClassHeader} found in a class file.
     */
    public static class ClassHeader {
        String mName;
        String mSuperName;
        String[] mInterfaces;
        final Set<String> mReferencedClasses = new LinkedHashSet<String>();
        final Set<String> mReferencedMethods = new LinkedHashSet<String>();

        public String getName() {
            return mName;
        }

        /** The superclass's name, or null for java.lang.Object. */
        public String getSuperName() {
            return mSuperName;
        }

        public String[] getInterfaces() {
            return mInterfaces.clone();
        }

        /** The names of the classes that the constant pool refers to. */
        public Set<String> getReferencedClasses() {
            return mReferencedClasses;
        }

        /**
         * The methods that the class calls, each as owner class, '.', method name and JVM
         * descriptor, e.g. "java.lang.String.concat(Ljava/lang/String;)Ljava/lang/String;".
         */
        public Set<String> getReferencedMethods() {
            return mReferencedMethods;
        }
    }
}
