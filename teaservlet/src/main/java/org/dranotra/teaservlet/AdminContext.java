package org.dranotra.teaservlet;

import java.beans.MethodDescriptor;

import org.dranotra.tea.compiler.TemplateRepository;
import org.dranotra.tea.engine.TemplateCompilationResults;
import org.dranotra.teaservlet.stats.AggregateInterval;
import org.dranotra.teaservlet.stats.AggregateSummary;
import org.dranotra.teaservlet.stats.Milestone;
import org.dranotra.teaservlet.stats.TeaServletRequestStats;
import org.dranotra.teaservlet.stats.TemplateStats;
import org.dranotra.teaservlet.util.NameValuePair;
import org.dranotra.trove.classfile.TypeDesc;

/**
 * The functions of the admin application, which the console's templates call.
 */
public interface AdminContext extends TeaToolsContext {
    /**
     * Gets the admin information for the TeaServlet. The user also can
     * reload the application or reload templates.
     * <p>
     * This function processes the following HTTP request parameters:
     * <ul>
     * <li>reloadTemplates - reloads the changed templates
     * <li>reloadTemplates=all - reloads all templates
     * <li>cluster - with reloadTemplates, true reloads the templates of every peer too
     * <li>log - the id of the log
     * <li>enabled - turns on/off the log (boolean)
     * <li>debug - turns on/off log debug messages (boolean)
     * <li>info - turns on/off log info messages (boolean)
     * <li>warn - turns on/off log warning messages (boolean)
     * <li>error - turns on/off log error messages (boolean)
     * </ul>
     */
    public TeaServletAdmin getTeaServletAdmin();

    /**
     * If the call to getTeaServletAdmin() caused a reload to occur,
     * a call to this method will return the results of that reload.
     */
    public TemplateCompilationResults getCompilationResults();

    /**
     * Returns the name and reload status of each peer that a cluster reload reached, or null
     * when the request asked for no cluster reload.
     */
    public NameValuePair[] getReloadStatusOfServers();

    /**
     * Checks the template sources for changes and compiles the changed ones, or all of them if
     * all is true.
     */
    public TemplateCompilationResults checkTemplates(boolean all);

    /**
     * Checks the named templates' sources for changes and compiles the changed ones.
     */
    public TemplateCompilationResults checkTemplates(String[] templateNames);

    /**
     * allows a template to dynamically call another template
     */
    public void dynamicTemplateCall(String templateName) throws Exception;

    /**
     * allows a template to dynamically call another template
     * this time with parameters.
     */
    public void dynamicTemplateCall(String templateName, Object[] params) throws Exception;

    /**
     * allows users to leave notes to each other from admin templates.
     * when called with a null contents parameter, this will not update the
     * messages but will still return the contents of the message list.
     * if the ID parameter is null, a list of all known IDs will be returned.
     *
     * @param lifespan how many seconds the note is kept
     */
    public Object[] addNote(String ID, String contents, int lifespan);

    /**
     * Returns a Class object for a given name.
     * it basically lets templates perform Class.forName(classname);
     */
    public Class getClassForName(String classname);

    /**
     * Returns a list of class objects for each known subclass.
     */
    public Class[] getSubclassesForName(String classname);

    /**
     * Returns the function of the given name that the templates can call, or null.
     */
    public FunctionInfo getFunction(String methodName);

    public TemplateRepository.TemplateInfo getTemplateInfo(String templateName);

    public TemplateRepository.TemplateInfo[] getTemplateInfos();

    /**
     * Returns true when the template repository holds what is known of the templates.
     */
    public boolean isTemplateRepositoryEnabled();

    /**
     * Returns the known templates that call the named template.
     */
    public TemplateRepository.TemplateInfo[] getCallers(String templateName);

    /**
     * Returns the known templates that call the described method.
     */
    public TemplateRepository.TemplateInfo[] getMethodCallers(MethodDescriptor methodDesc);

    /**
     * Streams the structural bytes of the named class via the HttpResponse.
     */
    public void streamClassBytes(String className) throws Exception;

    /**
     * returns a context for the specified application instance by name.
     * this is useful when dynamically calling a function in that context.
     */
    public Object obtainContextByName(String appName) throws Exception;

    /**
     * Sets the order of the known templates: "name" (the default) or "weight", heaviest first.
     */
    public void setTemplateOrdering(String orderBy);

    /**
     * Returns the name of the type as a template writes it.
     */
    public String formatTypeDesc(TypeDesc type);

    /**
     * Adds a milestone for this template such as a compile event.
     */
    public void addMilestone(TemplateStats templateStats, String description, long time);

    /**
     * Returns an aggregate interval for the raw data filtered
     * by start and stop time.
     */
    public AggregateInterval getAggregateIntervalForRawData(TemplateStats templateStats,
                                                            long startTime, long stopTime);

    /**
     * Returns the aggregate intervals for the specified startTime and stopTime.
     * Any intervals that contain these two endpoints lie between them will be
     * included.
     */
    public AggregateInterval[] getAggregateIntervals(TemplateStats templateStats,
                                                     long startTime, long stopTime);

    public AggregateSummary getDurationAggregateSummary(AggregateInterval[] intervals);

    /**
     * Returns all milestones for this template.
     */
    public Milestone[] getMilestones(TemplateStats templateStats);

    /**
     * Returns all milestones for this template between the start and stopTime.
     */
    public Milestone[] getMilestones(TemplateStats templateStats, long startTime, long stopTime);

    /**
     * Returns the count and time of the calls from caller to callee.
     */
    public TeaServletInvocationStats.Stats getStatistics(String caller, String callee);

    public void resetStatistics();

    public void resetStatistics(String caller, String callee);

    /**
     * Returns object that manages template raw and aggregate statistics.
     */
    public TeaServletRequestStats getTeaServletRequestStats();

    /**
     * Returns an array of template stats.
     */
    public TemplateStats[] getTemplateStats();

    /**
     * Returns the template raw and aggregate statistics so as to
     * better understand the performance of this template through time.
     */
    public TemplateStats getTemplateStats(String fullTemplateName);

    /**
     * Resets the raw and aggregate template statistics.
     */
    public void resetTemplateStats();

    /**
     * Resets the raw and aggregate template statistics. If null is passed in all templates
     * statistics will be reset.
     */
    public void resetTemplateStats(String templateName);

    /**
     * This method returns the Aggregate interval containing the specified
     * time stamp.
     */
    public AggregateInterval search(AggregateInterval[] intervals, long time);

    /**
     * Searches for a AggregateInterval which contains the time passed in.
     */
    public AggregateInterval search(AggregateInterval[] intervals, long time, int begin, int end);

    /**
     * Sets the aggregate interval size. Resets all statistics.
     */
    public void setAggregateWindowSize(int aggregateWindowSize);

    /**
     * Sets the raw window size. Resets all statistics.
     */
    public void setRawWindowSize(int rawWindowSize);
}
