package app.baseline.sdk.data;

import app.data.model.Enrolment;

import io.reactivex.functions.Function;

/**
 * Maps a subject to the code of its site.
 */
public final class CodeMapper implements Function<Enrolment, String> {
    public static final CodeMapper INSTANCE = new CodeMapper();

    private CodeMapper() {
    }

    @Override
    public String apply(Enrolment subject) {
        return subject.site.code;
    }
}
