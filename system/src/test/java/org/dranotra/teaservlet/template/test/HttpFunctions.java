package org.dranotra.teaservlet.template.test;

import java.util.Date;

import org.dranotra.teaservlet.HttpContext;

/**
 * A compiled test template that calls the HTTP functions: with no action it prints what it reads
 * from the request, files, paths and URLs; the actions redirect, answer with an error, or set the
 * status and headers.
 */
public final class HttpFunctions {
    /** Set if the template goes on after a redirect, which aborts it. */
    public static boolean cRanAfterRedirect;

    public static String[] getTemplateParameterNames() {
        return new String[]{"action"};
    }

    public static String execute(HttpContext context, String action) throws Exception {
        if ("redirect".equals(action)) {
            context.print("not sent");
            context.sendRedirect("/echo/moved");
            cRanAfterRedirect = true;
            return null;
        }
        if ("error".equals(action)) {
            context.sendError(409, "conflict");
            return null;
        }
        if ("status".equals(action)) {
            context.setStatus(202);
            context.setContentType("text/plain");
            context.setHeader("X-Str", "v");
            context.setHeader("X-Int", 7);
            context.setHeader("X-Date", new Date(0));
            return "accepted";
        }
        HttpContext.Request request = context.getRequest();
        HttpContext.Parameters params = request.getParameters();
        context.print("method=" + request.getMethod()
            + "\nuri=" + request.getRequestURI()
            + "\nquery=" + request.getQueryString()
            + "\nscheme=" + request.getScheme()
            + "\nheader=" + request.getHeaders().get("X-Test")
            + "\nn=" + params.get("n").getAsInteger()
            + "\nbad=" + params.get("bad").getAsInteger()
            + "\nraw=" + params.get("u").getAsString()
            + "\ndecoded=" + context.getRequest("UTF-8").getParameters().get("u")
            + context.getRequest("ISO-8859-1").getParameters().get("v")
            + "\n");
        context.setURLTimeout(5000);
        context.print("file=" + context.fileExists("/WEB-INF/web.xml")
            + context.readFile("/WEB-INF/web.xml").contains("<servlet-name>TeaServlet")
            + "\nmissing=[" + context.readFile("/WEB-INF/none.txt") + "]"
            + "\nurl=" + context.readURL("/echo/url")
            + "\nbadurl=[" + context.readURL("http://[bad") + "]"
            + "\nexists=" + context.URLExists("/echo/x") + context.URLExists("/none.txt")
            + "\npath=" + context.readPath("/echo/path")
            + "\ninsert=");
        context.insertURL("/echo/insert");
        context.insertFile("/WEB-INF/none.txt");
        return "\nend";
    }

    /**
     * Constructor is private so that the template isn't instantiated
     */
    private HttpFunctions() { }
}
