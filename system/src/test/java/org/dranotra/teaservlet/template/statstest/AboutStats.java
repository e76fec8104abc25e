package org.dranotra.teaservlet.template.statstest;

import org.dranotra.tea.runtime.Context;
import org.dranotra.teaservlet.AdminContext;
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
        TemplateStats stats = ((AdminContext) context).getTemplateStats("system.teaservlet.About");
        RawData[] raw = stats.getRawData();
        ((Context) context).print("serviced=" + stats.getServicedCount());
        ((Context) context).print(" durations=" + getRawDataArray.execute(context, raw, "duration", null, null, null));
        ((Context) context).print(" lengths=" + getRawDataArray.execute(context, raw, "payload", null, null, null));
        TeaServletInvocationStats.Stats calls =
            ((AdminContext) context).getStatistics("system.teaservlet.About", "getTeaServletAdmin");
        return " getTeaServletAdmin=" + calls.getCount();
    }

    private AboutStats() { }
}
