package app.util;

/**
 * A screen that handles the exceptions its bindings and presenters raise.
 */
public interface ExceptionHandler {
    void handleException(Exception e);
}
