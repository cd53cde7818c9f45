/*
 * RxJava error consumer that forwards each Throwable to the application's handleError; the stored
 * component must also implement AppKeys.
 */
package app.questionnaire;

import com.jaldevio.sdk.baselineapp.BaselineApplication;

import app.util.component.AppComponent;
import app.analytics.config.AppKeys;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    private final AppComponent target;

    public ThrowableConsumer(AppComponent appComponent) {
        target = appComponent;
    }

    /** A consumer passing errors to the application's component. */
    public static ThrowableConsumer getInstance() {
        return new ThrowableConsumer((AppComponent) BaselineApplication.getAppKeys());
    }

    /**
     * Casts both the target and the item, so a non-Throwable item or a target that is not an
     * AppKeys throws ClassCastException.
     */
    @Override
    public final void accept(Object error) {
        ((AppKeys) target).handleError((Throwable)error);
    }
}
