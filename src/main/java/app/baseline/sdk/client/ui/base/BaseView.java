package app.baseline.sdk.client.ui.base;

import app.ui.base.AppView;

/**
 * View of the site screens' presenters: the app's view with an error message.
 */
public interface BaseView extends AppView {
    /** Shows the string resource as an error. */
    void showError(int messageId);
}
