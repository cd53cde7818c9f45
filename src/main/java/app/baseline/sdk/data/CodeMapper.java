package app.baseline.sdk.data;

import app.data.model.Enrolment;

import m.a.t.d;

/**
 * Maps a subject to the code of its site.
 */
public final class CodeMapper implements d<Enrolment, String> {
    public static final CodeMapper INSTANCE = new CodeMapper();

    private CodeMapper() {
    }

    @Override
    public String a(Enrolment subject) {
        return subject.site.code;
    }
}
