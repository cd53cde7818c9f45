package app.survey.app.config;

public class AppConfig {
    /** The UI language used until an enrolment gives one. */
    public static String defaultLanguage = "en";

    public static String getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Always returns INT. Override this to select another environment.
     */
    public Environment getEnvironment() {
        return Environment.INT;
    }
}
