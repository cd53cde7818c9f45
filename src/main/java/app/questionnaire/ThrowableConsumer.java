package app.questionnaire;

import app.questionnaire.errors.AppComponent;
import app.questionnaire.errors.AppKeys;

import m.a.t.c;

/**
 * Passes each error to the AppComponent given at construction, through its AppKeys view.
 */
public final class ThrowableConsumer implements c {
    private final AppComponent target;

    public ThrowableConsumer(AppComponent appComponent) {
        target = appComponent;
    }

    /**
     * The component must also be an AppKeys and the argument a Throwable; otherwise the casts
     * throw ClassCastException.
     */
    @Override
    public final void b(Object error) {
        ((AppKeys) target).handleError((Throwable)error);
    }
}
