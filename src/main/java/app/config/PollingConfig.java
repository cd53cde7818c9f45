package app.config;

/**
 * How often, in seconds, the home screen evaluates the questionnaires again.
 */
public final class PollingConfig {
    public static final long DEFAULT_PERIOD = 60L;

    public static long period = DEFAULT_PERIOD;

    private PollingConfig() {
    }

    /** Back to the default period. */
    public static void reset() {
        period = DEFAULT_PERIOD;
    }
}
