package app.client.sdk.data.enrolment.model;

/**
 * The kind of a question; a question's type code is the constant's name.
 */
public enum QuestionType {
    DATE_TIME,
    HEADING,
    LABEL,
    NUMERIC,
    SELECT,
    UNKNOWN,
    VAS_SCALE,
    SELECT_DROPDOWN,
    SELECT_RADIO_BUTTON,
    SELECT_MULTIPLE_CHOICE,
    DIMENSION,
    TEMPERATURE,
    TEXT,
    MASKED_TEXT,
    EMAIL,
    NRS,
    YES_NO,
    WEARABLE;

    /** The type of the code, or UNKNOWN for a null or unknown code. */
    public static QuestionType fromString(String code) {
        for (QuestionType type : values()) {
            if (type.name().equals(code)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
