package org.dranotra.teaservlet.template.statstest;

import org.dranotra.teaservlet.TeaServletInvocationStats;
import org.dranotra.teaservlet.admin.MergedAdminContext;
import org.dranotra.teaservlet.stats.RawData;
import org.dranotra.teaservlet.stats.TemplateStats;
import org.dranotra.teaservlet.template.system.util.getRawDataArray;

/**
 * Test template that prints the statistics of the About template: its serviced count, its raw
 * durations and content lengths, and how often it called getTeaServletAdmin.
 */
public final class AboutStats {
    public static String[] getTemplateParameterNames() {
        return new String[]{};
    }

    public static String execute(MergedAdminContext context) throws Exception {
        TemplateStats stats = context.getTemplateStats("system.teaservlet.About");
        RawData[] raw = stats.getRawData();
        context.print("serviced=" + stats.getServicedCount());
        context.print(" durations=" + getRawDataArray.execute(context, raw, "duration", null, null, null));
        context.print(" lengths=" + getRawDataArray.execute(context, raw, "payload", null, null, null));
        TeaServletInvocationStats.Stats calls =
            context.getStatistics("system.teaservlet.About", "getTeaServletAdmin");
        return " getTeaServletAdmin=" + calls.getCount();
    }

    private AboutStats() { }
}
