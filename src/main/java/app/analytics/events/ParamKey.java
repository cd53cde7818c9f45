/*
 * Keys for analytics event parameters; each label matches its constant name and is used as both
 * the Bundle key and the local log key.
 */
package app.analytics.events;

public enum ParamKey {
    DEFAULT("DEFAULT"),

    ACTIVATION_CODE("ACTIVATION_CODE"),
    /**
     * logEvent attaches this key automatically with the current timestamp.
     */
    DATE_TIME("DATE_TIME"),
    TOTAL_TIME("TOTAL_TIME"),
    SECURITY_QUESTION("SECURITY_QUESTION"),

    BOOL("BOOL"),
    COUNT("COUNT"),
    LOGIN_TYPE("LOGIN_TYPE"),
    QUESTIONNAIRE_ID("QUESTIONNAIRE_ID"),
    QUESTIONNAIRE_NAME("QUESTIONNAIRE_NAME"),
    QUESTION_TYPE("QUESTION_TYPE"),
    QUESTIONNAIRE_PAGE_FROM("QUESTIONNAIRE_PAGE_FROM"),
    QUESTIONNAIRE_PAGE_TO("QUESTIONNAIRE_PAGE_TO"),
    STATE("STATE"),
    SUCCESS("SUCCESS"),
    TYPE("TYPE"),
    AFTER_WITHDRAWAL("AFTER_WITHDRAWAL"),
    SEARCH_QUERY("SEARCH_QUERY"),
    ERROR("ERROR"),

    QUESTION_ID("QUESTION_ID"),
    MESSAGE_ID("MESSAGE_ID"),
    RESPONSE("RESPONSE"),

    EXTRAS("EXTRAS");


    /**
     * It is public and not final, so reassigning it changes the key for every later event.
     */
    public String label;

    ParamKey(String label) {
        this.label = label;
    }
}
