/*
 * Screen callbacks the site admin presenter uses, adding withdrawal, refresh, security reset and
 * detail display to BaseView.
 */
package app.ui.siteadmin;

import app.baseline.sdk.client.ui.base.BaseView;

public interface SiteAdminView extends BaseView {
    void onWithdrawn();

    void refresh();

    void resetSecurity();

    void showDetails(String title, String message);
}
