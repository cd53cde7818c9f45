package com.jaldevio.sdk.request;

import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * The check every API call passes its response through: a 2xx response goes on, any other
 * status ends the call with an {@link HttpError} that carries the status.
 */
public final class ResponseCheck implements Function<Response, Response> {
    public static final ResponseCheck INSTANCE = new ResponseCheck();

    private ResponseCheck() {
    }

    @Override
    public Response apply(Response response) {
        if (response.code() < 200 || response.code() >= 300) {
            throw new HttpError(response.code());
        }
        return response;
    }

    public static final class HttpError extends RuntimeException {
        public final int code;

        public HttpError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
