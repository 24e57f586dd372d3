package de.galdabex.oauth;

import okhttp3.Response;

public final class ResponseCounts {
    /**
     * Counts the given response together with all of its prior responses.
     */
    public static final int countResponses(Response response) {
        Response prior = response.priorResponse();
        // The first response counts 1; each prior response adds 1, one recursion level each.
        return (prior != null ? countResponses(prior) : 0) + 1;
    }
}
