package app.enrolment.model.config;

/**
 * The limits of a numeric question, read from its config JSON.
 */
public class NumberConfig {
    public Number max;
    public Number min;
}
