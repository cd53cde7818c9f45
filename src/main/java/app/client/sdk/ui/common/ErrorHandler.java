package app.client.sdk.ui.common;

import com.jaldevio.sdk.baselineapp.BaselineApplication;

import app.util.component.AppComponent;

/**
 * Receives the errors of a screen's parts; unless the receiver handles them itself they are logged
 * with the app's crash-report component.
 */
public interface ErrorHandler {
    default void onError(Exception exception) {
        ((AppComponent) BaselineApplication.getAppKeys()).logException(exception);
    }
}
