/*
 * Uses the shared server from ConsoleTest, started once for the class, to fetch console sub-pages,
 * the heaviest and latest template lists and a stylesheet. It also calls the engine's admin
 * objects directly: it reloads templates, switches log levels, finds template callers and orders
 * templates by weight. The tests share the server and the request statistics singleton, so figures
 * recorded by one request are visible to the others.
 */
package org.dranotra.teaservlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.MethodDescriptor;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.dranotra.teaservlet.stats.TemplateStats;
import org.dranotra.trove.log.Log;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the web application in Jetty and asks it for the console's pages and admin functions.
 */
public class ConsolePagesTest {
    @BeforeClass
    public static void start() throws Exception {
        ConsoleTest.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        ConsoleTest.stop();
    }

    private static String get(String path) throws Exception {
        return ConsoleTest.get(path, 200);
    }

    /**
     * Counts the occurrences of part in text. Pattern.quote keeps part literal. The -1 limit keeps
     * trailing empty pieces: "a<li>b<li>" splits into "a", "b" and "", so the result is 3 - 1 = 2.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void servesTheConsolePages() throws Exception {
        // The servlet engine page lists the server's name and version, the servlet API version,
        // the context attributes and the init parameters.
        String engine = get("/system/teaservlet/Admin?subTemplate=system.pages.servlet_engine");
        assertTrue(engine, engine.contains("<td>jetty/"));
        assertTrue(engine, engine.contains("<td>3.1</td>"));
        assertTrue(engine, engine.contains("<td>javax.servlet.context.tempdir</td>"));
        assertTrue(engine, engine.contains("<td>template.path</td>"));
        // A sub-template that doesn't exist is reported, and the frame still renders.
        String missing = get("/system/teaservlet/Admin?subTemplate=no.such.Page");
        assertTrue(missing, missing.endsWith("</body></html>"));

        String tree = get("/system/teaservlet/Admin?subTemplate=system.pages.templates");
        // The template tree is a nested list that starts at the system package, with each template
        // linked by its path.
        assertTrue(tree, tree.contains("<ul id=\"tree\">") && tree.contains("<li>system<ul>"));
        assertTrue(tree, tree.contains("<li><a href=\"/system/teaservlet/About\">About</a></li>"));

        // At most ten of the known templates, the heaviest first.
        String heaviest = get("/system/format/getHeaviestTemplates");
        // Exactly ten items, so the server knows at least ten templates with statistics by this
        // point.
        assertEquals(heaviest, 10, count(heaviest, "<li>"));
        // Finds the largest cumulative service time over all recorded templates, leaving out the
        // one that renders this list. The first name= link on the page must belong to a template
        // with that time.
        Map<String, TemplateStats> stats = TeaServletRequestStats.getInstance().getStatisticsMap();
        long max = 0;
        for (TemplateStats s : stats.values()) {
            if (!s.getFullTemplateName().equals("system.format.getHeaviestTemplates")) {
                max = Math.max(max, s.getCumulativeServiceTime());
            }
        }
        Matcher first = Pattern.compile("name=([\\w.]+)\"").matcher(heaviest);
        assertTrue(first.find());
        assertEquals(max, stats.get(first.group(1)).getCumulativeServiceTime());

        // At most ten, the latest first, each with its stamp and the last segment of its name.
        String latest = get("/system/format/getLatestCompilations");
        assertEquals(latest, 10, count(latest, "<li>"));
        // Each item carries an ISO-8601 UTC stamp and a numeric timestamp, which is captured. The
        // link text is \w+, which contains no dots, so it can only be the last segment of the
        // name.
        Matcher item = Pattern.compile("datestamp=\"\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ\" "
                                       + "timestamp=\"(\\d+)\" title=\"View template stats\">\\w+</a>")
            .matcher(latest);
        // The first comparison uses Long.MAX_VALUE, so it always passes. Each later timestamp must
        // be no greater than the one before, which means the newest comes first.
        long previous = Long.MAX_VALUE;
        for (int i = 0; i < 10; i++) {
            assertTrue(latest, item.find());
            long time = Long.parseLong(item.group(1));
            assertTrue(latest, time <= previous);
            previous = time;
        }

        HttpURLConnection css = (HttpURLConnection) new URL(
            "http://127.0.0.1:" + ConsoleTest.cPort + "/system/styles/style_syntaxhighlighter")
            .openConnection();
        // Only the Content-Type header is checked. The stylesheet must be served as text/css.
        assertTrue(css.getContentType(), css.getContentType().startsWith("text/css"));
    }

    @Test
    public void reloadsTemplatesAndSwitchesLogs() throws Exception {
        TeaServletTemplateSource before = ConsoleTest.engine().getTemplateSource();
        String page = get("/system/teaservlet/Admin?reloadTemplates=all");
        // Comparing by reference shows that reloadTemplates=all replaced the engine's template
        // source object.
        assertTrue(before != ConsoleTest.engine().getTemplateSource());
        assertTrue(page, page.contains("<b>Templates reloaded: 1</b> Hello</font>"));
        // A plain Admin request made after the reload shows no result, so the message appears only
        // in the response to the reload request.
        assertFalse(get("/system/teaservlet/Admin").contains("Templates reloaded"));

        Log log = AdminApplication.findLog(ConsoleTest.engine().getLog(), "System");
        List<String> logged = new ArrayList<String>();
        // The listener records every message the System log passes on. Each level switch below is
        // therefore seen through which messages arrive.
        log.addLogListener(e -> logged.add(e.getMessage()));
        get("/system/teaservlet/Admin?log=System&debug=true&warn=false");
        log.debug("debug on");
        log.warn("warn off");
        get("/system/teaservlet/Admin?log=System&debug=false&warn=true");
        log.debug("debug off");
        log.warn("warn on");
        // With debug on and warn off only "debug on" gets through; after the swap only "warn on"
        // does.
        assertEquals(Arrays.asList("debug on", "warn on"), logged);
    }

    @Test
    public void findsCallersAndOrdersByWeight() throws Exception {
        TeaServletEngine engine = ConsoleTest.engine();
        // The admin application is taken to be the first one in the depot.
        AdminApplication app = (AdminApplication) engine.getApplicationDepot().getApplications()[0];
        AdminContext admin = app.new AdminContextImpl(null, null);

        // Callers come back as template names with slashes. names sorts them, so the repository's
        // order doesn't matter.
        assertEquals("[system/pages/servlet_engine, system/pages/templates]",
                     names(admin.getCallers("system.util.handleRequest")));
        MethodDescriptor md = new MethodDescriptor(AdminContext.class.getMethod("getTemplateInfos"));
        // getMethodCallers finds the templates that call the admin context's getTemplateInfos
        // function.
        assertEquals("[system/format/getLatestCompilations]", names(admin.getMethodCallers(md)));

        // Records one request for system.util.getPathPrefix with the figure 3600000. Under weight
        // ordering that template must then come first.
        TeaServletRequestStats.getInstance().log("system.util.getPathPrefix", 0L, 3600000L, 0L,
                                                 new Object[0]);
        TeaServletAdmin teaServletAdmin = new TeaServletAdmin(engine);
        teaServletAdmin.setTemplateOrdering("weight");
        TeaServletAdmin.TemplateWrapper[] byWeight = teaServletAdmin.getKnownTemplates();
        assertEquals("system.util.getPathPrefix", byWeight[0].getName());
        // Every weight must be no greater than the one before it.
        for (int i = 1; i < byWeight.length; i++) {
            assertTrue(byWeight[i - 1].getWeight() >= byWeight[i].getWeight());
        }
    }

    /**
     * Collects the names and sorts them, so that the output can be compared as one fixed string.
     */
    private static String names(TemplateRepository.TemplateInfo[] infos) {
        String[] names = new String[infos.length];
        for (int i = 0; i < infos.length; i++) {
            names[i] = infos[i].getName();
        }
        Arrays.sort(names);
        return Arrays.toString(names);
    }
}
