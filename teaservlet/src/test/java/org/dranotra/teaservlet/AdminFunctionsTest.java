/*
 * Tests two admin helpers: the note store reached through an admin context's addNote, whose return
 * value depends on which arguments are null, and a class index that scans compiled classes and
 * answers subclass queries. Each test builds its own objects, so the tests share no state.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.dranotra.teaservlet.util.ClassDB;
import org.dranotra.teaservlet.util.ServerNote;
import org.junit.Test;

public class AdminFunctionsTest {
    @Test
    public void notesAreKeptByIDUntilTheyExpire() {
        // Both constructor arguments are null; the note calls below run without them.
        AdminContext context = new AdminApplication().new AdminContextImpl(null, null);
        // Adding contents "kept" under ID "a" with lifespan 60 returns the one note now held under
        // that ID.
        assertEquals(1, context.addNote("a", "kept", 60).length);
        // Null contents only reads; a note of no lifespan is returned once, then dropped.
        ServerNote[] read = (ServerNote[]) context.addNote("a", null, 0);
        assertEquals("kept", read[0].getContents());
        assertEquals(1, context.addNote("b", "gone", 0).length);
        // A null ID and null contents list the IDs still holding notes: only "a" remains, since
        // "b" had lifespan 0 and was already returned once.
        assertEquals(Arrays.asList("a"), Arrays.asList(context.addNote(null, null, 0)));
        // Reading "b" again gives an empty array, not null.
        assertEquals(0, context.addNote("b", null, 0).length);
    }

    @Test
    public void classDBIndexesSubclassesOfAllowedPackages() throws Exception {
        // Scans the compiled main classes under target/classes relative to the working directory,
        // so those classes must be built before this runs.
        URL classes = new File("target/classes").toURI().toURL();
        ClassDB db = new ClassDB();
        db.addAllowedPackages(new String[] {"org.dranotra.teaservlet"});
        db.addIgnoredPackages(new String[] {"org.dranotra.teaservlet.util"});
        db.scanArchives(new URL[] {classes});
        List<Class> direct = Arrays.asList(db.getSubclasses(Application.class));
        // getSubclasses gives direct subclasses only: AdminApp is the single one found, while
        // AdminApplication turns up only in the transitive lookup by class name.
        assertEquals(Arrays.asList(AdminApp.class), direct);
        List<Class> all = Arrays.asList(db.getAllSubclasses(Application.class.getName()));
        assertTrue(all.toString(), all.contains(AdminApplication.class));
        // Ignored packages stay out of the index.
        assertEquals(0, db.getAllSubclasses(java.rmi.Remote.class).length);
    }
}
