/*
 * Callers can tell the outcome only by a null body: neither the throwable nor the HTTP status is
 * kept, and a successful reply with an empty body also gives null.
 */
package com.torratro.movieshd.data.remote.api;

import retrofit2.Response;

/**
 * One answer of the web API: the body of a successful response, or a null body when the call
 * failed or the server answered an error.
 */
public class ApiResponse<T> {

    public final T body;

    public ApiResponse(Throwable error) {
        body = null;
    }

    public ApiResponse(Response<T> response) {
        body = response.isSuccessful() ? response.body() : null;
    }
}
