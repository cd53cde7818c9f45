/*
 * View contract for the Fitbit login screen, adding a showLogin request to AppView.
 */
package app.auth;

import app.ui.base.AppView;

public interface FitbitLoginNavigator extends AppView {

    void showLogin();

}
