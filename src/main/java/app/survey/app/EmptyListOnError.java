/*
 * An error fallback that reports the throwable to Errors.handle and replaces it with a new empty
 * list, so the stream can go on.
 */
package app.survey.app;

import app.survey.app.util.Errors;

import java.util.ArrayList;

import io.reactivex.functions.Function;

public final class EmptyListOnError implements Function {
    @Override
    public Object apply(Object it) {
        // The argument must be a Throwable.
        Errors.handle((Throwable)it);
        return new ArrayList();
    }
}
