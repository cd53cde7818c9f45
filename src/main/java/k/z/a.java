package k.z;

import io.reactivex.functions.Function;

import t.c0;

/**
 * The check every API call passes its response through: a 2xx response goes on, any other
 * status ends the call with an {@link HttpError} that carries the status.
 */
public final class a implements Function<c0, c0> {
    public static final a a = new a();

    private a() {
    }

    @Override
    public c0 apply(c0 response) {
        if (response.a < 200 || response.a >= 300) {
            throw new HttpError(response.a);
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
