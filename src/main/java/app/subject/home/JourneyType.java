package app.subject.home;

/**
 * The kinds of rows in the home journey feed; code 5 opens a message, 6 and 7 open an event.
 */
public enum JourneyType {
    MESSAGE(5),
    EVENT(6),
    SITE_VISIT(7),
    QUESTIONNAIRE_SUBMITTED(8);

    public final int code;

    JourneyType(int code) {
        this.code = code;
    }
}
