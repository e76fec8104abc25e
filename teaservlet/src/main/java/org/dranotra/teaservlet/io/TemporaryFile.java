package org.dranotra.teaservlet.io;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Cleaner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides references to temporary files that are automatically deleted when closed, when the
 * TemporaryFile becomes unreachable and is cleaned, or when the system exits.
 */
public class TemporaryFile extends RandomAccessFile {
    private static final Cleaner cCleaner = Cleaner.create();

    /** The files not yet deleted, which the shutdown hook deletes. */
    private static final Set<File> cFiles = ConcurrentHashMap.newKeySet();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread("TemporaryFile cleanup") {
            public void run() {
                for (File file : cFiles) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Creates a new writable temporary file, in the default temporary directory, that is deleted
     * when closed, finalized, or when the system exits.
     */
    public static TemporaryFile createTemporaryFile(String prefix, String suffix)
        throws IOException {

        return createTemporaryFile(prefix, suffix, null);
    }

    /**
     * Creates a new writable temporary file that is deleted when closed, finalized, or when the
     * system exits.
     *
     * @param directory the directory to create the file in, or null for the default one
     */
    public static TemporaryFile createTemporaryFile(String prefix, String suffix, File directory)
        throws IOException {

        File file = File.createTempFile(prefix, suffix, directory);
        try {
            return new TemporaryFile(file);
        } catch (IOException | RuntimeException e) {
            file.delete();
            throw e;
        }
    }

    private final Cleaner.Cleanable mCleanable;

    private TemporaryFile(File file) throws IOException {
        super(file, "rw");
        cFiles.add(file);
        mCleanable = cCleaner.register(this, new Deleter(file));
    }

    /**
     * Closes the file and deletes it.
     */
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            mCleanable.clean();
        }
    }

    /**
     * Deletes the file, once: it holds no reference to the TemporaryFile, so that the Cleaner
     * can run it when the TemporaryFile is unreachable.
     */
    private static class Deleter implements Runnable {
        private final File mFile;

        Deleter(File file) {
            mFile = file;
        }

        public void run() {
            mFile.delete();
            cFiles.remove(mFile);
        }
    }
}
