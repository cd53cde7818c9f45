package app.survey.app.config;

public class AppConfig {
    /**
     * Always returns INT. Override this to select another environment.
     */
    public Environment getEnvironment() {
        return Environment.INT;
    }
}
