package org.dranotra.teaservlet;

import org.dranotra.tea.runtime.OutputReceiver;

/**
 * An interface that pairs an application request and response.
 * With these, any servlet may directly invoke templates and
 * applications.
 */
public interface TeaServletTransaction {
    /**
     * 
     * @return an OutputReceiver for writing directly to the response.
     */
    public OutputReceiver getOutputReceiver();
    
    /**
     * 
     * @return the request used for this transaction.
     */
    public ApplicationRequest getRequest();
   
    /**
     * 
     * @return the response used for this transaction.
     */
    public ApplicationResponse getResponse();
}
