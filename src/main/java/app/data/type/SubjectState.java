package app.data.type;

/**
 * Enrolment state of a subject as the study server codes it.
 */
public enum SubjectState {
    ENROLLED_DEVICE(1),
    ENROLLED(2),
    RE_ENROLLED(3),
    WITHDRAWN(5),
    DELETED(6);

    public final int value;

    SubjectState(int value) {
        this.value = value;
    }
}
