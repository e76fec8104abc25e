package org.dranotra.teaservlet;

import org.dranotra.tea.runtime.OutputReceiver;

/**
 * The TeaServletTransaction that the engine makes: a request, its buffered response, and a
 * receiver that writes to the response.
 */
class RequestAndResponse implements TeaServletTransaction {
    private final ApplicationRequest mRequest;
    private final ApplicationResponse mResponse;

    RequestAndResponse(ApplicationRequest request, ApplicationResponse response) {
        mRequest = request;
        mResponse = response;
    }

    public OutputReceiver getOutputReceiver() {
        return (OutputReceiver) mResponse.getHttpContext();
    }

    public ApplicationRequest getRequest() {
        return mRequest;
    }

    /**
     * In order to write out the buffered TeaServlet response, the finish
     * method must be called. It will request an OutputStream from the original
     * ServletResponse.
     */
    public ApplicationResponse getResponse() {
        return mResponse;
    }
}
