package org.dranotra.teaservlet;

import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dranotra.tea.engine.DynamicContextSource;
import org.dranotra.tea.runtime.Context;
import org.dranotra.trove.util.plugin.PluginContext;
import org.junit.Test;

/**
 * A servlet of the web application's own gets the engine through the plugin and runs a template
 * into its response, as the README shows.
 */
public class CallerServletTest {
    public static class CallerServlet extends HttpServlet {
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
            PluginContext plugins = (PluginContext)
                getServletContext().getAttribute(PluginContext.class.getName());
            TeaServletEngine engine =
                ((EngineAccess) plugins.getPlugin("TeaServletEngine")).getTeaServletEngine();
            // The transaction wraps the raw request and response. Its wrapped pair is what
            // findTemplate receives and what the page is written through.
            TeaServletTransaction tx = engine.createTransaction(request, response);
            TeaServletTemplate template = engine.findTemplate(
                "/system/teaservlet/About", tx.getRequest(), tx.getResponse());
            try {
                // The template source's context source is cast to DynamicContextSource so that it
                // can build a context of this template's own context type around the transaction.
                Object context = ((DynamicContextSource) engine.getTemplateSource().getContextSource())
                    .createContext(template.getContextType(), tx);
                template.execute((Context) context, new Object[0]);
                // This line goes through the same output receiver after execute, so it follows the
                // About text in the body.
                tx.getOutputReceiver().print("\nLog events: " + engine.getLogEvents().length);
            } catch (Exception e) {
                throw new ServletException(e);
            }
            tx.getResponse().finish();
        }
    }

    @Test
    public void callerRunsTemplateThroughEngine() throws Exception {
        ConsoleTest.start();
        try {
            String body = ConsoleTest.get("/caller/x", 200);
            assertTrue(body, body.contains("TeaServlet version ") && body.contains("Copyright &copy;"));
            // (?s) lets .* cross the page's line breaks. A first digit of [1-9] fails the test
            // when the engine holds no log events.
            assertTrue(body, body.matches("(?s).*Log events: [1-9].*"));
        } finally {
            ConsoleTest.stop();
        }
    }
}
